/*
 * Ends the native app-open screen when its top bar reports onContinue. The target is cast to
 * NativeAppOpenActivity without a check, so any other object throws ClassCastException on the
 * first tap.
 */
package io.bidmachine.ads.networks.mraid;

import ora.lib.ads.ui.activity.NativeAppOpenActivity;
import ora.lib.ads.ui.view.NativeAppOpenTopBar;

/**
 * Kind 14: the native app-open screen's top bar was tapped once its loading time was over, so the
 * screen closes.
 */
public final class c implements NativeAppOpenTopBar.Callback {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onContinue() {
        ((NativeAppOpenActivity) target).finish();
    }
}
