/*
 * Presenter contract to load games and to delete a selected set.
 */
package selmemex.mvp;

import java.util.HashSet;

import ora.lib.selmemex.model.GameApp;

import mvp.Presenter;

public interface GameAppSelectPresenterView extends Presenter {
    void loadGames();

    void deleteGames(HashSet<GameApp> hashSet);
}
