/*
 * onClick casts target to Activity and finishes it whatever kind holds, so target must be an
 * Activity or a ClassCastException is thrown.
 */
package action;

import android.app.Activity;
import android.view.View;

/**
 * Kind 29: the WhatsApp cleaner developer screen's back button closes the screen.
 */
public final class CommonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CommonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((Activity) target).finish();
    }
}
