/*
 * Finishes the target activity on any click, whatever kind holds; target must be an Activity or
 * the cast throws ClassCastException.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Back click of a screen's title bar. Kind 22 (the empty-folder settings screen) closes the screen.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TitleClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((Activity) this.target).finish();
    }
}
