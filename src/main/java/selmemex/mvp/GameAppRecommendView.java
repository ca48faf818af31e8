/*
 * View contract for game recommendations: shows an app list, refreshes it and supplies a Context.
 */
package selmemex.mvp;

import android.content.Context;

import java.util.ArrayList;

import mvp.BaseView;

public interface GameAppRecommendView extends BaseView {
    void showGameApps(ArrayList arrayList);

    Context getContext();

    void refreshGameApps();
}
