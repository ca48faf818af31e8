/*
 * Shows a non-cancelable dialog fragment from a guide activity, with a title, an HTML message
 * built from two string resources and one confirm button, and finishes the host activity when the
 * dialog goes away. showGuideDialog creates and shows the fragment, onCreateDialog assembles its
 * content through ThDialogBuilder, and onDismiss closes the activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import app.async.dispatch.ActivityResultCallback;
import activitybase.GuideBaseActivity;
import appinfo.AppInfo;
import appinfo.AppInfoProvider;

import com.welvelix.common.ui.dialog.ThDialog;

import phone.clean.master.battery.antivirus.ora.R;

// Shows a dialog explaining how to keep the app from being killed in the background on vivo devices.
public class VivoAntiKilledGuideDialogActivity extends GuideBaseActivity {

    @Override
    public final void showGuideDialog() {
        final VivoAntiKilledGuideDialogActivity.VivoHowToDialog dialog = new VivoAntiKilledGuideDialogActivity.VivoHowToDialog();
        // With cancelable off, back presses and touches outside the dialog do not dismiss it.
        dialog.setCancelable(false);
        dialog.show(this, "HowToDoDialogFragment");
    }

    public static class VivoHowToDialog extends ThDialog.ThDialogFragment {
        public static final int defaultType = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final AppInfo appInfo = AppInfoProvider.getInstance().getAppInfo();

            // The two message parts are joined with an HTML line break, which Html.fromHtml below
            // turns into a new line.
            String message =
                    getString(R.string.dialog_msg_vivo_how_to_anti_killed_1)
                            + "<br>"
                            + getString(R.string.dialog_msg_vivo_how_to_anti_killed_2);


            ThDialog.ThDialogBuilder dialogBuilder = new ThDialog.ThDialogBuilder(getContext());
            ActivityResultCallback builder = new ActivityResultCallback(appInfo, 22);
            dialogBuilder.layoutResId = R.layout.dialog_title_anti_killed_vivo;
            dialogBuilder.callback = builder;
            dialogBuilder.titleStyle = ThDialog.TitleStyle.BIG;
            dialogBuilder.setTitle(R.string.dialog_title_how_to_anti_killed);
            dialogBuilder.message = Html.fromHtml(message);
            dialogBuilder.setPositiveButton(R.string.got_it, null, true);
            return dialogBuilder.build();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            // Null when the fragment is no longer attached; when it is attached, dismissing the
            // dialog also ends the guide activity.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
