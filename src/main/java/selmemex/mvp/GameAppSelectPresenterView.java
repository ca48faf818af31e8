package selmemex.mvp;

import java.util.HashSet;

import mvp.Presenter;

/**
 * Presenter that loads apps and saves the chosen set.
 */
public interface GameAppSelectPresenterView extends Presenter {
    void loadApps();

    void saveSelectedApps(HashSet hashSet);
}
