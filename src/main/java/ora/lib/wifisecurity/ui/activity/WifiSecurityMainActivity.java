/*
 * A Wi-Fi security scan screen driven by its presenter, which calls the show* methods as the Wi-Fi
 * state changes. showConnectedWifi records scanStartTime and tells the presenter; after that, each
 * on*StageResult callback posts a reveal task timed against one of four shuffled random delays,
 * and onScanCompleted saves preference flags and posts the final task 7.5 to 9 s after the scan
 * start. Every delayed task runs on mainHandler, wrapped by createWeakTask. Pending tasks are
 * dropped when Wi-Fi is off or not connected, and when the activity is destroyed. The final page
 * shows scanResult through the interstitial base class.
 */
package ora.lib.wifisecurity.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ActionClickListener;

import ads.AdPlacementHelper;

import base.activity.BaseInterstitialActivity;

import app.browser.task.BrowserClickListener;

import clicks.ChangeWifiClickListener;
import clicks.WifiEnableClickListener;
import clicks.WifiUseClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.TitleBar;
import com.unity3d.services.ads.gmascar.managers.a;

import common.ActivityBase;

import compat.CompatUtils;

import contract.MainContract;
import contract.MainView;

import update.UpdateAction;

import io.bidmachine.media3.exoplayer.audio.b;
import io.bidmachine.media3.exoplayer.video.f;
import io.bidmachine.media3.exoplayer.video.h;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

import model.RiskItem;

import mvp.RequiresPresenter;

import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import app.virusscan.AntivirusComponent;

import app.foreground.SystemUtils;

import taskresult.TaskResultFragment;

import app.support.UiTaskRunnable;

import ui.layout.MiscHelper;

@RequiresPresenter(WifiSecurityMainPresenter.class)
public class WifiSecurityMainActivity extends BaseInterstitialActivity<MainContract> implements MainView, wifiview.WifiSecurityView, TaskResultFragment.ResultListener, ActivityBase {
    public static final int INITIAL_VALUE = 0;
    public TaskCompleteAnimView completeAnimView;
    public ViewFlipper flipper;
    /**
     * Main-thread handler that carries every delayed reveal and completion task; the only way to
     * cancel them is removeCallbacksAndMessages(null).
     */
    public final Handler mainHandler;
    public ViewGroup mainContainer;
    public View riskResultView;
    public View locationUnavailableView;
    public LottieAnimationView beldeRenView;
    public ViewGroup safeContainer;
    public ImageView okIconView;
    public TextView wifiNameView;
    public ImageView netAccessStateView;
    public ImageView wifiAuthStateView;
    public ImageView sslStripStateView;
    public ImageView sslSplitStateView;
    public LottieAnimationView connectingAnimView;
    public TextView wifiUnavailableTipView;
    public Button enableWifiButton;
    /**
     * Four reveal times in ms, measured from scanStartTime; index 0 to 3 is read by the first to
     * fourth stage callback.
     */
    public final DelayList delays;
    /**
     * Result shown on the final page; set by showWifiSwitchedResult, or filled with a no-threats
     * result in showScanResultPage if still null.
     */
    public AntivirusComponent scanResult;
    /**
     * Wall-clock ms at which the connected Wi-Fi was shown; stays 0 until showConnectedWifi runs.
     */
    public long scanStartTime = 0L;

    public WifiSecurityMainActivity() {
        // Randomized, shuffled delays after which the four scan stages show their results
        DelayList list = new DelayList();
        Random random = new Random();
        // Each value lies in its own 1000 ms window: 500–1499, 2500–3499, 4500–5499 and 6500–7499
        // ms. Because the windows do not overlap, the four reveal times are always more than 1000
        // ms apart.
        list.add(random.nextInt(1000) + 500l);
        list.add(random.nextInt(1000) + 2500l);
        list.add(random.nextInt(1000) + 4500l);
        list.add(random.nextInt(1000) + 6500l);
        // Shuffling decides which stage gets which window, so the stages may reveal in any order;
        // for example, stage one may land in the 6500 ms window.
        Collections.shuffle(list);

        delays = list;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * scanning takes precedence over safe: scanning shows the scanning icon and starts the rotate
     * animation, and otherwise the icon is safe or warn and any running animation is cleared.
     */
    public static void setStateIcon(ImageView view, boolean scanning, boolean safe) {
        int res;
        if (scanning) {
            res = R.drawable.ic_vector_security_scanning;
        } else if (safe) {
            res = R.drawable.ic_vector_security_safe;
        } else {
            res = R.drawable.ic_vector_security_warn;
        }

        view.setImageResource(res);
        if (scanning) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate);
            view.startAnimation(animation);
        } else {
            view.clearAnimation();
        }
    }

    @Override
    public final ArrayList getResultItems() {
        ArrayList res = new ArrayList();
        // A single title button with the white-list text; its click listener is built with this
        // activity and the code 2.
        BrowserClickListener listener = new BrowserClickListener(this, 2);
        res.add(new TitleBar.TitleButton(new TitleBar.ButtonIcon(), new TitleBar.ButtonText(R.string.title_white_list), listener));
        return res;
    }

    @Override
    public final void showWifiSwitchedResult() {
        SystemUtils.setLightStatusBar(this.getWindow(), false);
        SystemUtils.setStatusBarColor(this.getWindow(), CompatUtils.getColor(this, R.color.colorPrimary));
        this.mainContainer.setBackgroundColor(CompatUtils.getColor(this, R.color.colorPrimary));
        // The safe panel replaces the risk panel, and the tick icon scales up to full size over
        // 500 ms.
        this.safeContainer.setVisibility(View.VISIBLE);
        riskResultView.setVisibility(View.GONE);
        this.okIconView.setVisibility(View.VISIBLE);
        okIconView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).start();
        // Setting scanResult here keeps showScanResultPage from replacing it with the no-threats
        // default.
        this.scanResult = new AntivirusComponent(this.getString(R.string.title_wifi_security), this.getString(R.string.text_risky_wifi_switched));
        // UpdateAction runs 1000 ms later, twice the 500 ms scale-up of the tick icon.
        mainHandler.postDelayed(this.createWeakTask(new UpdateAction(this, 23)), 1000l);
    }

    @Override
    public final void hideLocationUnavailable() {
        // 8 is View.GONE; the presenter is told afterwards so it can resume the flow.
        this.locationUnavailableView.setVisibility(8);
        ((MainContract) this.presenterHolder.get()).onLocationUnavailableHidden();
    }

    @Override
    public final void onThirdStageResult(RiskItem item) {
        h task = new h(20, this, item);
        // Example: if delays.get(2) is 4800 and 1300 ms have passed since scanStartTime, the task
        // runs 3500 ms from now. If more than 4800 ms have passed, Math.max clamps the delay to 0
        // and the task runs at once.
        mainHandler.postDelayed(createWeakTask(task), Math.max(0l, delays.get(2) - (System.currentTimeMillis() - scanStartTime)));
    }

    @Override
    public final void startScanning() {
        // All four state icons switch to the rotating scanning icon until the stage tasks set
        // their final state.
        setStateIcon(this.netAccessStateView, true, false);
        setStateIcon(this.wifiAuthStateView, true, false);
        setStateIcon(this.sslStripStateView, true, false);
        setStateIcon(this.sslSplitStateView, true, false);
        beldeRenView.playAnimation();
    }

    @Override
    public final void onContinueChoice(boolean addToWhiteList) {
        // true hides the risk panel and asks the presenter to continue scanning; false closes the
        // screen.
        if (addToWhiteList) {
            riskResultView.setVisibility(View.GONE);
            ((MainContract) this.presenterHolder.get()).onContinueScan();
        } else {
            this.finish();
        }
    }

    @Override
    public final boolean shouldShowBack() {
        return true;
    }

    @Override
    public final void onFirstStageResult(RiskItem item) {
        UiTaskRunnable task = new UiTaskRunnable(14, this, item);
        // Same timing rule as the other stages, using delays index 0.
        mainHandler.postDelayed(createWeakTask(task), Math.max(0l, delays.get(0) - (System.currentTimeMillis() - scanStartTime)));
    }

    /**
     * getInterstitialPlacementName returns this id.
     */
    public final String getTrackingIdA() {
        return "I_TRA_WifiSecurity";
    }

    /**
     * getAdPlacementName returns this id.
     */
    public final String getTrackingIdB() {
        return "I_TRB_WifiSecurity";
    }

    public final void showScanResultPage() {
        // The no-threats result is used only when no earlier step has set scanResult.
        if (scanResult == null) {
            scanResult = new AntivirusComponent(this.getString(R.string.title_wifi_security), this.getString(R.string.text_no_threats_found));
        }
        // The base class receives the result, the ad placement "N_TR_WifiSecurity", the tick icon
        // and the number 500.
        this.showInterstitialFragment(12, R.id.main, this.scanResult, new AdPlacementHelper("N_TR_WifiSecurity"), this.okIconView, 500);
    }

    @Override
    public final void onFourthStageResult(RiskItem item) {
        a task = new a(28, this, item);
        // Stage four uses delays index 3.
        mainHandler.postDelayed(createWeakTask(task), Math.max(0l, delays.get(3) - (System.currentTimeMillis() - scanStartTime)));
    }

    public final UiTaskRunnable createWeakTask(Runnable task) {
        // Wraps the task with the code 13 and a WeakReference to this activity; every task that
        // goes to mainHandler is built through this method.
        return new UiTaskRunnable(13,new WeakReference<WifiSecurityMainActivity>(this), task);
    }

    @Override
    public final void onScanCompleted(Vector vector) {
        // Marks a finished scan in the "wifi_security" preferences, then schedules the final task.
        long currentTime = System.currentTimeMillis();

        // Mode 0 is Context.MODE_PRIVATE. Each apply() queues an asynchronous write, so the values
        // are in memory at once but may reach disk later.
        SharedPreferences preferences = getSharedPreferences("wifi_security", 0);
        SharedPreferences.Editor editor = null;
        if (preferences != null) {
            editor = preferences.edit();
        }

        if (editor != null) {
            editor.putLong("last_clean_threats_time", currentTime);
            editor.apply();
        }

        // The same file is opened again for the second flag; the two values are written in
        // separate commits.
        preferences = getSharedPreferences("wifi_security", 0);
        editor = null;
        if (preferences != null) {
            editor = preferences.edit();
        }

        if (editor != null) {
            editor.putBoolean("has_scanned_wifi_security", true);
            editor.apply();
        }

        // The final task carries the whole vector of results.
        f task = new f(13, this, vector);

        Random random = new Random();
        int delay = random.nextInt(1500);
        int min = 7500;
        // The target falls 7500–8999 ms after scanStartTime. Since the latest stage target is 7499
        // ms, this task normally fires after all four reveals; for example, with a random value of
        // 700 and 2000 ms elapsed, it runs 6200 ms from now.
        mainHandler.postDelayed(createWeakTask(task), Math.max(0l, min + delay - (System.currentTimeMillis() - scanStartTime)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_main);

        mainContainer = findViewById(R.id.main);
        flipper = findViewById(R.id.flipper);
        // The scanner flipper animates its page changes with the scan-in and scan-out animations.
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.virus_scan_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.virus_scan_out));

        wifiNameView = findViewById(R.id.tv_wifi_name);
        ((TextView)findViewById(R.id.tv_success)).setText(R.string.text_no_threats_found);
        safeContainer = findViewById(R.id.v_app_is_safe);
        okIconView = findViewById(R.id.iv_ok);
        completeAnimView = findViewById(R.id.task_complete_anim_view);
        riskResultView = findViewById(R.id.cl_risk_result);

        beldeRenView = findViewById(R.id.lav_scan_anim);

        connectingAnimView = findViewById(R.id.lav_wifi_connecting);
        wifiUnavailableTipView = findViewById(R.id.tv_wifi_not_available_tip);

        enableWifiButton = findViewById(R.id.btn_enable_wifi);
        netAccessStateView = findViewById(R.id.iv_net_access_state);
        wifiAuthStateView = findViewById(R.id.iv_wifi_auth_state);
        sslStripStateView = findViewById(R.id.iv_wifi_sslstrip_state);
        sslSplitStateView = findViewById(R.id.iv_wifi_sslsplit_state);
        locationUnavailableView = findViewById(R.id.cl_location_not_available);

        // These three buttons use listener code 0. WifiEnableClickListener and
        // WifiUseClickListener are reused with code 1 on the enable-Wi-Fi button in the
        // unavailable and not-connected states.
        findViewById(R.id.btn_enable_location).setOnClickListener(new WifiEnableClickListener(this, 0));
        findViewById(R.id.btn_still_use).setOnClickListener(new WifiUseClickListener(this, 0));
        findViewById(R.id.btn_change_wifi).setOnClickListener(new ChangeWifiClickListener(this, 0));

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_wifi_security);
        // titleMode is set on the configure's titleBar directly, before apply() pushes the
        // settings to the view.
        configure.titleBar.titleMode = 0;
        configure.setBackClickListener(new ActionClickListener(this, 21));
        configure.apply();

        // The presenter starts only after every view field above is bound, because its callbacks
        // into the show* methods use those fields.
        this.presenterHolder.get().start();
    }

    @Override
    public final void onDestroy() {
        // Drops every pending reveal and completion task so none runs against a destroyed
        // activity.
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onSecondStageResult(RiskItem item) {
        b task = new b(22, this, item);
        mainHandler.postDelayed(createWeakTask(task), Math.max(0l, delays.get(1) - (System.currentTimeMillis() - scanStartTime)));
    }

    @Override
    public final void showWifiUnavailable() {
        // Cancels any scan reveals still pending, because the scan views are hidden below.
        mainHandler.removeCallbacksAndMessages(null);

        findViewById(R.id.cl_wifi_not_available).setVisibility(View.VISIBLE);
        flipper.setVisibility(View.GONE);
        findViewById(R.id.iv_wifi_not_available_logo).setVisibility(View.VISIBLE);

        connectingAnimView.setVisibility(View.GONE);
        connectingAnimView.cancelAnimation();
        // In the Wi-Fi-off state the button uses WifiEnableClickListener with code 1, and the
        // static logo is shown instead of the connecting animation.
        enableWifiButton.setText(R.string.text_enable_wifi);
        wifiUnavailableTipView.setText(R.string.text_wifi_not_enable);
        enableWifiButton.setOnClickListener(new WifiEnableClickListener(this, 1));

    }

    @Override
    public final void showLocationUnavailable() {
        locationUnavailableView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showConnectedWifi(String wifiName) {
        findViewById(R.id.cl_wifi_not_available).setVisibility(View.GONE);
        flipper.setVisibility(View.VISIBLE);

        connectingAnimView.setVisibility(View.GONE);
        connectingAnimView.cancelAnimation();

        wifiNameView.setText(wifiName);
        ((TextView) findViewById(R.id.tv_risk_wifi_name)).setText(wifiName);

        // scanStartTime must be set before the presenter is notified, because every stage delay is
        // measured from it. While it is still 0, the elapsed time is the whole epoch time and each
        // delay clamps to 0.
        scanStartTime = System.currentTimeMillis();

        ((MainContract) presenterHolder.get()).onWifiConnectedShown();
    }

    @Override
    public final void showWifiNotConnected() {
        // Also clears pending reveals, then shows the not-available panel with a playing
        // connecting animation instead of the logo.
        mainHandler.removeCallbacksAndMessages(null);

        findViewById(R.id.cl_wifi_not_available).setVisibility(View.VISIBLE);
        flipper.setVisibility(View.GONE);
        findViewById(R.id.iv_wifi_not_available_logo).setVisibility(View.GONE);

        connectingAnimView.setVisibility(View.VISIBLE);
        connectingAnimView.playAnimation();
        enableWifiButton.setText(this.getString(R.string.text_choose_wifi));
        wifiUnavailableTipView.setText(R.string.text_wifi_not_connected);
        // The button here uses WifiUseClickListener with code 1, while the Wi-Fi-off state uses
        // WifiEnableClickListener.
        enableWifiButton.setOnClickListener(new WifiUseClickListener(this, 1));
    }

    /**
     * Row holder for RiskListAdapter; inflates the Wi-Fi risk item layout without attaching it and
     * keeps its message TextView.
     */
    public static final class RiskViewHolder extends RecyclerView.ViewHolder {
        public final TextView riskMessageView;

        public RiskViewHolder(ViewGroup parent) {
            super(MiscHelper.inflateView(parent, R.layout.list_item_wifi_risk_item, parent, false));
            riskMessageView = itemView.findViewById(R.id.tv_risk_message);
        }
    }

    // The interstitial base class asks for these under its own names.
    @Override
    public final String getAdPlacementName() {
        // The B tracking id goes out as the ad placement name.
        return getTrackingIdB();
    }

    @Override
    public final String getInterstitialPlacementName() {
        // The A tracking id goes out as the interstitial placement name.
        return getTrackingIdA();
    }

    @Override
    public final void onTaskResultAfterAd() {
        // After the ad step, the result page opens with scanResult, or with the no-threats default
        // if none was set.
        showScanResultPage();
    }
}
