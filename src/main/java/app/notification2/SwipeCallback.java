/*
 * ItemTouchHelper callback that allows only horizontal swipes and forwards swipes and moves to a
 * SwipeListener, identified by adapter position.
 */
package app.notification2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Logger2;

public class SwipeCallback extends ItemTouchHelper.Callback {
    public final SwipeListener listener;
    public static final Logger2 logger = Logger2.forClass(SwipeCallback.class);

    /**
     * Takes the notification list adapter, which implements SwipeListener.
     */
    public SwipeCallback(TelsaRaAdapter listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        logger.debug("=> getMovementFlags");
        // Swipe left or right, no drag
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // ItemTouchHelper calls this during drags, which the zero drag flags above turn off; the
        // move is still forwarded and reported as accepted.
        listener.onMove(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Both directions lead to the same callback; the position can be -1 if the row is no
        // longer bound.
        listener.onItemSwiped(viewHolder.getBindingAdapterPosition());
    }

    public interface SwipeListener {
        void onItemSwiped(int position);

        /** Lists that cannot be reordered ignore moves. */
        default void onMove(int fromPosition, int toPosition) {
        }
    }
}
