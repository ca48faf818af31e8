/*
 * Wraps LayoutInflater so callers only pass a view, which supplies the context and therefore the
 * theme used for inflating.
 */
package viewutils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a layout with the inflater of a view's context, such as a list row for its parent. */
public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(View contextView, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the inflated view is
        // returned unattached.
        return LayoutInflater.from(contextView.getContext()).inflate(layoutRes, root, attachToRoot);
    }
}
