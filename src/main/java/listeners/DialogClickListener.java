/*
 * Acts only for type 6: it takes the selected screenshots from the screen's adapter and hands them
 * to the screen's presenter through onScreenshotsFound. Every other type leaves the click without
 * effect.
 */
package listeners;

import android.content.DialogInterface;

import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import screenshotmvp.ScreenshotPresenter;

/**
 * Positive button of a confirm dialog; type tells which confirmation it answers.
 * Type 6: the screenshot cleaner's clean confirmation, which cleans the selected screenshots.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public DialogClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (type == 6) {
            // For type 6 target must be the confirm dialog, or the cast throws ClassCastException.
            ScreenshotMainActivity.CleanConfirmDialog confirmDialog = (ScreenshotMainActivity.CleanConfirmDialog) target;
            ScreenshotMainActivity activity = (ScreenshotMainActivity) confirmDialog.getActivity();
            // The screen may be gone by the time the button is pressed.
            if (activity != null) {
                ((ScreenshotPresenter) activity.presenterHolder.get()).onScreenshotsFound(activity.adapter.getSelectedScreenshots());
            }
        }
    }
}
