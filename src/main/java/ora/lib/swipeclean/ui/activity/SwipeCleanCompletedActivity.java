/*
 * Completion screen after a swipe clean. start() launches it with a text under the "tag_date"
 * extra; onCreate builds the clean_completed_reminder message from that text, shows it and plays
 * the TaskCompleteAnimView, whose listener receives the activity and both texts.
 * onTaskResultAfterAd adds a TaskResultFragment over R.id.main, passing the title and message from
 * mResultData, the native ad scene id and the on-screen y of the ok image. The two getters give
 * BaseInterstitialActivity its interstitial and ad placement names.
 */
package ora.lib.swipeclean.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import common.ActivityBase;

import ads.AdPlacementHelper;

import base.activity.BaseInterstitialActivity;

import app.callback2.DispatchingCallback;

import compat.CompatUtils;

import mvp.PresenterContract;

import ora.lib.main.ui.view.TaskCompleteAnimView;

import phone.clean.master.battery.antivirus.ora.R;

import taskresult.TaskResultFragment;

import app.foreground.SystemUtils;

import app.virusscan.AntivirusComponent;

public class SwipeCleanCompletedActivity extends BaseInterstitialActivity<PresenterContract> implements ActivityBase {
    /**
     * Used as the system UI visibility value, where 0 clears every flag.
     */
    public static final int VALUE_ZERO = 0;
    public static final int DEFAULT_VALUE = VALUE_ZERO;

    /**
     * Assigned when the activity is created and never reassigned, so the null check in
     * onTaskResultAfterAd always passes.
     */
    public final AdPlacementHelper adPlacement = new AdPlacementHelper("N_TR_SwipeClean");

    public static void start(Context context, String textClear) {
        Intent intent = new Intent(context, SwipeCleanCompletedActivity.class);
        // The same key is read back in onCreate; a missing extra reads as null.
        intent.putExtra("tag_date", textClear);
        context.startActivity(intent);
    }

    /**
     * onTaskResultAfterAd casts second to the title and first to the message. It must be set
     * before that call, or the read throws a NullPointerException.
     */
    public AntivirusComponent mResultData;
    public ImageView ok;
    /** The done mark, shown once the completion animation has played. */
    public View resultContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_swipe_clean_completed);

        getWindow().setStatusBarColor(getColor(R.color.colorPrimary));
        // Clears all system UI flags on the decor view, including any light-status-bar flag.
        getWindow().getDecorView().setSystemUiVisibility(VALUE_ZERO);
        SystemUtils.setNavigationBarColor(getWindow(), Color.WHITE, true);

        ok = (ImageView) findViewById(R.id.iv_ok);
        // Both fields refer to the same ImageView.
        resultContainer = ok;

        String textClear = getIntent().getStringExtra("tag_date");
        String textComplete = getString(R.string.clean_completed_reminder, new Object[]{textClear});

        findViewById(R.id.main).setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        TextView message = ((TextView) findViewById(R.id.tv_message));
        message.setText(textComplete);

        TaskCompleteAnimView taskCompleteAnimView = ((TaskCompleteAnimView) findViewById(R.id.task_complete_anim_view));
        // 0 is View.VISIBLE.
        taskCompleteAnimView.setVisibility(0);
        taskCompleteAnimView.setTaskCompleteAnimViewListener(new DispatchingCallback(this, textClear, textComplete, 7));
        taskCompleteAnimView.startAnimation();
    }

    /** After the interstitial before the result: the result is shown. */
    public final void continueToNext() {
        onTaskResultAfterAd();
    }

    /** Back from the result: the screen closes. */
    public final void onBackClicked() {
        finish();
    }

    @Override
    public final String getInterstitialPlacementName() {
        return "I_TRB_SwipeClean";
    }

    @Override
    public final String getAdPlacementName() {
        return "I_TRA_SwipeClean";
    }

    @Override
    public final void onTaskResultAfterAd() {
        AntivirusComponent resultData = this.mResultData;
        String textClear = (String) resultData.second;
        String message = (String) resultData.first;
        // The done mark whose position is handed to the fragment.
        View anchorView = ok;

        Fragment fragment = new TaskResultFragment();
        Bundle args = new Bundle();
        args.putInt("source", 14);
        args.putString("title", textClear);
        args.putString("message", message);

        AdPlacementHelper adPlacement = this.adPlacement;
        if (adPlacement != null) {
            args.putString("ad_scene_id_native_top_card", (String) adPlacement.sceneId);
        }

        // getLocationOnScreen fills the array as {x, y}; only y is passed on. For example, a mark
        // at (120, 640) gives result_view_y 640.
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        args.putInt("result_view_y", location[1]);

        fragment.setArguments(args);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, in which case the fragment may be missing after the activity is restored.
        supportFragmentManager.beginTransaction().add(R.id.main, fragment, null).commitAllowingStateLoss();
    }
}
