/*
 * Full-screen guide that plays a Lottie animation explaining how to enable a setting. launch puts
 * an icon flag, an HTML message and a word into the intent and starts the activity in a new task,
 * so it can be called from a non-Activity context. onCreate reads them back, shows or hides the
 * launcher icon, renders the message as HTML and starts the animation, and onDestroy cancels it.
 * Window transitions are suppressed both when the activity opens and when it closes.
 */
package com.welvelix.common.permissionguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.listeners.ClickDispatcher;
import app.support.FeatureSwitches;

import activitybase.GuideActivity;

import compat.CompatUtils;

import appinfo.AppInfoProvider;

import phone.clean.master.battery.antivirus.ora.R;

public class CommonAnimGuideEnableDialogActivity extends GuideActivity {

    public LottieAnimationView animationView;

    public static void launch(Context context, boolean shouldShowAppIcon, String message, String tapOneWord) {
        final Intent intent = new Intent(context, CommonAnimGuideEnableDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ShouldShowAppIcon", shouldShowAppIcon);
        // The cast selects the CharSequence overload of putExtra. The stored value is still a
        // String, so getStringExtra reads it back.
        intent.putExtra("Message", (CharSequence) message);
        intent.putExtra("TapOneWord", tapOneWord);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Calling this right after finish removes the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hide transitions animation
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_anim_guide_enable);
        animationView = findViewById(R.id.lottie_animation);
        // If the flag was not passed, the icon stays hidden.
        final boolean shouldShowAppIcon = getIntent().getBooleanExtra("ShouldShowAppIcon", false);
        final String message = getIntent().getStringExtra("Message");
        final String tapOneWord = getIntent().getStringExtra("TapOneWord");

        // The got-it button's clicks go to a ClickDispatcher built with code 8.
        findViewById(R.id.btn_got_it).setOnClickListener(new ClickDispatcher(this, 8));

        final ImageView ivIcon = findViewById(R.id.iv_icon);
        final TextView tvDesc = findViewById(R.id.tv_desc);
        final TextView tvTapTwo = findViewById(R.id.tv_tap_two);
        if(!shouldShowAppIcon) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            // The app config must be a FeatureSwitches.PermissionSlide, or this cast throws. Its
            // context is used to load the large launcher icon.
            ivIcon.setImageDrawable(CompatUtils.getDrawable(
                    ((FeatureSwitches.PermissionSlide) AppInfoProvider.getInstance().getConfig()).context, R.drawable.ic_launcher_big));
        }
        // A null or empty message leaves the description text from the layout untouched.
        if(!TextUtils.isEmpty(message)) {
            tvDesc.setText(Html.fromHtml(message));
        }
        // A missing word shows as empty text.
        tvTapTwo.setText(tapOneWord);
        animationView.playAnimation();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the animation from continuing after the activity is gone.
        if(animationView != null) {
            animationView.cancelAnimation();
        }
        super.onDestroy();
    }
}
