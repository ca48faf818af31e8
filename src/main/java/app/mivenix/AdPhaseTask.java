/*
 * Implements the l interface's onRun by picking one of two static calls from mode. Mode 0 casts
 * view to AdView and params to f_2 for AdView.c. Any other mode casts view to controller b_2 and
 * params to AdPhaseParams. Both fields are typed Object, so a mismatched pair fails only when run,
 * with ClassCastException.
 */
package app.mivenix;

import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.internal.l;
import io.bidmachine.rendering.model.AdPhaseParams;

public final class AdPhaseTask implements l {

    public final int mode;
    public final Object params;
    public final Object view;

    /**
     * The second argument becomes view and the third becomes params, the reverse of the field
     * declaration order.
     */
    public AdPhaseTask(int mode, Object obj, Object obj2) {
        this.mode = mode;
        this.view = obj;
        this.params = obj2;
    }

    @Override
    public final void onRun() {
        int mode = this.mode;
        Object obj = this.params;
        Object obj2 = this.view;
        switch (mode) {
            case 0:
                AdView.c((AdView) obj2, (io.bidmachine.rendering.internal.view.f_2) obj);
                return;
            default:
                io.bidmachine.rendering.internal.controller.b_2.a((io.bidmachine.rendering.internal.controller.b_2) obj2, (AdPhaseParams) obj);
                return;
        }
    }
}
