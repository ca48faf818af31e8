/*
 * Resets the gauge when its animation ends and, if the gauge has a listener, moves the speed test
 * on through the presenter of that listener's activity. The presenter's stopScan is called and
 * then onStopped, in that order; without a listener only the reset happens.
 */
package ora.lib.networkspeed.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import speedcontract.NetworkSpeedPresenter;
import app.networkspeed.ui.GaugeListener;

import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;

public final class GaugeAnimatorListener extends AnimatorListenerAdapter {
    public final GaugeView gaugeView;

    public GaugeAnimatorListener(GaugeView gaugeView) {
        this.gaugeView = gaugeView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        GaugeView.reset(gaugeView);
        GaugeView.Listener listener = gaugeView.listener;
        if (listener != null) {
            // The listener is cast to GaugeListener, whose activity supplies the presenter; a
            // listener of any other type makes this cast throw.
            GaugeListener gaugeListener = (GaugeListener) listener;
            int unusedRequestCode = NetworkSpeedTestMainActivity.unusedRequestCode;
            ((NetworkSpeedPresenter) gaugeListener.activity.presenterProvider.getPresenter()).stopScan();
            ((NetworkSpeedPresenter) gaugeListener.activity.presenterProvider.getPresenter()).onStopped();
        }
    }
}
