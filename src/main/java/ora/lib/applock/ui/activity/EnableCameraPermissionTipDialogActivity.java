/*
 * Hosts a single dialog with a how-to title and a message about enabling camera permission. The
 * activity itself has no content of its own, and it finishes whenever the dialog is dismissed.
 */
package ora.lib.applock.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.ui.callback2.ClickActionListener;
import activitybase.GuideBaseActivity;

import phone.clean.master.battery.antivirus.ora.R;

public class EnableCameraPermissionTipDialogActivity extends GuideBaseActivity {

    @Override
    public final void initViews() {
        // Created each time initViews runs and shown under a fixed tag.
        new EnableCameraPermissionTipDialogFragment().F(this, "EnableCameraPermissionTipDialogFragment");
    }

    public static class EnableCameraPermissionTipDialogFragment extends com.welvelix.common.ui.dialog.c {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getContext());

            builder.g(R.string.dialog_title_how_to_do);
            builder.c(R.string.dialog_message_enable_camera_permission);
            builder.e(R.string.got_it, new ClickActionListener(this, 2), true);
            return builder.a();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);

            // The host activity can be gone by the time the dialog is dismissed, so the null check
            // keeps finish from being called on null.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
