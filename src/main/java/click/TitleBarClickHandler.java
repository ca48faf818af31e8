package click;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * The title bar's back button on the speed test screen: goes the way of the back key, so a
 * running test asks for confirmation first. The case number is its caller's.
 */
public final class TitleBarClickHandler implements View.OnClickListener {
    public final ComponentActivity activity;
    public final int which;

    public TitleBarClickHandler(ComponentActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
