package selmemex.mvp;

import java.util.HashSet;

import ora.lib.selmemex.model.GameApp;

import tm.BasePresenter;

/**
 * Presenter for picking game apps to add.
 */
public interface GameAppSelectView extends BasePresenter {
    void loadAppList();

    void addGameApp(GameApp gameApp);

    void saveSelectedApps(HashSet hashSet);
}
