/*
 * Presenter contract to load games, update one game and delete a selected set.
 */
package selmemex.mvp;

import java.util.HashSet;

import ora.lib.selmemex.model.GameApp;

import mvp.Presenter;

public interface GameAppSelectView extends Presenter {
    void loadGames();

    void updateGame(GameApp gameApp);

    void deleteGames(HashSet<GameApp> hashSet);
}
