/*
 * Close handler for the native interstitial's countdown button.
 */
package callbacks;

import ora.lib.ads.ui.activity.NativeInterstitialActivity;
import ora.lib.ads.ui.view.CountDownProgressButton;

/** Closes the native interstitial screen when its close button is tapped. */
public final class CloseButtonCallback implements CountDownProgressButton.Callback {
    public final NativeInterstitialActivity activity;

    public CloseButtonCallback(NativeInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // canFinish is set before finish(), so the flag is already true when the activity closes.
        activity.canFinish = true;
        activity.finish();
    }
}
