/*
 * Ignore-list screen contract: a spinner while loading, then the loaded entries, then single rows
 * taken out after removal.
 */
package app.antivirus.ui;

import android.content.Context;

import java.util.List;

import model.IgnoreListItem;

import mvp.BaseView;

public interface AntivirusIgnoreListView extends BaseView {
    void removeItem(IgnoreListItem ignoreListItem);

    /**
     * Shows the spinner while the list loads.
     */
    void showLoading();

    void showItems(List<IgnoreListItem> list);

    Context getContext();
}
