/*
 * Click listener that finishes the activity it was built with, whatever view was tapped; onClick
 * reads neither the view nor the stored type.
 */
package navigation;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back button: closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int type;

    public BackClickListener(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
