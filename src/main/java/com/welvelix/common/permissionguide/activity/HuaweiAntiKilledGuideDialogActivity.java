/*
 * Shows a non-cancelable guide dialog with a custom title layout and a two-part HTML message, then
 * finishes the host activity once the dialog is dismissed. showGuideDialog creates the fragment
 * and shows it, and onCreateDialog assembles the dialog through BaseDialogFragment.Builder. The
 * title layout is paired with a callback object built from the app info, and onDismiss closes the
 * activity.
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

import phone.clean.master.battery.antivirus.ora.R;

public class HuaweiAntiKilledGuideDialogActivity extends GuideBaseActivity {

    public static class HuaweiAntiKilledDialog extends BaseDialogFragment {
        public static final int noFlags = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppInfo appInfo = AppInfoProvider.getInstance().getAppInfo();

            // The two resource strings are joined with an HTML line break and parsed by
            // Html.fromHtml below, so they appear as two lines and any markup inside them is
            // rendered.
            String message = getString(R.string.dialog_msg_huawei_how_to_anti_killed_1) + "<br>" + getString(R.string.dialog_msg_huawei_how_to_anti_killed_2);
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            androidx.core.app.c titleViewCallback = new androidx.core.app.c(appInfo, 12);
            builder.titleLayoutResId = R.layout.dialog_title_anti_killed_huawei;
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
            // getActivity is null after detachment, so the check covers a dismissal that arrives
            // late.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void showGuideDialog() {
        HuaweiAntiKilledDialog antiKilledDialog = new HuaweiAntiKilledDialog();
        // With cancel disabled, back presses and outside touches leave the dialog open, so the
        // dialog closes only through its own controls and only then does onDismiss end the
        // activity.
        antiKilledDialog.setCancelable(false);
        antiKilledDialog.show(this, "HowToDoDialogFragment");
    }
}
