/*
 * Start-up screen that stands in front of the main screen until an interstitial is ready or a time
 * limit passes. onCreate lists a single loading step, starts the ring animation and begins polling
 * through waitAndComplete on a main-thread Handler. onInitComplete then clears the steps' loading
 * state and enables the next button. NextStepCallback is what the interstitial step reports to.
 * Every outcome but onShown ends in gotoNextStep, which replaces this screen with the main one.
 */
package ora.lib.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.analytics.Logger2;
import app.ui.click.ActionClickListener;
import app.ui.list.InitEngineAdapter;
import app.utils.InterstitialUtil;
import base.activity.BaseFinishActivity;
import initengine.InitEngineItem;
import mvp.BaseView;
import ads.AdType;

import ora.lib.main.ui.view.InitEngineRingAnimView;
import phone.master.ui.activity.MainActivity;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Shows the engine's start-up steps with a ring animation; when they are done the button leads,
 * after an interstitial if one is ready, to the main screen.
 */
public class InitEngineActivity extends BaseFinishActivity<BaseView> {

    public static final Logger2 LOG = new Logger2("InitEngineActivity");
    /**
     * Bound to the main looper, so the polling runnables and onInitComplete run on the UI thread
     * and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public InitEngineAdapter itemAdapter;
    /** The same adapter; older callers name it so. */
    public InitEngineAdapter adapter;
    public InitEngineRingAnimView ringAnimView;
    public View nextButton;
    /** Set once the start-up steps are done; the button does nothing before. */
    public boolean hasStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_engine);
        ringAnimView = findViewById(R.id.v_ring_anim);
        RecyclerView recyclerView = findViewById(R.id.rv_init_engine_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new InitEngineAdapter(this);
        adapter = itemAdapter;
        ArrayList<InitEngineItem> items = new ArrayList<>();
        items.add(new InitEngineItem(R.drawable.ic_init_engine_item_processing, getString(R.string.loading)));
        // The list is set before the adapter is attached, so the first layout already shows the
        // loading step.
        itemAdapter.items = items;
        recyclerView.setAdapter(itemAdapter);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new ActionClickListener(this, 1));
        // The ring sweeps from 0 to 342 degrees over 1.5 s, whatever the length of the wait below.
        ringAnimView.animateSweepAngle(0f, 342f, 1500L, null);
        // 200 ms between checks and 30 checks at most, so the screen completes within about 6 s
        // even if no interstitial becomes ready.
        waitAndComplete(null, 200L, 30);
    }

    /** Waits, up to retriesLeft times delayMillis, for the interstitial, then completes. */
    public void waitAndComplete(Object result, long delayMillis, int retriesLeft) {
        // Reached directly once the retries are used up, e.g. the 31st call after 30 failed
        // checks, with no extra delay.
        if (retriesLeft <= 0) {
            onInitComplete(result);
            return;
        }
        handler.postDelayed(() -> {
            com.velvotra.core.AdsManager adsManager = com.velvotra.core.AdsManager.getInstance();
            com.velvotra.core.AdsManager.InterstitialAdPresenter presenter = adsManager.interstitialAdPresenter;
            // Nothing to wait for when no interstitial may show here, or when it is ready.
            if (!adsManager.canShowAd(AdType.Interstitial, "I_InitEngine") || (presenter != null && presenter.isReady())) {
                onInitComplete(result);
            } else {
                // Each miss schedules one more delayed check with one retry fewer, so only one
                // check is ever pending.
                waitAndComplete(result, delayMillis, retriesLeft - 1);
            }
        }, delayMillis);
    }

    public void onInitComplete(Object result) {
        // The delayed checks can outlive the screen; once it is finishing, no views or flags are
        // updated.
        if (isFinishing()) {
            return;
        }
        LOG.debug("==> onInitComplete");
        hasStarted = true;
        if (itemAdapter.items != null) {
            for (InitEngineItem item : itemAdapter.items) {
                // Both flags are cleared on every item so no row keeps a loading or in-progress
                // state.
                item.loading = false;
                item.inProgress = false;
            }
        }
        // The whole list is rebound because every item changed.
        itemAdapter.notifyDataSetChanged();
        nextButton.setEnabled(true);
    }

    public void gotoNextStep() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen, so going back from the main screen does not return here.
        finish();
    }

    /** Goes on to the main screen whether or not the interstitial showed. */
    public static final class NextStepCallback implements InterstitialUtil.InterstitialCallback {
        public final InitEngineActivity activity;

        public NextStepCallback(InitEngineActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onShown() {
        }

        @Override
        public void onFailed(android.app.Activity failedActivity) {
            // A failed ad still leads on, so a missing interstitial does not leave the user on
            // this screen.
            activity.gotoNextStep();
        }

        @Override
        public void onClosed() {
            activity.gotoNextStep();
        }
    }
}
