/*
 * Redraws the countdown dialog on each animator frame from the remaining milliseconds, showing
 * whole seconds in the text and a proportional sweep on the ring.
 */
package app.interstitial;

import android.animation.ValueAnimator;

import ora.lib.common.ui.view.InterstitialRingAnimView;

/**
 * Listener for countdown animation updates
 */
public final class CountdownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final InterstitialLoadingDialog dialog;
    /**
     * Full countdown length, used as the divisor; the dialog only creates this listener when the
     * length is above zero.
     */
    public final int totalMillis;

    public CountdownUpdateListener(InterstitialLoadingDialog dialog, int totalMillis) {
        this.dialog = dialog;
        this.totalMillis = totalMillis;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        InterstitialLoadingDialog dialog = this.dialog;
        int value = (Integer) animation.getAnimatedValue();
        // Integer division truncates to whole seconds, so 4999 ms shows 4.
        dialog.countdownText.setText(String.valueOf(value / 1000L));
        InterstitialRingAnimView ringAnimView = dialog.ringAnimView;
        // Remaining share of the countdown in percent, mapped onto the ring's full circle
        int percent = value * 100 / this.totalMillis;
        // Multiplying before dividing keeps integer precision: 2500 of 5000 ms gives 50 percent
        // and a 180-degree sweep.
        ringAnimView.sweepAngle = percent * 360 / 100;
        ringAnimView.invalidate();
    }
}
