package app.speedtest.tasks;

import android.os.CountDownTimer;

import app.mireria.MireRiaPresenterView;
import app.networkspeed.ui.ViewActionRunnable;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

/**
 * Speed test timer: 15 s in total, ticking every 500 ms, so about 30 ticks.
 */
public final class SpeedTestTickTimer extends CountDownTimer {
    public final NetworkSpeedTestPresenter presenter;

    public SpeedTestTickTimer(NetworkSpeedTestPresenter presenter) {
        super(15000L, 500L);
        this.presenter = presenter;
    }

    @Override
    public final void onFinish() {
        // A null speed tester means the test was stopped, so no result is posted.
        if (this.presenter.speedTester == null) {
            return;
        }
        this.presenter.handler.post(new ViewActionRunnable(this, 2));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.presenter.speedTester == null) {
            return;
        }
        // Posts each tick through the presenter's handler so the work runs on that handler's
        // thread. Each tick shows the download speed measured so far.
        this.presenter.handler.post(() -> {
            MireRiaPresenterView view = (MireRiaPresenterView) this.presenter.view;
            if (view != null) {
                view.setTotalSize(this.presenter.speedTester.downloadSpeed);
            }
        });
    }
}
