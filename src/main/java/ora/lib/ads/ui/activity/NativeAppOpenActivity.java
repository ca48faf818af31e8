/*
 * Shows a native ad full screen when the app is opened and reports the outcome to the caller.
 * start stores the caller's Callback in DataRepository under a fresh id and puts that id and the
 * scene id in the launch intent. onCreate reads them back and finishes at once if no callback is
 * found. Otherwise it builds an ad presenter and calls onShow, or finishes and calls onFail when
 * no native ad is ready. onDestroy releases the presenter and calls onDismiss only if one was
 * built.
 */
package ora.lib.ads.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ads.util.AdUtils;

import activitybase.BaseActivity;

import common.DataRepository;

import app.remoteconfig.RemoteConfig;

import io.bidmachine.ads.networks.gam.k_2;

import java.util.UUID;

import logging.Logger;

import browserbase.BaseMvpActivity;

import ora.lib.ads.ui.view.NativeAppOpenTopBar;

import com.velvotra.core.AdsManager;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.Presenter;

import runnables.ViewRunnable;

public class NativeAppOpenActivity extends BaseMvpActivity<Presenter> {
    public static final Logger LOG = new Logger("NativeAppOpenActivity");
    public Callback callback;
    public String callbackId;
    public AdsManager.NativeAdPresenter2 ad;
    public ViewGroup adContainer;
    public ViewGroup placeholder;
    public NativeAppOpenTopBar topBar;
    public String sceneId;

    /**
     * The random UUID gives each launch its own repository key, so launches cannot overwrite each
     * other's callback; the callback goes through the repository because an interface instance
     * can't be put in an intent extra.
     */
    public static void start(BaseActivity context, String sceneId, Callback callback) {
        String callbackId = "native_app_open://callback/" + UUID.randomUUID();
        DataRepository.getInstance().put(callback, callbackId);
        Intent intent = new Intent(context, NativeAppOpenActivity.class);
        intent.putExtra("scene_id", sceneId);
        intent.putExtra("data_repo_callback_id", callbackId);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Passing zero for both animation ids before super.onCreate makes the activity appear with
        // no transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_app_open);
        ViewGroup adArea = findViewById(R.id.v_ad_area);
        adContainer = adArea.findViewById(R.id.ll_ad_container);
        placeholder = adArea.findViewById(R.id.rl_native_ad_placeholder_5);
        topBar = findViewById(R.id.top_bar);
        topBar.setCallback(new io.bidmachine.ads.networks.mraid.c(this, 14));
        Intent intent = getIntent();
        sceneId = intent.getStringExtra("scene_id");
        callbackId = intent.getStringExtra("data_repo_callback_id");
        getOnBackPressedDispatcher().addCallback(this, new NativeAppOpenActivityBackCallback(true));
        callback = (Callback) DataRepository.getInstance().get(callbackId);
        // On this path ad is still null, so onDestroy sends no onDismiss.
        if (callback == null) {
            finish();
            return;
        }
        if (AdsManager.getInstance().isNativeAdReady()) {
            ad = AdsManager.getInstance().createNativeAdPresenter(new k_2(this, 8));
            Logger adLogger = AdUtils.logger;
            // postDelayed uses this value as milliseconds; 3000 is passed together with the ads
            // and NativeAppOpenLoadingDuration keys.
            long loadingDuration = RemoteConfig.getInstance().getLong(3000L, "ads", "NativeAppOpenLoadingDuration");
            // Show the loading indicator in the top bar for the configured duration
            topBar.continueText.setVisibility(View.INVISIBLE);
            topBar.progressBar.setVisibility(View.VISIBLE);
            topBar.nextIcon.setVisibility(View.GONE);
            topBar.clickable = false;
            topBar.postDelayed(new ViewRunnable(topBar, 22), loadingDuration);
            callback.onShow();
        } else {
            LOG.info("Native ad is not ready, finish directly");
            // finish is requested before onFail, and ad stays null, so onDestroy never adds an
            // onDismiss after this failure.
            finish();
            callback.onFail();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Puts the callback back under the same id before state is saved, so a recreated instance,
        // which reads the id from the same intent, can look it up again in onCreate.
        DataRepository.getInstance().put(callback, callbackId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
            callback.onDismiss();
        }
        super.onDestroy();
    }

    public interface Callback {
        void onShow();
        void onFail();
        void onDismiss();
    }
}
