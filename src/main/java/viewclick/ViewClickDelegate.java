/*
 * Holds a replaceable click listener and offers a static forwarder that calls it; listener is
 * public and may be swapped or set to null at any time.
 */
package viewclick;

import android.view.View;

/**
 * Holds the click listener a view hands its clicks on to.
 */
public class ViewClickDelegate {
    public View.OnClickListener listener;

    public ViewClickDelegate(View.OnClickListener listener) {
        this.listener = listener;
    }

    /** Passes the click on to the delegate's listener, if one is set. */
    public static void onViewClick(ViewClickDelegate delegate, View view) {
        // delegate itself must not be null; a null listener only makes the click do nothing.
        if (delegate.listener != null) {
            delegate.listener.onClick(view);
        }
    }
}
