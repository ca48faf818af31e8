/*
 * Keeps one selected position for a horizontal strip. After the first layout, the first item is
 * selected. Each time scrolling comes to rest, the child the snap helper finds nearest the centre
 * is selected. Both paths go through select, which drops repeats and any position the checker
 * rejects before telling the callback. The scroll listener fires only once the owner adds it to
 * the RecyclerView.
 */
package ora.lib.jalrivia.ui.view.scrollerview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal strip that snaps the nearest item to its centre. When scrolling stops, the item in
 * the centre becomes the selected one and the callback is told its position.
 */
public final class ScrollerLayoutManager extends LinearLayoutManager {

    /** Told when another item settles in the centre. */
    public interface Callback {
        void onItemSelected(int position);
    }

    public RecyclerView recyclerView;
    public int itemSpace;
    public final LinearSnapHelper snapHelper = new LinearSnapHelper();
    public ScrollerChecker checker;
    public Callback callback;
    /**
     * NO_POSITION until the first selection, which is what lets onLayoutCompleted pick item 0
     * exactly once; later layouts leave the selection alone.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            // Only the idle state counts, so the dragging and settling frames in between select
            // nothing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                selectCentred();
            }
        }
    };

    public ScrollerLayoutManager() {
        // The orientation is all LinearLayoutManager takes from its arguments; no context is needed.
        super(null, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // The first item counts as selected once the strip is first laid out.
        if (selectedPosition == RecyclerView.NO_POSITION && getItemCount() > 0) {
            select(0);
        }
    }

    private void selectCentred() {
        View centre = snapHelper.findSnapView(this);
        if (centre != null) {
            select(getPosition(centre));
        }
    }

    private void select(int position) {
        // A repeat of the current position is dropped so the callback hears each change once; with
        // no checker set, every position is accepted.
        if (position == selectedPosition || (checker != null && !checker.check(position, getItemCount()))) {
            return;
        }
        selectedPosition = position;
        if (callback != null) {
            callback.onItemSelected(position);
        }
    }
}
