/*
 * Shows a non-cancelable guide dialog with a custom title layout and a two-part HTML message that
 * names the app twice. onCreateDialog formats both parts with the app name and hands the title
 * layout a MeizuGuideClickListener built from the app info. It then builds the dialog through
 * BaseDialogFragment.Builder. showGuideDialog shows the fragment on this activity, and dismissing
 * it finishes the activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import appinfo.AppInfo;
import appinfo.AppInfoProvider;

import activitybase.GuideBaseActivity;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import app.async.dispatch.MeizuGuideClickListener;

import phone.clean.master.battery.antivirus.ora.R;

public class MeizuAntiKilledGuideDialogActivity extends GuideBaseActivity {

    public static class MeizuAntiKilledDialog extends BaseDialogFragment {
        public static final int noFlags = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppInfo appInfo = AppInfoProvider.getInstance().getAppInfo();
            String appName = appInfo.getAppName();
            // Unlike the variants that join fixed strings, both halves here take the app name as a
            // format argument; the "<br>" joint becomes a line break after Html.fromHtml.
            String message = getString(R.string.dialog_msg_meizu_how_to_anti_killed_1, appName) + "<br>" + getString(R.string.dialog_msg_meizu_how_to_anti_killed_2, appName);
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            MeizuGuideClickListener titleViewCallback = new MeizuGuideClickListener(appInfo, 14);
            builder.titleLayoutResId = R.layout.dialog_title_anti_killed_meizu;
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
            Activity activity = getActivity();
            // getActivity may be null if the fragment was detached before the dismissal arrived.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void showGuideDialog() {
        MeizuAntiKilledDialog antiKilledDialog = new MeizuAntiKilledDialog();
        // Not cancelable: back presses and outside touches do not dismiss the dialog, so the
        // activity is finished only by way of onDismiss.
        antiKilledDialog.setCancelable(false);
        antiKilledDialog.show(this, "HowToDoDialogFragment");
    }
}
