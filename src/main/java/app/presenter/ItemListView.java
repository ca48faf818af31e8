/*
 * View contract for showing or appending package-name items and toggling a loading indicator.
 * showHeader forwards to setListener, so implementers supply only setListener.
 */
package app.presenter;

import android.content.Context;

import java.util.List;

import app.packages.AppPackageName;
import applock.ui.adapter.AppLockEntry;
import mvp.BaseView;

public interface ItemListView extends BaseView {
    void setLoadingVisible(boolean visible);

    Context getContext();

    void setListener(AppLockEntry selectedEntry);

    /** Shows the entry as the list's header; null removes it. */
    default void showHeader(AppLockEntry entry) {
        setListener(entry);
    }

    void showItems(List<AppPackageName> items);

    void appendItems(List<AppPackageName> items);
}
