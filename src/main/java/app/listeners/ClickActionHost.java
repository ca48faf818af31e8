/*
 * Declares the click hook and a static helper that forwards a view to a given host's
 * onActionClick.
 */
package app.listeners;

import android.view.View;

/**
 * Something that acts on a click of one of its views; ActionClickListener's type 1 hands the
 * click to it.
 */
public interface ClickActionHost {
    void onActionClick(View view);

    /**
     * host must not be null, since the call is made on it directly.
     */
    static void handleClick(ClickActionHost host, View view) {
        host.onActionClick(view);
    }
}
