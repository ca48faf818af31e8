/*
 * Carries a target and an int value to one of three calls chosen by kind. The default kind passes
 * the value to showTabsClosed on a browser tab presenter's view.
 */
package app.callback;

import com.inmobi.media.D5;

import io.bidmachine.media3.exoplayer.AudioFocusManager;

import contract.ManageTabView;

import ora.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

public final class IndexedActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public IndexedActionRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: D5.a((D5) target, value); return;
            case 1: AudioFocusManager.a_2.a((AudioFocusManager.a_2) target, value); return;
            default:
                WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) target;
                ManageTabView controller = (ManageTabView) presenter.view;
                // A null view skips the call, so a presenter without a view drops the update
                // instead of throwing.
                if (controller != null) controller.showTabsClosed(value);
        }
    }
}
