/*
 * Handles a click according to the id given at construction; only id 25 acts, by finishing the
 * target, which must then be an Activity.
 */
package action;

import android.app.Activity;
import android.view.View;

/** A click, chosen by its id, handled for the screen its caller hands in. */
public final class ScreenClickListener implements View.OnClickListener {
    public final Object target;
    public final int id;

    public ScreenClickListener(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 25:
                // The title bar's back button of the file recycle bin.
                ((Activity) target).finish();
                return;
            // Any other id ignores the click, so target is never cast.
            default:
                return;
        }
    }
}
