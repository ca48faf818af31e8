package app.brinelia;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

public final class NoAnimationItemAnimator extends p_2 {
    @Override
    public final boolean f(RecyclerView.ViewHolder holder) {
        // Ends the change right away and returns false, so no animation is scheduled.
        b(holder);
        return false;
    }
}
