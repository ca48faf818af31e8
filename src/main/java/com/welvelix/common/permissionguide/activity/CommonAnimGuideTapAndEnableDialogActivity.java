/*
 * Shows a non-cancelable dialog that guides the user through tapping an item and turning on a
 * toggle. showGuideDialog copies three intent extras into fragment arguments. The fragment builds
 * a ToggleGuideLayout from an inflated layout, wires its child views into the layout's fields,
 * fills in the texts and posts a ToggleRestartRunnable to start the animation. It then wraps the
 * layout in a titled dialog with a got-it button. Dismissing the dialog finishes the host
 * activity, so the activity lives only as long as the guide.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.foreground.DimensionUtils;

import activitybase.GuideBaseActivity;

import com.welvelix.common.runtimepermissionguide.ui.view.RippleView;
import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;
import com.welvelix.common.ui.dialog.ThDialog;

import permissionguide.ToggleRestartRunnable;
import permissionguide.ToggleGuideLayout;

import phone.clean.master.battery.antivirus.ora.R;

public class CommonAnimGuideTapAndEnableDialogActivity extends GuideBaseActivity {

    @Override
    public void showGuideDialog() {
        // Any extra that was not passed arrives here as null and is copied through as null.
        final String message = getIntent().getStringExtra("Message");
        final String tapOneWord = getIntent().getStringExtra("TapOneWord");
        final String tapTwoWord = getIntent().getStringExtra("TapTwoWord");

        final CommonAnimGuideDialogFragment dialogFragment = new CommonAnimGuideDialogFragment();
        final Bundle args = new Bundle();
        args.putString("Message", message);
        args.putString("TapOneWord", tapOneWord);
        args.putString("TapTwoWord", tapTwoWord);
        dialogFragment.setArguments(args);
        // With cancelable off, the back key and taps outside the dialog do not dismiss it.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "CommonAnimGuideDialogFragment");
    }

    public static class CommonAnimGuideDialogFragment extends ThDialog.ThDialogFragment<CommonAnimGuideTapAndEnableDialogActivity> {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The arguments are set before the fragment is shown and are kept when the fragment is
            // recreated, so the texts come back after a configuration change.
            final Bundle args = getArguments();
            final String message = args.getString("Message");
            final String tapOneWord = args.getString("TapOneWord");
            final String tapTwoWord = args.getString("TapTwoWord");

            final Activity activity = getActivity();
            final ToggleGuideLayout view = new ToggleGuideLayout(activity);
            ThDialog.ThDialogBuilder builder;

            // The two-argument inflate attaches the inflated children to the guide layout, so the
            // findViewById calls below search inside it.
            LayoutInflater.from(activity).inflate(R.layout.view_permissions_guide_tap_enable, view);
            // The guide layout's content, checked, toggle, ripple and hand icon fields must be set
            // before its animation is started by the posted runnable.
            view.contentView = view.findViewById(R.id.v_permission_intro);
            view.checkedView = view.findViewById(R.id.v_grant_permission);
            view.toggleView = (ToggleView) view.findViewById(R.id.toggle_permission);
            view.rippleView = (RippleView) view.findViewById(R.id.ripple_desc_permission);
            view.iconView = (ImageView) view.findViewById(R.id.iv_hand);
            view.density = view.getResources().getDisplayMetrics().density;
            // autoPlay is set on the guide view before its animation is started.
            view.autoPlay = true;

            final Spanned spanned = Html.fromHtml(message);
            final TextView tvDesc = view.findViewById(R.id.tv_desc);
            final TextView tvTapOne = view.findViewById(R.id.tv_tap_one);
            final TextView tvTapTwo = view.findViewById(R.id.tv_tap_two);
            tvDesc.setText(spanned);
            tvTapOne.setText(tapOneWord);
            tvTapTwo.setText(tapTwoWord);

            // 350 dp is converted to pixels so the guide keeps the same physical height on every
            // screen density.
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DimensionUtils.dpToPx(350.0F));
            view.setLayoutParams(lp);
            // Posting defers the restart until the view is attached and laid out, so the animation
            // starts with real sizes.
            view.post(new ToggleRestartRunnable(view));


            final Context context = getContext();
            builder = new ThDialog.ThDialogBuilder(context);
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.customView = view;
            builder.setPositiveButton(R.string.got_it, null, true);
            return builder.create();

        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // The host activity is finished after the base dismissal, so no empty activity
            // remains.
            super.onDismiss(dialog);
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
