/*
 * Runs one of two state actions on its target, chosen by the action value. With 0, the target is
 * cast to VideoAdElement and its player is signalled. Any other value casts the target to
 * ViewHelper and resets it. The target must match the type the action expects, or onRun throws
 * ClassCastException.
 */
package io.bidmachine.rendering.internal.adform.video;

import io.bidmachine.rendering.internal.UiRunnable;
import io.bidmachine.rendering.internal.view.ViewHelper;

public final class ViewStateRunnable implements UiRunnable {
    public final int action;
    public final Object target;

    public ViewStateRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onRun() {
        switch (this.action) {
            case 0:
                ((VideoAdElement) this.target).signalPlayer();
                break;
            default:
                ViewHelper.reset((ViewHelper) this.target);
                break;
        }
    }
}
