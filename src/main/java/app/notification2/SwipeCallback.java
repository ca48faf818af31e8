package app.notification2;

import androidx.recyclerview.widget.t_2;

import logging.Logger2;

/**
 * Swipe callback for the notification list that forwards swipes to the adapter.
 */
public class SwipeCallback extends t_2.d_2 {
    public final SwipeListener listener;
    public static final Logger2 logger = Logger2.forClass(SwipeCallback.class);

    public SwipeCallback(TelsaRaAdapter listener) {
        // Sets the base class's field a to -1 before the listener is stored.
        a = -1;
        this.listener = listener;
    }

    @Override
    public int d() {
        logger.debug("=> getMovementFlags");
        // Swipe left or right, no drag
        return 12336;
    }

    /**
     * Receives swiped positions and moves. Swiped positions still include the header row.
     */
    public interface SwipeListener {
        void onItemSwiped(int position);

        void onMove(int fromPosition, int toPosition);
    }
}
