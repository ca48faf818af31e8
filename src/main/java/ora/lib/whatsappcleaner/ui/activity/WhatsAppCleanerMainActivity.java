/*
 * Runs the main cleaner screen: it asks for storage access, starts a presenter scan on each start
 * once access is granted, and shows the total junk size with a per-type list of results. The first
 * result is held until at least 4000 ms have passed since requestTime, and a prepare timeout can
 * show the preparing animation meanwhile. setState switches between the preparing, scanning and
 * result views. Delayed work is posted on one main-thread handler that is cleared on destroy, and
 * finish is routed through an interstitial whose callbacks close the activity.
 */
package ora.lib.whatsappcleaner.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import applock.anim.SwitchTask;
import adapters.JunkMessageAdapter2;
import app.utils.InterstitialUtil;
import app.analytics.Logger2;
import app.ui.callback3.ActivityActionHandler;
import app.cleaner.listener.NavigationClickListener;
import app.mivenix.UiActionTask;
import app.foreground.StringUtils;

import base.activity.BaseStoragePermissionActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import cleanercontract.MainContract;
import contract.MainContractView;
import data.ScanResult;
import common.ActivityBase;
import mvp.RequiresPresenter;

import ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerMainPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(WhatsAppCleanerMainPresenter.class)
public class WhatsAppCleanerMainActivity extends BaseStoragePermissionActivity<MainContract>
        implements MainContractView, ActivityBase {

    public static final Logger2 LOG = new Logger2("WhatsAppCleanerMainActivity");
    public static final Logger2 LOGGER = LOG;

    public JunkMessageAdapter2 junkAdapter;
    public LottieAnimationView scanAnimation;
    public ThinkRecyclerView junkRecyclerView;
    public View preparingView;
    public View scanView;
    public TextView totalSizeText;
    public TextView sizeUnitText;

    /**
     * Delayed state changes are posted here so that onDestroy can drop them all at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 0, which matches no state that setState shows, so the first call with any nonzero
     * state applies.
     */
    public int currentState;
    /**
     * True until the first scan result. It gates the delayed reveal and lets onPrepareTimeout act
     * only before results are shown.
     */
    public boolean isFirstShow = true;

    @Override
    public final int getPermissionRequestCode() {
        return R.string.title_whatsapp_cleaner;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_whatsapp_cleaner_main);

        ArrayList<TitleBar.MenuItem> titleItems = new ArrayList<>();

        TitleBar.MenuItem recycleBinItem = new TitleBar.MenuItem(
                new TitleBar.IconResource(R.drawable.ic_vector_recycling_bin),
                new TitleBar.TextResource(R.string.recycle_bin),
                new ActivityActionHandler(this, 7));
        titleItems.add(recycleBinItem);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_whatsapp_cleaner);
        titleBar.menuItems = titleItems;
        configure.setOnBackClickListener(new NavigationClickListener(this, 0));
        configure.apply();

        preparingView = findViewById(R.id.rl_preparing);
        scanView = findViewById(R.id.v_scan);
        scanAnimation = findViewById(R.id.lottie_animation);
        totalSizeText = findViewById(R.id.tv_total_size);
        sizeUnitText = findViewById(R.id.tv_size_unit);
        junkRecyclerView = findViewById(R.id.rv_junk);
        junkAdapter = new JunkMessageAdapter2(this);
        junkRecyclerView.setAdapter(junkAdapter);
        // adapterListener is a field initialiser, so it exists before onCreate runs even though it
        // is declared lower in the class.
        junkAdapter.itemClickListener = adapterListener;
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager llm = new LinearLayoutManager(this, 1, false);
        junkRecyclerView.setLayoutManager(llm);
        junkRecyclerView.setHasFixedSize(true);

        requestStoragePermission();

        // Only on a fresh launch, not on recreation, this records in private preferences that the
        // cleaner has been entered.
        if (savedInstanceState == null) {

            SharedPreferences sharedPreferences =
                    getSharedPreferences("whatsapp_cleaner", 0);
            SharedPreferences.Editor editor;
            if (sharedPreferences == null) {
                editor = null;
            } else {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putBoolean("has_entered_whatsapp_cleaner", true);
                editor.apply();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Drops every pending post from this handler, so no delayed state change touches views
        // after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Runs on every start, so coming back to the screen rescans; without permission, nothing
        // starts here.
        if (hasStoragePermission()) {
            ((MainContract) presenterDelegate.getPresenter()).startScan();
        }
    }

    @Override
    public final void startScan() {
        ((MainContract) presenterDelegate.getPresenter()).startScan();
    }

    @Override
    public final void showScanResult(ScanResult result) {
        if (isFirstShow) {
            long duration = 4000;
            // Example: if the request was 1500 ms ago, delayTime is 2500 and the state change
            // waits that long; if it was 5000 ms ago, delayTime is -1000 and state 2 is set at
            // once.
            long delayTime = duration - (SystemClock.elapsedRealtime() - requestTime);
            if (delayTime <= 0) {
                setState(2);
            } else {
                mainHandler.postDelayed(new UiActionTask(this, 20), delayTime);
            }

            // This task is posted on the first result either way. Handler treats a negative delay
            // as zero, so in the late case it runs on the next loop pass.
            mainHandler.postDelayed(new SwitchTask(this, 10), delayTime);

            // Cleared here so that later results only refresh the numbers and the list.
            isFirstShow = false;
        }

        String string = StringUtils.formatSize(1, result.totalSize);
        // Splits at the last space, so a text like "12.5 MB" gives "12.5" and "MB". The formatted
        // text must contain a space, or substring throws.
        int index = string.lastIndexOf(" ");
        String val = string.substring(0, index);
        totalSizeText.setText(val);

        String val2 = string.substring(index + 1);
        sizeUnitText.setText(val2);

        junkAdapter.junkItems = result.junkItems;
        junkAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDataRefreshed() {

    }

    @Override
    public final void onCleanCompleted() {

    }

    @Override
    public final void onPrepareTimeout() {
        // Ignored while finishing and after the first result, so a late timeout cannot pull a
        // shown result back to the preparing view.
        if (!isFinishing()) {
            if (isFirstShow) {
                setState(1);
            }
        }
    }

    @Override
    public final String getCustomTitle() {
        return null;
    }

    @Override
    public final String getCustomSubtitle() {
        return null;
    }

    public final void setState(int state) {
        // A repeated call with the current state returns early, so the animation is not restarted.
        if (currentState == state) {
            return;
        }

        currentState = state;

        if (state == 1) {
            // Show preparing view
            preparingView.setVisibility(View.VISIBLE);
            scanView.setVisibility(View.GONE);
            // The asset folder is set before the animation file, so the animation's images load
            // from that folder.
            scanAnimation.setImageAssetsFolder("lottie/whatsapp_cleaner/prepare/images");
            scanAnimation.setAnimation("lottie/whatsapp_cleaner/prepare/data.json");
            scanAnimation.playAnimation();
        } else if (state == 2) {
            // Show scan view with the list hidden
            scanAnimation.cancelAnimation();
            preparingView.setVisibility(View.GONE);
            scanView.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the list's space in the layout while scanning.
            junkRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            // Show result view
            preparingView.setVisibility(View.GONE);
            scanView.setVisibility(View.VISIBLE);
            junkRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final JunkMessageAdapter2.ItemClickListener adapterListener = new AdapterListener(this);

    /** The list's item listener: a tap on a message type opens its files from this activity. */
    public static final class AdapterListener implements JunkMessageAdapter2.ItemClickListener {
        public final WhatsAppCleanerMainActivity activity;

        public AdapterListener(WhatsAppCleanerMainActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public final void finish() {
        // Closing is handed to the interstitial helper. The activity ends when a callback below
        // calls finishActivity, whether the ad showed or failed.
        InterstitialUtil.showInterstitialIfReady(this, "I_WhatsAppCleaner", interstitialCallback);
    }

    /**
     * Shown and failed both call finishActivity, so the activity closes whether or not the ad
     * appears.
     */
    private final InterstitialUtil.InterstitialCallback interstitialCallback = new InterstitialUtil.InterstitialCallback() {
        @Override
        public void onShown() {
            finishActivity();
        }

        @Override
        public void onFailed(Activity activity) {
            finishActivity();
        }
    };
}
