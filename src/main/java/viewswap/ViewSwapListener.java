/*
 * Callback interface that receives the two swapped views in the controller's first and second
 * order.
 */
package viewswap;

import android.view.View;

/** Told when a controller's two views have changed places. */
public interface ViewSwapListener {
    void onViewsSwapped(View first, View second);
}
