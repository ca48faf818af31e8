package selmemex.mvp;

import java.util.HashSet;

import ora.lib.selmemex.model.GameApp;

import mvp.Presenter;

/**
 * Presenter for picking game apps to add.
 */
public interface GameAppSelectView extends Presenter {
    void loadAppList();

    void addGameApp(GameApp gameApp);

    void saveSelectedApps(HashSet hashSet);
}
