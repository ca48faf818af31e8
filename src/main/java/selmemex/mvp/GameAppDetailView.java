/*
 * Presenter contract to add a game and to load installed apps.
 */
package selmemex.mvp;

import ora.lib.selmemex.model.GameApp;

import mvp.Presenter;

public interface GameAppDetailView extends Presenter {
    void addGame(GameApp gameApp);

    void loadInstalledApps();
}
