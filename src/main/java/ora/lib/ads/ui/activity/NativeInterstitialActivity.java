/*
 * Shows a native ad as a full-screen interstitial and reports show, failure and dismissal through
 * a caller-supplied Callback. The callback passes from start to onCreate through DataRepository,
 * under a random per-launch id carried in the intent. If no callback is found, the activity just
 * finishes. If no native ad is ready, it finishes and calls onFail. Otherwise it creates a
 * presenter and calls onShow, and onDestroy later destroys it and calls onDismiss. Back presses do
 * nothing until canFinish is true.
 */
package ora.lib.ads.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import callbacks.CloseButtonCallback;

import common.DataRepository;

import io.bidmachine.media3.exoplayer.s_2;

import java.util.UUID;

import logging.Logger;

import browserbase.BaseMvpActivity;

import ora.lib.ads.ui.view.CountDownProgressButton;

import com.velvotra.core.AdsManager;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.Presenter;

public class NativeInterstitialActivity extends BaseMvpActivity<Presenter> {
    public static final Logger LOG =
            new Logger("NativeInterstitialActivity");
    public CountDownProgressButton closeButton;
    public ViewGroup adContainer;
    public ViewGroup placeholder;
    public NativeInterstitialActivity.Callback callback;
    public String callbackId;
    public String sceneId;
    public AdsManager.NativeAdPresenter2 ad;
    public boolean canFinish;

    public static void start(Activity activity, String sceneId,
                             NativeInterstitialActivity.Callback callback) {
        String callbackId =
                "native_interstitial://callback/" + UUID.randomUUID();
        DataRepository.getInstance().put(callback, callbackId);
        Intent intent = new Intent(activity, NativeInterstitialActivity.class);
        intent.putExtra("scene_id", sceneId);
        intent.putExtra("data_repo_callback_id", callbackId);
        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_interstitial);
        ViewGroup adArea = findViewById(R.id.v_ad_area);
        adContainer = adArea.findViewById(R.id.ll_ad_container);
        placeholder = adArea.findViewById(R.id.rl_native_ad_placeholder_5);
        closeButton = findViewById(R.id.btn_close);
        closeButton.setCallback(new CloseButtonCallback(this));
        Intent intent = getIntent();
        sceneId = intent.getStringExtra("scene_id");
        callbackId = intent.getStringExtra("data_repo_callback_id");
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            // Back only leaves once closing is allowed
            @Override
            public final void handleOnBackPressed() {
                // canFinish starts false, so back does nothing until other code sets it.
                if (canFinish) {
                    finish();
                }
            }
        });
        callback =
                (NativeInterstitialActivity.Callback) DataRepository.getInstance().get(callbackId);
        // ad is still null here, so onDestroy skips onDismiss.
        if (callback == null) {
            finish();
            return;
        }
        if (AdsManager.getInstance().isNativeAdReady()) {
            ad = AdsManager.getInstance().createNativeAdPresenter(new s_2(this, 5));
            callback.onShow();
        } else {
            LOG.info("Native ad is not ready, finish directly");
            // finish comes before onFail, and ad stays null, so onDismiss never follows this
            // failure.
            finish();
            callback.onFail();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Re-stores the callback under the same id so that onCreate of a recreated instance,
        // reading the id from the same intent, can find it again.
        DataRepository.getInstance().put(callback, callbackId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
            // onDismiss depends on a presenter having been created, and ad is cleared first, so a
            // successful onShow is followed by at most one onDismiss.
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
