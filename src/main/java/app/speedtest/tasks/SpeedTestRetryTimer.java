/*
 * Counts down 15 seconds in 500 ms steps for the presenter's speed test. Each tick posts a
 * UiTaskRunnable of type 5 to the presenter's handler. The finish posts a step that sets
 * locationReady, clears running and passes the tester's upload speed to the view. Both callbacks
 * do nothing once speedTester is null.
 */
package app.speedtest.tasks;

import android.os.CountDownTimer;

import app.applock.UiTaskRunnable;

import app.mireria.MireRiaPresenterView;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

public final class SpeedTestRetryTimer extends CountDownTimer {
    public final NetworkSpeedTestPresenter presenter;

    public SpeedTestRetryTimer(NetworkSpeedTestPresenter presenter) {
        // A total of 15000 ms at 500 ms intervals gives about 30 ticks before onFinish.
        super(15000L, 500L);
        this.presenter = presenter;
    }

    @Override
    public final void onFinish() {
        if (this.presenter.speedTester == null) {
            return;
        }
        // The upload ran its full time: it counts as done and its speed is shown as the result.
        this.presenter.handler.post(() -> {
            MireRiaPresenterView view = (MireRiaPresenterView) this.presenter.view;
            if (view == null) {
                return;
            }
            this.presenter.locationReady = true;
            this.presenter.running = false;
            view.setCleanedSize(this.presenter.speedTester.uploadSpeed);
        });
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.presenter.speedTester == null) {
            return;
        }
        this.presenter.handler.post(new UiTaskRunnable(this, 5));
    }
}
