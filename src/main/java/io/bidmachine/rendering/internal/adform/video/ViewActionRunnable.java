/*
 * Runs one of two actions on its target, chosen by the action value. With 0, the target is cast to
 * VideoAdElement and destroyContent is called. Any other value casts the target to View and
 * detaches it through UiUtils. A target of the wrong type throws ClassCastException in onRun.
 */
package io.bidmachine.rendering.internal.adform.video;

import android.view.View;

import io.bidmachine.rendering.internal.UiRunnable;
import io.bidmachine.rendering.utils.UiUtils;

public final class ViewActionRunnable implements UiRunnable {
    public final int action;
    public final Object target;

    public ViewActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onRun() {
        switch (this.action) {
            case 0:
                ((VideoAdElement) this.target).destroyContent();
                break;
            default:
                UiUtils.detachView((View) this.target);
                break;
        }
    }
}
