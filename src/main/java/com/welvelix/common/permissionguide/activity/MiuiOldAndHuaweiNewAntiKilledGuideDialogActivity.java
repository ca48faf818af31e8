/*
 * Shows a non-cancelable guide dialog with a custom title layout and a title animation that starts
 * two seconds after the dialog becomes visible. onCreateDialog loads the two animations and builds
 * the dialog, passing this fragment and the app info to the title callback. onStart schedules a
 * runnable that plays the slide-down animation on animatedView, and onStop cancels both a running
 * animation and any pending start. Dismissal finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import appinfo.AppInfo;
import appinfo.AppInfoProvider;

import activitybase.GuideBaseActivity;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import app.callback2.CompositeHandler;

import phone.clean.master.battery.antivirus.ora.R;

public class MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity extends GuideBaseActivity {

    public static class MiuiOldAndHuaweiNewAntiKilledDialog extends BaseDialogFragment.ActivityDialogFragment<MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity> {
        public static final int noFlags = 0;
        /**
         * Target of the delayed animation. It is not assigned in this class, yet onStart and
         * onStop both dereference it, so it must be set before the dialog starts.
         */
        public View animatedView;
        public ImageView iconView;
        public Animation slideDownAnimation;
        public Animation slideUpAnimation;
        /**
         * A single instance is kept so that removeCallbacks in onStop can find and cancel the
         * exact runnable that onStart posted.
         */
        public final StartAnimationTask startAnimationTask = new StartAnimationTask();

        final class StartAnimationTask implements Runnable {
            @Override
            public final void run() {
                animatedView.startAnimation(slideDownAnimation);
            }
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AppInfo appInfo = AppInfoProvider.getInstance().getAppInfo();
            String message = getString(R.string.dialog_msg_miui_how_to_anti_killed_1) + "<br>" + getString(R.string.dialog_msg_miui_how_to_anti_killed_2, appInfo.getAppName());
            // Loaded here because onCreateDialog runs before onStart, the first point at which the
            // delayed task can use them.
            this.slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.miui_anti_killed_slide_down);
            this.slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.miui_anti_killed_slide_up);
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            // This fragment itself is handed to the title callback together with the app info.
            CompositeHandler titleViewCallback = new CompositeHandler(12, this, appInfo);
            builder.titleLayoutResId = R.layout.dialog_title_anti_killed_miui;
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
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public final void onStart() {
            super.onStart();
            // Posted through the view, so the task runs on the UI thread 2000 ms after each start;
            // a dialog that comes back from the background schedules it again.
            this.animatedView.postDelayed(this.startAnimationTask, 2000L);
        }

        @Override
        public final void onStop() {
            // Both steps are needed: clearing stops an animation already playing, and removing the
            // callback stops one still waiting, because the 2000 ms post may or may not have fired
            // yet.
            this.animatedView.clearAnimation();
            this.animatedView.removeCallbacks(this.startAnimationTask);
            super.onStop();
        }
    }

    @Override
    public final void showGuideDialog() {
        MiuiOldAndHuaweiNewAntiKilledDialog antiKilledDialog = new MiuiOldAndHuaweiNewAntiKilledDialog();
        antiKilledDialog.setCancelable(false);
        antiKilledDialog.show(this, "HowToDoDialogFragment");
    }
}
