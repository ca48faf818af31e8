package selmemex.listeners;

import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;

/**
 * Callback that only logs when an ad fails to be shown.
 */
public final class AdShowFailureCallback implements com.velvotra.core.b_2.r_2 {
    @Override
    public final void a() {
        SelmeMexMainActivity.LOG.error("==> onAdFailedToShow", null);
    }
}
