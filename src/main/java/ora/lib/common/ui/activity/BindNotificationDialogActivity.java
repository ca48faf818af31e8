/*
 * Shows a non-cancelable dialog asking for notification access, then reports the outcome once the
 * user returns. The activity only hosts the dialog. showCustomDialog creates the dialog, and
 * dismissing it finishes the activity. When hasRequestedGrant is set, onResume checks the grant,
 * logs an analytics event and shows a toast.
 */
package ora.lib.common.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import analytics.AnalyticsTracker;

import com.applovin.impl.k8_2;

import activitybase.GuideBaseActivity;

import permission.PermissionUtils;

import java.util.HashMap;

import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

public class BindNotificationDialogActivity extends GuideBaseActivity<BaseView> {
    @Override
    public final void showCustomDialog() {
        BindNotificationDialog dialog = new BindNotificationDialog();
        dialog.setCancelable(false);
        dialog.F(this, "BindNotificationDialogFragment");
    }

    public static class BindNotificationDialog extends com.welvelix.common.ui.dialog.c.c_2<BindNotificationDialogActivity> {
        // Checked on resume to report the result of the grant request
        public boolean hasRequestedGrant = false;

        /**
         * The dialog has a title, a message, a grant button with its own listener object, and a
         * not-now button passed a null listener.
         */
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getContext());
            builder.g(R.string.dialog_title_bind_notification);
            builder.c(R.string.dialog_msg_bind_notification);
            builder.e(R.string.grant, new k8_2(this, 6), false);
            builder.d(R.string.not_now, null);
            return builder.a();
        }

        /**
         * Finishing the host here means the activity never stays open without its dialog.
         */
        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            BindNotificationDialogActivity activity = (BindNotificationDialogActivity) getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        /**
         * If the fragment is no longer attached, it dismisses itself instead of checking anything.
         */
        @Override
        public final void onResume() {
            super.onResume();
            BindNotificationDialogActivity activity = (BindNotificationDialogActivity) getActivity();
            if (activity == null) {
                dismiss();
                return;
            }
            // The flag is cleared before the check, so each request is reported once even if the
            // fragment resumes again later.
            if (hasRequestedGrant) {
                hasRequestedGrant = false;
                boolean granted = PermissionUtils.isNotificationAccessGranted(activity);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                HashMap<String, String> params = new HashMap<>();
                params.put("result", granted ? "successful" : "failed");
                tracker.trackEvent("grand_bind_notification", params);
                // Only a successful grant ends the activity. On failure the dialog stays up, so
                // the user can try again.
                if (granted) {
                    Toast.makeText(getContext(), R.string.toast_grant_permission_succeed, Toast.LENGTH_LONG).show();
                    activity.finish();
                } else {
                    Toast.makeText(getContext(), R.string.toast_grant_permission_failed, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
