/*
 * Runs photo compression and then shows its result. onCreate reads a long[] from TempStore and the
 * "CompressQuality" extra, and passes both to the presenter. If there is no array, the activity
 * finishes. The presenter reports back through showPhase, updateCounts and onCompressComplete. The
 * result is kept back until at least 3 seconds have passed since showPhase. showResult fills in
 * resultInfo and starts the completion animation. When the animation ends, a check mark appears
 * and a delayed task follows. onShowResult then shows the interstitial fragment and clears
 * canExit, so back exits without asking.
 */
package ora.lib.jalrivia.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdPlacementHelper;

import base.activity.BaseInterstitialActivity;

import callbacks.ResultDispatchRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.TitleBar;

import brarerix.CleanProgressView;
import brarerix.ProgressReportView;

import compresstasks.ShowResultRunnable;

import app.ui.widget.DateTimeUtils;

import java.util.Locale;

import listeners.ActionClickDispatcher;

import common.ActivityBase;

import mvp.RequiresPresenter;

import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.jalrivia.ui.presenter.PhotoCompressingPresenter;
import ora.lib.jalrivia.ui.view.CompressProgressBar;

import phone.clean.master.battery.antivirus.ora.R;

import app.virusscan.AntivirusComponent;

import app.support.InstallTimeStore;

import app.mivenix.UiActionTask;

import app.foreground.LocaleUtils;
import app.foreground.SystemUtils;
import app.foreground.TempStore;

@RequiresPresenter(PhotoCompressingPresenter.class)
public class PhotoCompressingActivity extends BaseInterstitialActivity<CleanProgressView> implements ProgressReportView, TaskCompleteAnimView.TaskCompleteListener, ActivityBase {
    public static final int DEFAULT_CODE = 0;


    public TitleBar titleBar;
    public TextView countText;
    public View compressingLayout;
    public View resultLayout;
    public CompressProgressBar progressBar;
    public LottieAnimationView animView;
    public TextView resultText;
    public TaskCompleteAnimView completeAnimView;
    public ImageView okIcon;
    public AntivirusComponent resultInfo;
    /**
     * Set in showPhase and read in onCompressComplete. If showPhase never ran it stays 0, the
     * elapsed time is huge and the 500 ms branch is taken.
     */
    public long startTime;
    /**
     * Passed to showInterstitialFragment in onShowResult.
     */
    public final AdPlacementHelper adHelper = new AdPlacementHelper("I_TRB_JalriVia");
    /**
     * Bound to the main looper, so delayed result steps run on the UI thread no matter which
     * thread reports completion.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * While true, back opens the exit confirmation; onShowResult sets it false, after which back
     * finishes at once.
     */
    public boolean canExit = true;

    @Override
    public final void updateCounts(int total, int done) {
        updateProgress(total, done);
    }

    @Override
    public final void onCompressComplete(int total, int done, long size, long compressedSize) {
        updateProgress(total, done);
        long currentTimeMillis = System.currentTimeMillis();
        // Mode 0 is MODE_PRIVATE. This stores when the last compression completed.
        SharedPreferences sp = getSharedPreferences("photo_compressor", 0);
        SharedPreferences.Editor editor = null;
        if (sp != null) {
            editor = sp.edit();
        }
        if (editor != null) {
            editor.putLong("current_last_photo_compress_time", currentTimeMillis);
            editor.apply();
        }
        // Keep the compressing screen up for at least 3 seconds before showing the result
        long allTime = System.currentTimeMillis() - startTime;
        // Finishing 1200 ms after showPhase posts ShowResultRunnable after 1800 ms, and exactly
        // 3000 ms gives a delay of 0. Finishing after 5000 ms takes the other branch and
        // dispatches after 500 ms.
        if (allTime <= 3000) {
            mainHandler.postDelayed(new ShowResultRunnable(this, done, size, compressedSize), 3000 - allTime);
        } else {
            mainHandler.postDelayed(new ResultDispatchRunnable(this, done, size, compressedSize, 1), 500);
        }
    }

    @Override
    public final void showPhase(int totalCount) {
        String string = getResources().getString(R.string.text_compressing);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(string);
        configure.a();
        startTime = System.currentTimeMillis();
        progressBar.setData(0);
        // Locale.US keeps the counter digits the same on every device locale.
        countText.setText(String.format(Locale.US, "%d/%d", 0, totalCount));
        compressingLayout.setVisibility(View.VISIBLE);
        animView.playAnimation();
    }

    @Override
    public final void onAnimationComplete(TaskCompleteAnimView taskCompleteAnimView) {
        taskCompleteAnimView.setVisibility(View.INVISIBLE);
        okIcon.setVisibility(View.VISIBLE);
        mainHandler.postDelayed(new UiActionTask(this, 11), 500L);
    }

    /**
     * The freed space is totalSize minus compressedSize. For example, 5,000,000 − 3,200,000 gives
     * 1,800,000 bytes, which is shown as "space freed" and recorded. A result of zero or below,
     * where output is not smaller, shows the plural count of compressed photos instead. Either way
     * resultInfo is set here before onShowResult passes it on.
     */
    public final void showResult(int totalCount, long totalSize, long compressedSize) {
        SystemUtils.setLightStatusBar(getWindow(), false);
        SystemUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorPrimary, null));
        long freedSize = totalSize - compressedSize;
        if (freedSize > 0L) {
            resultInfo = new AntivirusComponent(getString(R.string.title_photo_compress), String.format(LocaleUtils.getLocale(), getString(R.string.space_freed), DateTimeUtils.formatFileSize(3, freedSize)));
            resultText.setText(String.format(LocaleUtils.getLocale(), getString(R.string.space_freed), DateTimeUtils.formatFileSize(3, freedSize)));
            InstallTimeStore.recordFreedSpace(freedSize, getApplicationContext());
        } else {
            String countText = getResources().getQuantityString(R.plurals.text_photo_compressed, totalCount, totalCount);
            resultInfo = new AntivirusComponent(getString(R.string.title_photo_compress), countText);
            resultText.setText(countText);
        }
        resultLayout.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.VISIBLE);
        completeAnimView.setVisibility(View.VISIBLE);
        completeAnimView.startAnimation();
    }

    public final void updateProgress(int totalCount, int doneCount) {
        CompressProgressBar progressBar = this.progressBar;
        // The null checks let progress arrive before the views are bound.
        if (progressBar != null) {
            // Integer percentage, truncated: 7 of 9 gives 77. A totalCount of zero would divide by
            // zero.
            progressBar.setData(doneCount * 100 / totalCount);
        }
        TextView countText = this.countText;
        if (countText != null) {
            countText.setText(String.format(Locale.US, "%d/%d", doneCount, totalCount));
        }
    }

    @Override
    public final String getFirstAdScene() {
        return "I_TRA_JalriVia";
    }

    @Override
    public final String getSecondAdScene() {
        return "I_TRB_JalriVia";
    }

    @Override
    public final void onTaskResultAfterAd() {
        onShowResult();
    }

    /** After the check mark: the interstitial before the result, then the callback's step. */
    public final void showCompressResult(BaseInterstitialActivity.Callback callback) {
        showInterstitialBeforeResult(callback);
    }

    public final void showResultPage() {
        onShowResult();
    }

    @Override
    public final void onShowResult() {
        // Passes resultInfo, which showResult must set first, together with the ad helper and
        // check mark view, and a 500 ms delay.
        int loadAdDelay = 500;
        showInterstitialFragment(13, R.id.root, resultInfo, adHelper, okIcon, loadAdDelay);
        canExit = false;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_compressing);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.title_photo_compress);
        ActionClickDispatcher clickDispatcher = new ActionClickDispatcher(
                this,
                11
        );
        configure.f(clickDispatcher);
        configure.a();
        progressBar = (CompressProgressBar) findViewById(R.id.v_progress_bar);
        countText = (TextView) findViewById(R.id.tv_counts);
        completeAnimView = (TaskCompleteAnimView) findViewById(R.id.task_complete_anim_view);
        okIcon = (ImageView) findViewById(R.id.iv_ok);
        resultText = (TextView) findViewById(R.id.tv_compress_result);
        resultLayout = findViewById(R.id.ll_clean_result);
        compressingLayout = findViewById(R.id.v_compressing);
        animView = (LottieAnimationView) findViewById(R.id.lottie_animation);
        // Registering the listener makes onAnimationComplete run when the completion animation
        // ends.
        if (completeAnimView != null) {
            completeAnimView.setTaskCompleteAnimViewListener(this);
        }
        String key = "photo_compress://images";
        // A null or empty array finishes the activity at once, so the presenter is never started
        // without photos.
        long[] data = (long[])TempStore.getInstance().take(key);
        if (data != null && data.length != 0) {
            int intExtra =
                    getIntent().getIntExtra("CompressQuality", 50);
            // The back callback is registered only when work actually starts.
            getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(
                    true
            ) {
                @Override
                public final void handleOnBackPressed() {
                    if (!canExit) {
                        finish();
                    } else {
                        new ConfirmExitDialogFragment().F(PhotoCompressingActivity.this, "ConfirmExitDialogFragment");
                    }
                }
            });
            ((CleanProgressView) presenterDelegate.getPresenter()).onFilesDeleted(data, intExtra);
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // The presenter may be absent at destroy time, so it is checked before being told to
        // finish.
        CleanProgressView presenter = (CleanProgressView) presenterDelegate.getPresenter();
        if (presenter != null) {
            presenter.onCleanFinished();
        }
        super.onDestroy();
    }

    /**
     * An exit confirmation with a confirm title, a message, an exit button handled by its
     * listener, and a cancel button with no listener, which only dismisses.
     */
    public static class ConfirmExitDialogFragment extends com.welvelix.common.ui.dialog.c.c_2<PhotoCompressingActivity> {
        @Override
        public final android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getContext());
            builder.g(R.string.confirm);
            builder.c(R.string.dialog_msg_app_exit_photo_compress);
            builder.e(R.string.exit, new com.applovin.impl.k8_2(this, 10), true);
            builder.d(R.string.cancel, null);
            return builder.a();
        }
    }
}
