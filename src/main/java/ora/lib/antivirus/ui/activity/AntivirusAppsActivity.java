package ora.lib.antivirus.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.Logger2;

import app.callback.ActionRunnable;

import app.feature.JumpIntentHandler;

import app.foreground.SystemUtils;

import app.listeners.ActivityClickListener;
import app.listeners.ClickListenerD;
import app.listeners.MainClickListener;

import app.ui.dialog.MultiActionClickListener;

import app.virusscan.AntivirusComponent;

import base.activity.BaseInterstitialActivity;

import com.airbnb.lottie.LottieAnimationView;

import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.TitleBar;

import analytics.AnalyticsTracker;

import ads.AdPlacementHelper;

import appinfo.InstalledApp;

import contract.ScanPresenter;
import app.antivirus.ui.ScanResultView;

import mvp.RequiresPresenter;

import compat.CompatUtils;

import java.util.HashMap;

import ora.lib.antivirus.ui.presenter.AntivirusAppsPresenter;
import ora.lib.common.avengine.model.ScanResult;
import ora.lib.main.ui.view.TaskCompleteAnimView;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(AntivirusAppsPresenter.class)
public class AntivirusAppsActivity extends BaseInterstitialActivity<ScanPresenter> implements ScanResultView, TaskCompleteAnimView.TaskCompleteListener {
    public static final Logger2 LOG2 = new Logger2("AntivirusAppsActivity");
    public View appSafeView;
    /**
     * Model for the scanned package. Glide loads the app icon from it into both icon views, and
     * its label is shown as the app name.
     */
    public InstalledApp appModel;
    /**
     * Animates mainView's background between safeColor and dangerColor: start() moves it toward
     * danger, and reverse() moves it back toward safe.
     */
    public ObjectAnimator backgroundAnimator;
    public int dangerColor;
    public View mainView;
    public String packageName;
    public LottieAnimationView beldeRenView;
    /**
     * Result object built from a title and a message. It is set on each safe path before
     * showSafeResult runs, and showResultAfterAnimation reads it.
     */
    public AntivirusComponent scanResultInfo;
    public TextView scanSummaryView;
    public int safeColor;
    public View scanningView;
    public TaskCompleteAnimView taskCompleteView;
    public TitleBar titleBar;
    public final AdPlacementHelper tracker = new AdPlacementHelper("N_TR_AntivirusApps");
    public View virusDetectedView;
    public ImageView okIconView;

    @Override
    public final void onAnimationComplete(TaskCompleteAnimView taskCompleteAnimView) {
        // Runs one second after the task-complete animation ends. It is posted on mainView, so it
        // runs on the UI thread.
        this.mainView.postDelayed(new ActionRunnable(this, 23), 1000L);
    }

    /**
     * Confirmation dialog for adding the scanned app to the ignore list. The confirm button
     * carries the action, and the cancel button is given no listener.
     */
    public static class IgnoreDialog extends ThDialog.BaseDialogFragment<AntivirusAppsActivity> {
        public static final int ZERO = 0;

        @Override // androidx.fragment.app.DialogFragment
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThDialog.ThDialogBuilder thDialogBuilder = new ThDialog.ThDialogBuilder(getContext());
            thDialogBuilder.setTitle(R.string.text_ask_add_to_ignore_list);
            thDialogBuilder.setMessage(R.string.text_msg_confirm_add_app_to_ignore_list);
            thDialogBuilder.setPositiveButton(R.string.confirm, new MultiActionClickListener(this, 1), true);
            thDialogBuilder.setNegativeButton(R.string.cancel, null);
            return thDialogBuilder.create();
        }
    }

    public final void showResultAfterAnimation() {
        getIntent();
        // Only loads the jump handler class
        Logger2 jumpLog = JumpIntentHandler.LOG;
        // Passes the stored result object, the ad tracker and the OK icon to the base class's
        // interstitial fragment inside R.id.main.
        showInterstitialFragment(11, R.id.main, this.scanResultInfo, this.tracker, this.okIconView, 500);
    }

    @Override
    public final void showScanning() {
        // 0 is View.VISIBLE. The scanning view and its Lottie animation start together.
        this.scanningView.setVisibility(0);
        this.beldeRenView.playAnimation();
    }

    @Override
    public final void showUninstalled() {
        // 8 is View.GONE. The scanning view is removed and the title bar shown, as in
        // showScanResult.
        this.scanningView.setVisibility(8);
        this.titleBar.setVisibility(0);
        ((TextView) findViewById(R.id.tv_success)).setText(R.string.result_app_has_uninstalled);
        this.scanResultInfo = new AntivirusComponent(getString(R.string.title_antivirus), getString(R.string.result_app_has_uninstalled));
        showSafeResult();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    public final String getEventNameA() {
        return "I_TRA_AntivirusSingleApp";
    }

    public final String getEventNameB() {
        return "I_TRB_AntivirusSingleApp";
    }

    @Override
    public final void showNoVirusResult() {
        this.virusDetectedView.setVisibility(8);
        // Reverses the background animation so that it ends on the safe colour.
        this.backgroundAnimator.reverse();
        this.scanResultInfo = new AntivirusComponent(getResources().getString(R.string.title_antivirus), getResources().getString(R.string.text_no_virus_threat_found));
        showSafeResult();
    }

    @Override
    public final void showScanResult(ScanResult scanResult) {
        this.beldeRenView.cancelAnimation();
        this.scanningView.setVisibility(8);
        this.titleBar.setVisibility(0);
        // A score above 6 counts as infected. A score of 7 shows the danger state, while a score
        // of 6 or lower, or a null result, falls through to the safe summary.
        if (scanResult != null && scanResult.score > 6) {
            LOG2.warning("Show virus detected, scanResult: " + scanResult, null);
            this.scanSummaryView.setText(scanResult.detail);
            // Starts the 500 ms safe-to-danger background fade.
            this.backgroundAnimator.start();
            this.virusDetectedView.setVisibility(0);
            SystemUtils.setStatusBarColor(getWindow(), this.dangerColor);
            SystemUtils.setLightStatusBar(getWindow(), false);
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
            HashMap hashMap = new HashMap();
            hashMap.put("score", Integer.valueOf(scanResult.score));
            hashMap.put("package_name", this.packageName);
            // Logs the detection with its score and package name. This path returns without
            // setting scanResultInfo or calling showSafeResult, so no task-complete step follows
            // it.
            analyticsTracker.logEvent("OTH_VirusDetected", hashMap);
            return;
        }
        this.scanResultInfo = new AntivirusComponent(getResources().getString(R.string.title_antivirus), getResources().getString(R.string.text_no_virus_threat_found));
        showSafeResult();
    }

    public final void showSafeResult() {
        this.appSafeView.setVisibility(0);
        SystemUtils.setStatusBarColor(getWindow(), this.safeColor);
        SystemUtils.setLightStatusBar(getWindow(), false);
        // When its animation finishes, the task-complete view calls onAnimationComplete on this
        // activity through the listener set in onCreate.
        this.taskCompleteView.setVisibility(0);
        this.taskCompleteView.startAnimation();
    }

    @Override // android.app.Activity
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // A result for request code 1 with the package no longer installed undoes the danger state
        // and shows the safe summary. Any other combination leaves the screen as it is.
        if (i == 1 && !SystemUtils.isAppInstalled(this, this.packageName)) {
            this.virusDetectedView.setVisibility(8);
            this.backgroundAnimator.reverse();
            SystemUtils.setStatusBarColor(getWindow(), this.safeColor);
            SystemUtils.setLightStatusBar(getWindow(), false);
            this.scanResultInfo = new AntivirusComponent(getResources().getString(R.string.title_antivirus), getResources().getString(R.string.text_no_virus_threat_found));
            showSafeResult();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_antivirus_apps);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // A package name is required. With no intent or an empty name, the activity finishes at
        // once, before any view is wired.
        String stringExtra = intent.getStringExtra("avsa://package_name");
        this.packageName = stringExtra;
        if (TextUtils.isEmpty(stringExtra)) {
            finish();
            return;
        }
        this.appModel = new InstalledApp(this.packageName);
        this.appModel.setAppName(SystemUtils.getAppLabel(this, this.packageName));
        this.mainView = findViewById(R.id.main);
        this.okIconView = (ImageView) findViewById(R.id.iv_ok);
        this.virusDetectedView = findViewById(R.id.v_virus_detected);
        this.appSafeView = findViewById(R.id.v_app_is_safe);
        this.scanningView = findViewById(R.id.cl_scanning);
        this.beldeRenView = (LottieAnimationView) findViewById(R.id.lav_anim);
        ImageView imageView = (ImageView) findViewById(R.id.iv_icon);
        this.scanSummaryView = (TextView) findViewById(R.id.tv_scan_summary);
        ((TextView) findViewById(R.id.tv_app_name)).setText(this.appModel.appName);
        TaskCompleteAnimView taskCompleteAnimView = (TaskCompleteAnimView) findViewById(R.id.task_complete_anim_view);
        this.taskCompleteView = taskCompleteAnimView;
        taskCompleteAnimView.setTaskCompleteAnimViewListener(this);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.titleBar = titleBar;
        TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.titleStyle = 0;
        configure.setTitle(R.string.title_antivirus);
        configure.setBackButtonListener(new MainClickListener(this, 12));
        configure.apply();
        // The Lottie scan animation loads its JSON file and its image folder from the app's
        // assets.
        this.beldeRenView.setImageAssetsFolder("lottie/antivirus/antivirus_scan_app/images");
        this.beldeRenView.setAnimation("lottie/antivirus/antivirus_scan_app/data.json");
        com.bumptech.glide.Glide.with(this).load(this.appModel).into(imageView);
        View findViewById = this.virusDetectedView.findViewById(R.id.tv_add_ignore_list);
        View findViewById2 = this.virusDetectedView.findViewById(R.id.btn_uninstall);
        ImageView imageView2 = (ImageView) this.virusDetectedView.findViewById(R.id.iv_app_logo);
        findViewById.setOnClickListener(new ActivityClickListener(this, 12));
        findViewById2.setOnClickListener(new ClickListenerD(this, 7));
        com.bumptech.glide.Glide.with(this).load(this.appModel).into(imageView2);
        this.safeColor = CompatUtils.getColor(this, R.color.antivirus_safe_01);
        this.dangerColor = CompatUtils.getColor(this, R.color.antivirus_danger_01);
        // ArgbEvaluator blends each colour channel separately. Plain int interpolation of packed
        // colours would pass through unrelated colours on the way.
        ObjectAnimator ofInt = ObjectAnimator.ofInt(this.mainView, "backgroundColor", this.safeColor, this.dangerColor);
        this.backgroundAnimator = ofInt;
        ofInt.setDuration(500L);
        this.backgroundAnimator.setEvaluator(new ArgbEvaluator());
        // Only a fresh start triggers a scan. A recreated activity that has saved state does not
        // ask the presenter to scan again.
        if (bundle == null) {
            ((ScanPresenter) presenterHolder.getPresenter()).scanApp(this.packageName);
        }
    }

    // The interstitial base class asks for these under its own names.
    @Override
    public final String getAdPlacementName() {
        return getEventNameB();
    }

    @Override
    public final String getInterstitialPlacementName() {
        return getEventNameA();
    }

    /**
     * This after-ad hook from the base class leads to the interstitial result display.
     */
    @Override
    public final void onTaskResultAfterAd() {
        showResultAfterAnimation();
    }
}
