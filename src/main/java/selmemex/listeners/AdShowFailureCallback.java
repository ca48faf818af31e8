/*
 * Logs an error through the main screen's logger, with no exception attached, when a native ad
 * fails to show.
 */
package selmemex.listeners;

import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;

public final class AdShowFailureCallback implements com.velvotra.core.AdsManager.NativeAdViewListener {
    @Override
    public final void onAdFailedToShow() {
        SelmeMexMainActivity.LOG.error("==> onAdFailedToShow", null);
    }
}
