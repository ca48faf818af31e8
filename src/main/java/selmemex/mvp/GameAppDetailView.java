package selmemex.mvp;

import ora.lib.selmemex.model.GameApp;

import tm.BasePresenter;

/**
 * Presenter contract for the game app detail screen.
 */
public interface GameAppDetailView extends BasePresenter {
    void removeGameApp(GameApp gameApp);

    void loadGameApps();
}
