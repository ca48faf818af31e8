package app.selmemex.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Logger2;
import app.notification2.SwipeCallback;

/**
 * Allows dragging items in all four directions with swiping turned off.
 */
public final class AppItemTouchCallback extends SwipeCallback {
  public static final Logger2 logger3 =
          Logger2.create(SwipeCallback.class);

  @Override
  public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    logger3.debug("=> getMovementFlags");
    // Drag flags for up, down, left and right; no swipe flags
    return 983055;
  }

  protected AppItemTouchCallback() {
    super(null);
  }
}
