/*
 * Finishes the delete animation in CleanCommonDialogActivity's dialog. It replaces the "deleting"
 * text with a completion message chosen by the intent action and swaps the fan for a check icon.
 * Two actions are known. Any other action, including null, logs a warning and keeps the old text,
 * but the icon still changes.
 */
package ora.lib.mireria.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import phone.clean.master.battery.antivirus.ora.R;

public final class DeleteAnimatorListener extends AnimatorListenerAdapter {
    public final String action;
    public final TextView descView;
    public final ImageView fanView;
    public DeleteAnimatorListener(String action, TextView descView, ImageView fanView) {
        this.action = action;
        this.descView = descView;
        this.fanView = fanView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        String action = this.action;
        if ("action_clean_apk".equals(action)) {
            this.descView.setText(R.string.title_delete_apk_completely);
        } else if ("action_clean_residual_files".equals(action)) {
            this.descView.setText(R.string.title_delete_residual_files_completely);
        } else {
            CleanCommonDialogActivity.LOG.warn("Unknown action: " + action, null);
        }

        this.fanView.setImageResource(R.drawable.ic_vector_check_primary);
    }
}
