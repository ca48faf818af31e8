/*
 * Shows the result screen of the empty-folder cleaner. onCreate either goes straight to the
 * finished state when the launching intent says nothing needs cleaning, or takes the folder list
 * stored in TempStore under a fixed key and passes it to the presenter. While cleaning runs, a
 * looping Lottie animation plays. When the presenter reports a count through showErrorCode, a
 * four-second counter runs, then showResult switches to the completion view and starts
 * TaskCompleteAnimView, whose end leads to onAnimationComplete and then to the interstitial result
 * built from resultItem.
 */
package ora.lib.emptyfolder.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdPlacementHelper;

import analytics.AnalyticsTracker;

import app.listeners.AnimatorUpdateHandler;

import base.activity.BaseInterstitialActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.TitleBar;

import common.ActivityBase;

import app.junk.view.JunkDetailView;
import app.junk.view.JunkListView;

import java.util.List;

import app.analytics.Logger2;

import mvp.RequiresPresenter;

import ora.lib.emptyfolder.ui.presenter.CleanEmptyFolderPresenter;
import ora.lib.main.ui.view.TaskCompleteAnimView;

import phone.clean.master.battery.antivirus.ora.R;

import app.virusscan.AntivirusComponent;

import update.UpdateAction;

import app.foreground.SystemUtils;
import app.foreground.TempStore;

@RequiresPresenter(CleanEmptyFolderPresenter.class)
public class CleanEmptyFolderActivity extends BaseInterstitialActivity<JunkListView> implements JunkDetailView, TaskCompleteAnimView.TaskCompleteListener, ActivityBase {

    public static final Logger2 LOG = new Logger2("CleanEmptyFolderActivity");
    /**
     * Count reported by the presenter; showResult formats it into the title and result text.
     */
    public int cleanedCount;
    public TextView cleanedCountView;
    public TaskCompleteAnimView completeAnimView;
    public View completeView;
    public ValueAnimator countAnimator;
    public LottieAnimationView lottieView;
    public ImageView okImageView;
    public View resultView;

    /**
     * Built by showResult and handed to showInterstitialFragment, so it is null until a result has
     * been shown.
     */
    public AntivirusComponent resultItem;

    public final AdPlacementHelper adPlacementHelper = new AdPlacementHelper("N_TR_EmptyFolder");
    public TextView titleView;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final String getInterstitialPlacementName() {
        return "I_TRB_EmptyFolder";
    }

    @Override
    public final void onTaskResultAfterAd() {
        // Passes resultItem, the placement helper and the check image that onAnimationComplete
        // looks up.
        showInterstitialFragment(10, R.id.main, resultItem, adPlacementHelper, okImageView, 500);
    }

    @Override
    public final String getAdPlacementName() {
        return "I_TRA_EmptyFolder";
    }

    @Override
    public final void showLoadingView() {
        this.lottieView.setImageAssetsFolder("lottie/empty_folder/clean_empty_folder/images");
        this.lottieView.setAnimation("lottie/empty_folder/clean_empty_folder/data.json");
        // A repeat count of -1 loops the animation until the end listener in showErrorCode cancels
        // it.
        this.lottieView.setRepeatCount(-1);
        this.lottieView.playAnimation();
    }

    /**
     * The argument is the number of cleaned folders. The counter animates from 0 to that number
     * over 4000 ms with ease-in-out, so with 12 folders the value climbs to 12 across four
     * seconds. At the end the looping Lottie is stopped, the exact count is written and
     * showResult(false) switches to the completion view.
     */
    @Override
    public final void showErrorCode(int i10) {
        LOG.log("empty folders cleaned: " + i10);
        this.cleanedCount = i10;
        this.resultView.setVisibility(0);
        // Captured by the end listener, which writes this exact value once the counter finishes.
        final int i11 = i10;
        ValueAnimator duration = ValueAnimator.ofInt(new int[]{0, i10}).setDuration(4000);
        this.countAnimator = duration;
        duration.setInterpolator(new AccelerateDecelerateInterpolator());
        this.countAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 5));
        this.countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                if (CleanEmptyFolderActivity.this.lottieView.isAnimating()) {
                    CleanEmptyFolderActivity.this.lottieView.cancelAnimation();
                }
                CleanEmptyFolderActivity.this.cleanedCountView.setText(String.valueOf(i11));
                CleanEmptyFolderActivity.this.showResult(false);
            }
        });
        this.countAnimator.start();
        // The event is sent as soon as the counter starts, not when it ends.
        AnalyticsTracker.getInstance().trackEvent("clean_empty_folder", null);
    }

    /**
     * The animated view is made INVISIBLE, keeping its space, and the static check image takes its
     * place before the delayed action runs 500 ms later.
     */
    @Override
    public final void onAnimationComplete(TaskCompleteAnimView taskCompleteAnimView) {
        ImageView imageView = (ImageView) findViewById(R.id.iv_ok);
        this.okImageView = imageView;
        imageView.setVisibility(0);
        taskCompleteAnimView.setVisibility(4);
        new Handler().postDelayed(new UpdateAction(this, 27), 500);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Views are looked up before any state is chosen because showResult and the presenter
     * callbacks write to them.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_clean_empty_folder);
        this.resultView = findViewById(R.id.v_result);
        this.cleanedCountView = (TextView) findViewById(R.id.tv_cleaned_count);
        this.lottieView = (LottieAnimationView) findViewById(R.id.lottie_animation);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.completeView = findViewById(R.id.v_complete);
        TaskCompleteAnimView taskCompleteAnimView = (TaskCompleteAnimView) findViewById(R.id.task_complete_anim_view);
        this.completeAnimView = taskCompleteAnimView;
        // The listener is attached only when the layout contains this view.
        if (taskCompleteAnimView != null) {
            taskCompleteAnimView.setTaskCompleteAnimViewListener(this);
        }
        // Work starts only on a fresh launch, so a recreated activity does not repeat the
        // TempStore lookup or restart the flow.
        if (bundle == null) {
            // EmptyFolderMainActivity sets this extra when its scan finds no folders; true skips
            // cleaning and shows the all-cleaned message.
            if (getIntent().getBooleanExtra("no_need_to_clean_empty_folder", false)) {
                showResult(true);
            } else {
                List take = (List) TempStore.getInstance().take("empty_folder://empty_folders");
                ((JunkListView) presenterDelegate.getPresenter()).showJunkList(take);
            }
        }
    }

    /**
     * Listeners are removed before cancel because ValueAnimator.cancel fires end callbacks, which
     * would otherwise call showResult on a destroyed activity.
     */
    @Override
    public final void onDestroy() {
        ValueAnimator valueAnimator = this.countAnimator;
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            this.countAnimator.removeAllListeners();
            this.countAnimator.cancel();
            this.countAnimator = null;
        }
        super.onDestroy();
    }

    /**
     * True means nothing needed cleaning and picks the fixed message; false formats cleanedCount
     * into the title and result text. Both paths hide the Lottie and counter, show the completion
     * view, set the status bar to the primary colour with light mode off, and start the completion
     * animation.
     */
    public final void showResult(boolean z10) {
        this.lottieView.setVisibility(8);
        this.resultView.setVisibility(4);
        this.completeView.setVisibility(0);
        SystemUtils.setLightStatusBar(getWindow(), false);
        SystemUtils.setStatusBarColor(getWindow(), getColor(R.color.colorPrimary));
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        titleBar.m = -1;
        titleBar.j = -1;
        configure.a();
        if (z10) {
            this.titleView.setText(R.string.text_msg_all_empty_folders_cleaned);
            this.resultItem = new AntivirusComponent(getString(R.string.title_empty_folder_cleaner), getString(R.string.text_msg_all_empty_folders_cleaned));
        } else {
            this.titleView.setText(getString(R.string.text_msg_empty_folders_cleaned, Integer.valueOf(this.cleanedCount)));
            this.resultItem = new AntivirusComponent(getString(R.string.title_empty_folder_cleaner), getString(R.string.text_task_result_empty_folders_cleaned, Integer.valueOf(this.cleanedCount)));
        }
        this.completeAnimView.setVisibility(0);
        this.completeAnimView.startAnimation();
    }
}
