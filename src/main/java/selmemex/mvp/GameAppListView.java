/*
 * View contract for the game list: shows apps, drops a removed one, shows loading and supplies a
 * Context.
 */
package selmemex.mvp;

import android.content.Context;

import java.util.ArrayList;

import ora.lib.selmemex.model.GameApp;

import mvp.BaseView;

public interface GameAppListView extends BaseView {
    void showGameApps(ArrayList arrayList);

    void removeGameApp(GameApp gameApp);

    void showLoading();

    Context getContext();
}
