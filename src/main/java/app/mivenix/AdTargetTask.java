/*
 * Implements the l interface's onRun on a single target chosen by mode. Mode 0 casts the target to
 * AdView for AdView.k, and any other mode casts it to the video a_2 type for a_2.x. A target of
 * the wrong type throws ClassCastException only when run.
 */
package app.mivenix;

import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.internal.l;

public final class AdTargetTask implements l {

    public final int mode;
    public final Object target;

    public AdTargetTask(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onRun() {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                AdView.k((AdView) obj);
                return;
            default:
                io.bidmachine.rendering.internal.adform.video.a_2.x((io.bidmachine.rendering.internal.adform.video.a_2) obj);
                return;
        }
    }
}
