/*
 * Runnable that holds an AdView, an error and a mode, and when run passes the view and error to
 * one of two static AdView methods. Mode 0 selects AdView.r and every other value selects
 * AdView.v. All three fields are final, so the choice is fixed when the task is built.
 */
package app.mivenix;

import io.bidmachine.rendering.ad.view.AdView;

public final class AdErrorTask implements Runnable {

    public final int mode;
    public final AdView adView;
    public final io.bidmachine.rendering.model.Error error;

    public AdErrorTask(AdView adView, io.bidmachine.rendering.model.Error error, int mode) {
        this.mode = mode;
        this.adView = adView;
        this.error = error;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        io.bidmachine.rendering.model.Error error = this.error;
        AdView adView = this.adView;
        switch (mode) {
            case 0:
                AdView.r(adView, error);
                return;
            default:
                AdView.v(adView, error);
                return;
        }
    }
}
