package selmemex.mvp;

import java.util.HashSet;

import tm.BasePresenter;

/**
 * Presenter that loads apps and saves the chosen set.
 */
public interface GameAppSelectPresenterView extends BasePresenter {
    void loadApps();

    void saveSelectedApps(HashSet hashSet);
}
