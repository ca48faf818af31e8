/*
 * Hands the result of a permission request straight to the virus scan preparation screen. The
 * granted flag goes to startScanAnimation, which decides what happens next.
 */
package io.bidmachine.ads.networks.mraid;

import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import permission.PermissionRequester;

/**
 * Answer to the storage permission request of the virus scan preparation: the scan animation
 * starts when it was granted, the screen closes when not.
 */
public final class PermissionResultHandler implements PermissionRequester.ResultCallback {
    public final PrepareScanVirusActivity activity;
    public final int kind;

    public PermissionResultHandler(PrepareScanVirusActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean granted) {
        // The flag is forwarded unchanged, and nothing checks the activity's state first.
        activity.startScanAnimation(granted);
    }
}
