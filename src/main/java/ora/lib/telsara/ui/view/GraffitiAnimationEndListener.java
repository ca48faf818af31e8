/*
 * Switches the notification-clean screen from the graffiti animation to its result state once that
 * animation finishes. It reaches the owning activity through the GraffitiView's listener and hides
 * the graffiti. It then shows the result panel with a count-based message, stores that message as
 * the activity's task result and starts the task-complete animation.
 */
package ora.lib.telsara.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import phone.clean.master.battery.antivirus.ora.R;

import androidx.core.content.ContextCompat;

import io.bidmachine.media3.exoplayer.k_2;

import java.util.List;

import app.norvodex.SettingsEntryListener;

import ora.lib.telsara.model.JunkNotificationInfo;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;

import taskresult.TaskResultInfo;

import app.foreground.SystemUtils;

public final class GraffitiAnimationEndListener extends AnimatorListenerAdapter
{

    public final GraffitiView graffitiView;

    public GraffitiAnimationEndListener(GraffitiView view) {
        super();
        graffitiView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        GraffitiView.Listener listener = graffitiView.listener;
        // With no listener there is no activity to update, so the animation simply ends.
        if (listener != null) {
            // The listener must be a SettingsEntryListener, otherwise this cast throws
            // ClassCastException.
            TelsaRaMainActivity activity = ((SettingsEntryListener) listener).activity;
            // Skips all UI changes when the activity is already finishing.
            if (!activity.isFinishing()) {
                graffitiView.setVisibility(View.GONE);
                List<JunkNotificationInfo> junkNotifications = activity.adapter.items;
                int count;
                // A null item list counts as zero cleaned notifications.
                if (junkNotifications == null) {
                    count = 0;
                } else {
                    count = junkNotifications.size();
                }
                activity.cleanResultView.setVisibility(View.VISIBLE);
                SystemUtils.setLightStatusBar(activity.getWindow(), false);
                SystemUtils.setStatusBarColor(activity.getWindow(), ContextCompat.getColor(activity, R.color.colorPrimary));
                // The count both selects the plural form and fills the format argument; for
                // example, 3 picks the form for 3 and inserts 3.
                String message = activity.getResources()
                        .getQuantityString(phone.clean.master.battery.antivirus.ora.R.plurals.desc_clean_junk_notification_success,
                        count, Integer.valueOf(count));
                activity.cleanResultText.setText(message);
                activity.cleanResultText.setVisibility(View.VISIBLE);
                // Reuses the same message for the task result so it matches what the result panel
                // shows.
                activity.taskResultInfo = new TaskResultInfo(
                        activity.getString(phone.clean.master.battery.antivirus.ora.R.string.title_notification_clean), message);
                activity.taskCompleteAnimView.setVisibility(View.VISIBLE);
                activity.taskCompleteAnimView.setTaskCompleteAnimViewListener(new k_2(activity, 21));
                // The completion listener is attached before playAnimation so it is in place when
                // the animation ends.
                activity.taskCompleteAnimView.playAnimation();
            }
        }
    }
}
