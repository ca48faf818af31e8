/*
 * Shows a short dialog that spins a fan icon while the text reads "deleting". When the spin ends,
 * the text changes to a message chosen by the intent action, and the host activity closes when the
 * dialog is dismissed. showCleanDialog copies the activity's intent action into the fragment
 * arguments. The fragment builds the view and starts the rotation with a DeleteAnimatorListener,
 * which swaps the text and icon at the end. Finishing the activity in onDismiss ties the
 * activity's lifetime to the dialog.
 */
package ora.lib.mireria.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelix.common.ui.dialog.ThDialog;
import activitybase.GuideBaseActivity;
import app.analytics.Logger2;

import phone.clean.master.battery.antivirus.ora.R;

public class CleanCommonDialogActivity extends GuideBaseActivity {
    public static final Logger2 LOG = new Logger2("CleanCommonDialogActivity");

    @Override
    public final void showCleanDialog() {
        // The action may be null when the intent carries none; the end listener then logs it as
        // unknown.
        String action = this.getIntent().getAction();
        CleanCommonDialogFragment fragment = new CleanCommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        fragment.setArguments(bundle);
        fragment.show(this, "CleanCommonDialogFragment");
    }

    public static class CleanCommonDialogFragment extends ThDialog.ThDialogFragment<CleanCommonDialogActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = this.getArguments();
            String action = arguments.getString("action");
            View view = View.inflate(this.getContext(), R.layout.dialog_common_clean, null);
            ImageView fanView = view.findViewById(R.id.iv_fan);
            TextView descView = view.findViewById(R.id.tv_desc);
            descView.setText(R.string.deleting);
            // Rotating 0 to 7200 degrees is 20 full turns in 3000 ms, and the decelerate
            // interpolator slows the spin toward its end.
            Animator animator = ObjectAnimator.ofFloat(fanView, View.ROTATION, 0.0F, 7200.0F).setDuration(3000L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new DeleteAnimatorListener(action, descView, fanView));
            animator.start();
            // Closing dismisses the dialog, which through onDismiss also finishes the activity.
            view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(this.getContext());
            builder.contentType = 8;
            builder.customView = view;
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = this.getActivity();
            // getActivity can return null once the fragment is detached, so finishing is skipped
            // in that case.
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
