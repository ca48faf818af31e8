package app.antivirus.ui;

import model.IgnoreListItem;

import mvp.Presenter;

public interface AntivirusIgnoreListPresenter extends Presenter {
    /**
     * Loads the ignore list into the view.
     */
    void loadApps();

    /**
     * Takes one entry off the ignore list.
     */
    void removeIgnoreItem(IgnoreListItem ignoreListItem);
}
