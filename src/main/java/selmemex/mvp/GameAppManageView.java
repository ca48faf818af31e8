/*
 * View contract for managing games: shows loading and the game list, reports deletion done and
 * supplies a Context.
 */
package selmemex.mvp;

import android.content.Context;

import java.util.List;

import ora.lib.selmemex.model.GameApp;

import mvp.BaseView;

public interface GameAppManageView extends BaseView {
    void showLoading();

    void showGames(List<GameApp> list);

    Context getContext();

    void onGamesDeleted();
}
