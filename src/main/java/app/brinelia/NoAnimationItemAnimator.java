package app.brinelia;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class NoAnimationItemAnimator extends DefaultItemAnimator {
    @Override
    public final boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Ends the add right away and returns false, so no animation is scheduled.
        dispatchAddFinished(holder);
        return false;
    }
}
