package app.antivirus.ui;

import tm.BasePresenter;

public interface AntivirusIgnoreListPresenter extends BasePresenter {
    /**
     * Opens the detail view for one ignore-list entry.
     */
    void showThreat(kt.IgnoreListItem ignoreListItem);
}
