/*
 * Routes a title-bar click by the type given at construction; only type 11 has any effect, and
 * every other type ignores the click.
 */
package listeners;

import android.view.View;

import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;

/**
 * Click listener of a screen's title-bar action; type tells which. Type 11: the back button of
 * the photo-compressing screen, which acts as the system back (asking first while compressing).
 */
public final class ActionClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ActionClickDispatcher(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Going through the dispatcher rather than calling finish lets the screen's registered
        // back callbacks decide what happens.
        if (type == 11) {
            ((PhotoCompressingActivity) target).getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
