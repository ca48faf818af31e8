package app.antivirus.ui;

import android.content.Context;

import java.util.List;

import kt.IgnoreListItem;

import um.BaseView;

public interface AntivirusIgnoreListView extends BaseView {
    void showThreatItem(IgnoreListItem ignoreListItem);

    /**
     * Hides the list, for example when no entry remains.
     */
    void hideList();

    void showThreatList(List<IgnoreListItem> list);

    Context getContext();
}
