/*
 * Displays a non-cancelable guide dialog that uses a plain title with an illustration drawable
 * instead of a custom title layout, plus a single HTML message carrying the app name. The fragment
 * is typed as an ActivityDialogFragment of this host activity. showGuideDialog shows it, and its
 * dismissal finishes the host.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import appinfo.AppInfoProvider;

import activitybase.GuideBaseActivity;

import androidx.appcompat.content.res.AppCompatResources;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import phone.clean.master.battery.antivirus.ora.R;

public class MiuiAntiKilledGuideDialogActivity extends GuideBaseActivity {

    public static class MiuiAntiKilledDialog extends BaseDialogFragment.ActivityDialogFragment<MiuiAntiKilledGuideDialogActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppInfoProvider appInfoProvider = AppInfoProvider.getInstance();
            // One resource string with the app name as its only format argument; Html.fromHtml
            // below renders any markup inside it.
            String message = getString(R.string.dialog_msg_miui_how_to_anti_killed_new, appInfoProvider.getAppInfo().getAppName());
            Context context = getContext();
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(context);
            int i = R.drawable.img_miui_anti_kill;
            // AppCompatResources resolves the drawable, vector drawables included, on older API
            // levels as well.
            builder.image = AppCompatResources.getDrawable(context, i);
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
            // getActivity is null once the fragment is detached, so the check covers a late
            // dismissal.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void showGuideDialog() {
        MiuiAntiKilledDialog antiKilledDialog = new MiuiAntiKilledDialog();
        // Cancel is disabled, so back presses and outside touches keep the dialog and the activity
        // open.
        antiKilledDialog.setCancelable(false);
        antiKilledDialog.show(this, "HowToDoDialogFragment");
    }
}
