/*
 * Shows the shared update dialog fragment inside a blank activity. onCreate reads a
 * LatestVersionInfo from the "version_info" intent extra and passes it to the fragment under the
 * different argument key "versionInfo". The fragment subclass finishes the activity when the
 * dialog is dismissed, so no empty screen is left behind.
 */
package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.listeners.ClickListenerE;

import activitybase.GuideActivity;

import com.welvelix.common.appupdate.model.LatestVersionInfo;

import mvp.BaseView;

public class UpdateDialogActivity extends GuideActivity<BaseView> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LinearLayout root = new LinearLayout(this);
        // Clicks on the blank root are handed to a ClickListenerE built with code 7.
        root.setOnClickListener(new ClickListenerE(this, 7));
        setContentView(root);

        final Intent intent = getIntent();
        // This is null when the extra is absent, and it is passed on to the fragment unchanged.
        final LatestVersionInfo versionInfo = intent.getParcelableExtra("version_info");
        final ActivityUpdateDialogFragment updateDialogFragment = new ActivityUpdateDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable("versionInfo", versionInfo);
        updateDialogFragment.setArguments(args);
        updateDialogFragment.show(getSupportFragmentManager(), "UpdateDialogFragmentInDialogActivity");
    }

    public static class ActivityUpdateDialogFragment extends update.UpdateDialogFragment {

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Finishing after super.onDismiss ends the host activity once the dialog has gone
            // away.
            super.onDismiss(dialog);
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
