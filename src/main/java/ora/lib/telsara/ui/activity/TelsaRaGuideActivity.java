/*
 * Shows the one-time guide for the notification cleaner. On create it records that the guide has
 * been seen, then binds the guide animation, the description text, the open-clean and close
 * buttons, and the star view. On destroy it stops the star view's animator before the activity
 * goes away.
 */
package ora.lib.telsara.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.FlashButton;

import base.activity.BaseFinishActivity;

import clicks.IndexedClickListener;

import common.ActivityBase;

import app.interstitial.ClickDispatcher;

import app.telsara.TelsaRaManager;

import mvp.BaseView;

import ora.lib.telsara.ui.view.ShiningStarView;

import phone.clean.master.battery.antivirus.ora.R;

import app.networkspeed.ui.ViewActionRunnable;

public class TelsaRaGuideActivity extends BaseFinishActivity<BaseView> implements ActivityBase {

    public static final int DEFAULT_VALUE = 0;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LottieAnimationView guideAnimView;
    public TextView guideDescView;

    public ShiningStarView starView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_guide);

        // Writes the flag that TelsaRaMainActivity reads on create; without it the main
        // screen would reopen this guide and finish every time.
        SharedPreferences sp = TelsaRaManager.getInstance(this).appContext
                .getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        // edit() is taken only when the preferences object is non-null. apply() writes the flag
        // asynchronously, so the call returns before the value reaches disk.
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putBoolean("notification_clean_show_guide", true);
            editor.apply();
        }

        guideAnimView = findViewById(R.id.lav_guide);

        guideDescView = findViewById(R.id.tv_guide_desc);
        // Posted to the view's message queue, so the runnable runs after onCreate has returned
        // rather than inline.
        guideDescView.post(new ViewActionRunnable(this, 4));

        FlashButton openCleanView = findViewById(R.id.btn_open_clean);
        openCleanView.setFlashEnabled(false);
        openCleanView.setOnClickListener(new ClickDispatcher(this, 9));

        findViewById(R.id.btn_close).setOnClickListener(new IndexedClickListener(this, 9));

        starView = findViewById(R.id.star_view);
    }

    @Override
    public final void onDestroy() {
        // Reads the animator straight from the star view's field. Cancelling it and setting the
        // field to null leaves no running animation and no stale reference once the screen is
        // destroyed.
        ValueAnimator animator = starView.animator;
        if (animator != null) {
            animator.cancel();
            starView.animator = null;
        }
        super.onDestroy();
    }
}
