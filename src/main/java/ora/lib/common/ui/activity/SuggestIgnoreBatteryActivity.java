/*
 * Suggests exempting the app from battery optimization, then records whether it now is.
 * showCustomDialog shows a non-cancelable dialog built from a custom layout with an enable button
 * and a close icon. onStart sizes that dialog's window. onActivityResult handles request code 257
 * by re-reading the exemption state, logging it and finishing the activity.
 */
package ora.lib.common.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import analytics.AnalyticsTracker;

import androidx.appcompat.app.AlertDialog;

import app.foreground.DimensionUtils;
import app.foreground.SystemUtils;

import activitybase.GuideBaseActivity;

import java.util.HashMap;

import permissionutil.ActivityLauncher;

import app.listeners.ActionClickListener;
import listeners.FragmentClickListener;

import phone.clean.master.battery.antivirus.ora.R;

public class SuggestIgnoreBatteryActivity extends GuideBaseActivity {

    @Override
    public final void showCustomDialog() {
        try {
            SuggestIgnoreBatteryDialog dialog = new SuggestIgnoreBatteryDialog();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "SuggestIgnoreBatteryOptimizationDialogFragment");
        } catch (IllegalStateException e) {
            //ignored, Fragment#show may throw IllegalStateException if this activity's state has already been saved.
        }
    }

    public static class SuggestIgnoreBatteryDialog extends com.welvelix.common.ui.dialog.c.c_2<SuggestIgnoreBatteryActivity> {

        /**
         * An AlertDialog with a translucent no-title style is used, so only the inflated layout
         * shows. Both click handlers are separate listener objects that receive this fragment.
         */
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            View dialogView = View.inflate(getContext(), R.layout.dialog_suggest_ignore_battery_optimization, null);
            dialogView.findViewById(R.id.btn_enable).setOnClickListener(new FragmentClickListener(this, 20));

            dialogView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_close).setOnClickListener(new ActionClickListener(this, 22));

            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent).setView(dialogView).create();
        }

        /**
         * The width is the screen width less 30 dp on each side, and the height wraps the content.
         * For example, at 3 px per dp the padding is 90 px, so on a 1080 px wide screen the window
         * is 1080 − 180 = 900 px. The method returns early when the fragment is detached or has no
         * dialog.
         */
        @Override
        public final void onStart() {
            super.onStart();
            if (getContext() == null) {
                return;
            }

            Dialog dialog = getDialog();
            if (dialog == null) {
                return;
            }

            Window window = dialog.getWindow();
            int horizontalPadding = DimensionUtils.dpToPxWithContext(getContext(), 30.0F);
            // The default window background is cleared so only the layout's own background is
            // drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(SystemUtils.getScreenSize(getContext()).x - 2 * horizontalPadding,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Only request code 257 is handled here; results for other codes leave the activity open.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the ignore battery optimization request
        if (requestCode == 257) {
            // The outcome is read from the current system state rather than resultCode. The event
            // is tagged from TaskResult, and the activity finishes whatever the result.
            boolean ignoredLocationAccess = ActivityLauncher.isBatteryOptimizationIgnored(this);
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            HashMap<String, String> params = new HashMap<>();
            params.put("result", ignoredLocationAccess ? "success" : "failed");
            params.put("from", "TaskResult");
            tracker.trackEvent("PER_IgnoreBattery", params);
            finish();
        }
    }
}
