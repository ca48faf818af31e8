/*
 * A non-reversed LinearLayoutManager that reports support for predictive item animations, so
 * RecyclerView can animate items that move in from, or out to, positions off screen.
 */
package ora.lib.antivirus.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class PreserverAnimationLinearLayoutManager extends LinearLayoutManager {

    public PreserverAnimationLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return true;
    }
}
