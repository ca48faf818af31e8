/*
 * On click, passes the adapter's selected apps to the screen's presenter to delete them. The
 * selection is read at click time, not at construction.
 */
package selmemex.listeners;

import android.view.View;

import selmemex.mvp.GameAppSelectPresenterView;

import ora.lib.selmemex.ui.activity.RemoveGameActivity;

public final class RemoveGameConfirmListener implements View.OnClickListener {
    public final RemoveGameActivity activity;

    public RemoveGameConfirmListener(RemoveGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ((GameAppSelectPresenterView) this.activity.presenterDelegate.getPresenter()).deleteGames(this.activity.adapter.selectedApps);
    }
}
