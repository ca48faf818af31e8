/*
 * Hosts a one-button guide dialog on a GuideBaseActivity, built from a title, an illustration and
 * a message. However the dialog is dismissed, the host activity finishes too, so the activity
 * lives only as long as the dialog.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import activitybase.GuideBaseActivity;

import androidx.appcompat.content.res.AppCompatResources;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import phone.clean.master.battery.antivirus.ora.R;

public class DataDocumentGuideDialogActivity extends GuideBaseActivity {
    public static final int defaultValue = 0;

    public static class DocumentGuideDialog extends BaseDialogFragment {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            FragmentActivity activity = getActivity();
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(activity);
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.image = AppCompatResources.getDrawable(activity, R.drawable.img_document_access_guide);
            builder.setMessage(R.string.dialog_msg_click_bottom_button);
            builder.setPositiveButton(phone.clean.master.battery.antivirus.ora.R.string.ok, null, true);
            return builder.build();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);

            // getActivity returns null once the fragment is detached, so the check keeps a late
            // dismissal from failing.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void showGuideDialog() {
        // Shown under the tag "DocumentGuideDialogFragment" with this activity as host. Unlike the
        // other guide activities here, it is left cancelable, so a back press can also dismiss it
        // and so end the activity.
        new DocumentGuideDialog().show(this, "DocumentGuideDialogFragment");
    }
}
