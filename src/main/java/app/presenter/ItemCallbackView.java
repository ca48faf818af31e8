/*
 * View contract for showing or appending app entries, and for adding or removing one entry at a
 * time.
 */
package app.presenter;

import android.content.Context;

import java.util.List;

import app.packages.AppEntry;
import mvp.BaseView;

public interface ItemCallbackView extends BaseView {
    void onItemAdded(AppEntry item);

    void onItemRemoved(AppEntry item);

    Context getContext();

    void showItems(List<AppEntry> list);

    void appendItems(List<AppEntry> arrayList);
}
