/*
 * Title-bar button handler that takes the presenter from the disguise lock activity's holder,
 * casts it to ScanItemView and calls hideScanning on it.
 */
package applock.ui.listeners;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import app.presenter.ScanItemView;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

public final class DisguiseLockOptionListener implements TitleBar.ButtonClickListener {
    public final DisguiseLockActivity activity;

    public DisguiseLockOptionListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(View view) {
        ((ScanItemView) this.activity.presenterHolder.get()).hideScanning();
    }
}
