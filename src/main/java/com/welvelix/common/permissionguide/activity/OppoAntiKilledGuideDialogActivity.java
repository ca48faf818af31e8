/*
 * Shows a non-cancelable guide dialog with a custom title layout and a two-part HTML message whose
 * second part depends on the platform level. onCreateDialog formats both parts with the app name
 * and hands the title layout an OppoGuideClickListener built from the app info. It then builds the
 * dialog through BaseDialogFragment.Builder. showGuideDialog shows the fragment, and dismissing it
 * finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import appinfo.AppInfo;
import appinfo.AppInfoProvider;

import logutil.LogHelper;

import activitybase.GuideBaseActivity;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import guide.OppoGuideClickListener;

import phone.clean.master.battery.antivirus.ora.R;

public class OppoAntiKilledGuideDialogActivity extends GuideBaseActivity {

    public static class OppoAntiKilledDialog extends BaseDialogFragment.ActivityDialogFragment<OppoAntiKilledGuideDialogActivity> {
        public static final int noFlags = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppInfo appInfo = AppInfoProvider.getInstance().getAppInfo();
            String appName = appInfo.getAppName();

            // The first part ends with "<br>" so that the second part starts a new line once
            // Html.fromHtml parses the whole message.
            String message = this.getString(R.string.dialog_msg_oppo_how_to_anti_killed_1, appName) + "<br>";
            // The second part is chosen by API level: a device on API 25 gets the _2_1 string,
            // while API 26 (Android 8.0) or later gets _2_2. Each is formatted with the app name
            // and appended after the line break.
            if (Build.VERSION.SDK_INT < 26) {
                message = LogHelper.toBuilder(message).append(getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_1, appName)).toString();
            } else {
                message = LogHelper.toBuilder(message).append(getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_2, appName)).toString();
            }
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(this.getContext());
            OppoGuideClickListener titleViewCallback = new OppoGuideClickListener(appInfo, 21);
            builder.titleLayoutResId = R.layout.dialog_title_anti_killed_oppo;
            builder.titleViewCallback = titleViewCallback;
            builder.size = BaseDialogFragment.TitleSize.BIG;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null, true);
            return builder.build();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = this.getActivity();
            // getActivity may be null if the fragment was detached before the dismissal arrived.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void showGuideDialog() {
        OppoAntiKilledDialog antiKilledDialog = new OppoAntiKilledDialog();
        // Cancel is disabled, so back presses and outside touches keep the dialog open and the
        // activity is finished only from onDismiss.
        antiKilledDialog.setCancelable(false);
        antiKilledDialog.show(this, "HowToDoDialogFragment");
    }
}
