/*
 * Marks the cleaning animation as finished by setting isAnimCompleted on the given
 * CleanJunkActivity once the cleaning view reports the animation's end.
 */
package app.mireria.callback;

import ora.lib.mireria.ui.activity.CleanJunkActivity;
import ora.lib.mireria.ui.view.JunkCleaningView;

public final class CleanJunkCallback implements JunkCleaningView.Listener {
    public final CleanJunkActivity activity;

    public CleanJunkCallback(CleanJunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCleaningAnimationEnd() {
        activity.isAnimCompleted = true;
    }
}
