/*
 * Click listener whose behaviour depends on kind; only kind 2 does anything, routing to the
 * battery info feature through FeatureRouter.
 */
package v20;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.support.FeatureRouter;

/**
 * Click listener of the Battery tab; kind picks the action: 2 the battery row of the primary card
 * opens the battery info screen.
 */
public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            // The cast requires target to be a Context; a Context that is not an Activity is
            // ignored, because the router call takes an Activity.
            Context context = (Context) target;
            if (context instanceof Activity) {
                FeatureRouter.openFeature((Activity) context, "battery_info", null);
            }
        }
    }
}
