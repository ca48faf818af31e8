/*
 * Back button for the disguise lock guide: a press while the guide animation runs only stops it,
 * and a press when it is idle finishes the guide screen.
 */
package applock.ui.listeners;

import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;
import ora.lib.common.ui.view.TranslationView;

public final class DisguiseLockGuideBackListener implements View.OnClickListener {
    public final DisguiseLockGuideActivity activity;

    public DisguiseLockGuideBackListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DisguiseLockGuideActivity activity = this.activity;
        TranslationView translationView = activity.translationView;
        if (translationView.isAnimating) {
            translationView.stopAnimation();
        } else {
            activity.finish();
        }
    }
}
