/*
 * Sends the back press through the activity's OnBackPressedDispatcher. Registered callbacks get it
 * first; the activity's default back handling runs otherwise.
 */
package handlers;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * A title bar's back button: goes the way of the back key. The case number is its caller's.
 */
public final class BackClickHandler implements View.OnClickListener {
    public final ComponentActivity activity;
    public final int which;

    public BackClickHandler(ComponentActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
