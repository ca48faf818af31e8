/*
 * Keeps the popup of a media control view placed correctly whenever the view this listener is
 * registered on changes size, and ignores layout passes that only move it.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

public final class PlayerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final androidx.media3.ui.c playerView;

    public PlayerLayoutChangeListener(androidx.media3.ui.c playerView) {
        this.playerView = playerView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        androidx.media3.ui.c controlView = playerView;
        controlView.getClass();
        // reposition the showing popup when the view's size changed
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            PopupWindow popupWindow = controlView.k;
            if (popupWindow.isShowing()) {
                controlView.q();
                // The view whose layout changed is the anchor; with a view 1080 wide, a popup 400
                // wide and l of 24, x is 656, y is minus the popup height minus l, and -1 for
                // width and height keeps the popup's current size.
                popupWindow.update(view, (controlView.getWidth() - popupWindow.getWidth()) - controlView.l, (-popupWindow.getHeight()) - controlView.l, -1, -1);
            }
        }
    }
}
