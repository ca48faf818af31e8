package app.ui.dialog;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Change animator that runs no animation and dispatches each holder once.
 */
public final class ItemChangeAnimator extends androidx.recyclerview.widget.p_2 {
    @Override
    public final boolean g(RecyclerView.e0_2 oldHolder, RecyclerView.e0_2 newHolder, int fromX, int fromY, int toX, int toY) {
        // Distinct holders are each dispatched; null holders are skipped.
        if (oldHolder != newHolder) {
            if (oldHolder != null) {
                b(oldHolder);
            }
            if (newHolder != null) {
                b(newHolder);
            }
            return false;
        } else if (oldHolder != null) {
            b(oldHolder);
            return false;
        } else {
            return false;
        }
    }
}
