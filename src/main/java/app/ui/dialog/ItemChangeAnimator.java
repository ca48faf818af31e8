/*
 * An item animator that skips change animations: each distinct non-null holder is reported
 * finished at once, and false is returned so RecyclerView does not wait for a pending run.
 */
package app.ui.dialog;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemChangeAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        if (oldHolder != newHolder) {
            if (oldHolder != null) {
                dispatchAnimationFinished(oldHolder);
            }
            if (newHolder != null) {
                dispatchAnimationFinished(newHolder);
            }
            return false;
        } else if (oldHolder != null) {
            dispatchAnimationFinished(oldHolder);
            return false;
        } else {
            return false;
        }
    }
}
