/*
 * Implements the l interface's onRun on a target plus a container ViewGroup, chosen by mode. Mode
 * 0 treats the target as AdView and also requires the container to be an f_2, since it is cast
 * before AdView.t. Any other mode treats the target as the html a_2 type and passes the container
 * as a plain ViewGroup. Wrong types surface as ClassCastException when run.
 */
package app.mivenix;

import android.view.ViewGroup;

import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.internal.l;

public final class SwitchableViewTask implements l {

    public final int mode;
    public final Object target;
    public final ViewGroup container;

    /**
     * The container comes first, then the mode, then the target.
     */
    public SwitchableViewTask(ViewGroup viewGroup, int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
        this.container = viewGroup;
    }

    @Override
    public final void onRun() {
        int mode = this.mode;
        ViewGroup container = this.container;
        Object obj = this.target;
        switch (mode) {
            case 0:
                AdView.t((AdView) obj, (io.bidmachine.rendering.internal.view.f_2) container);
                return;
            default:
                io.bidmachine.rendering.internal.adform.html.a_2.g((io.bidmachine.rendering.internal.adform.html.a_2) obj, container);
                return;
        }
    }
}
