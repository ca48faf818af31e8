/*
 * Runnable that holds one AdView and, when run, passes it to AdView.q for mode 0 or to AdView.l
 * for any other mode. The mode is final, so the choice is fixed at construction.
 */
package app.mivenix;

import io.bidmachine.rendering.ad.view.AdView;

public final class AdViewTask implements Runnable {

    public final int mode;
    public final AdView adView;

    public AdViewTask(AdView adView, int mode) {
        this.mode = mode;
        this.adView = adView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AdView adView = this.adView;
        switch (mode) {
            case 0:
                AdView.q(adView);
                return;
            default:
                AdView.l(adView);
                return;
        }
    }
}
