/*
 * Click handler that leaves pattern selection by finishing the activity, without saving any
 * pattern drawn so far.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ChooseLockPatternActivity;

public final class ChooseLockPatternCloseListener implements View.OnClickListener {
    public final ChooseLockPatternActivity activity;

    public ChooseLockPatternCloseListener(ChooseLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
