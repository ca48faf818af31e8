/*
 * Shows a non-cancelable guide dialog with a custom title layout and a two-part HTML message made
 * of fixed strings. onCreateDialog hands the title layout a OnePlusGuideClickListener built from
 * the app info and builds the dialog through BaseDialogFragment.Builder. showGuideDialog shows the
 * fragment on this activity, and dismissing it finishes the activity.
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

import v4.OnePlusGuideClickListener;

public class OnePlusAntiKilledGuideDialogActivity extends GuideBaseActivity {

    /**
     * Extends ActivityDialogFragment without a host type argument, unlike the sibling dialogs that
     * name their activity.
     */
    public static class OnePlusAntiKilledDialog extends BaseDialogFragment.ActivityDialogFragment {
        public static final int noFlags = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppInfo appInfo = AppInfoProvider.getInstance().getAppInfo();
            // Neither half takes a format argument; the "<br>" joint turns into a line break once
            // Html.fromHtml parses the message.
            String message = getString(R.string.dialog_msg_oneplus_how_to_anti_killed_1) + "<br>" + getString(R.string.dialog_msg_oneplus_how_to_anti_killed_2);
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            OnePlusGuideClickListener titleViewCallback = new OnePlusGuideClickListener(appInfo, 13);
            builder.titleLayoutResId = R.layout.dialog_title_anti_killed_oneplus;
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
        OnePlusAntiKilledDialog antiKilledDialog = new OnePlusAntiKilledDialog();
        // Cancel is disabled, so back presses and outside touches do not close the dialog; the
        // activity ends only through onDismiss.
        antiKilledDialog.setCancelable(false);
        antiKilledDialog.show(this, "HowToDoDialogFragment");
    }
}
