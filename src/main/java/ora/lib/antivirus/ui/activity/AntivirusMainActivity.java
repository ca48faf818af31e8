/*
 * Runs the virus scan screen and shows what the scan found. onCreate either shows a "no threats"
 * result right away, when threats were cleaned within a remote-config interval, or asks the
 * presenter to start a scan. The AntivirusMainView callbacks then move four scan rows, the
 * progress bar and the step text through the virus, app, malware and, on a deep scan, file steps.
 * showScanResult fills a two-section threat list with risk at index 0 and safe at index 1. Each
 * removal recounts the risk section until it is empty, and the field isExitConfirmed makes every
 * finish() go through an interstitial first, while a back press during a scan asks for
 * confirmation instead.
 */
package ora.lib.antivirus.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdType;

import base.activity.BaseInterstitialActivity;

import com.velvotra.core.AdsManager;
import com.applovin.impl.i9_2;
import com.applovin.impl.q8_2;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.analytics.Logger2;
import app.analytics.PreferenceStore;

import compat.CompatUtils;

import contract.AntivirusPresenter;
import app.antivirus.ui.AntivirusMainView;

import delayed.DelayedFinishTask;

import app.ui.dialog.DebugActionClickListener;

import handlers.FinishCallback;
import handlers.SettingsItemListener;

import app.utils.InterstitialUtil;

import java.util.ArrayList;
import java.util.List;

import app.support.LicenseChecker;

import app.listeners.AnimatorUpdateDispatcher;

import mvp.RequiresPresenter;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.SafetyThreatData;
import ora.lib.antivirus.model.ThreatData;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.antivirus.ui.view.PreserverAnimationLinearLayoutManager;
import ora.lib.antivirus.ui.view.ScanView;
import ora.lib.main.ui.view.TaskCompleteAnimView;

import phone.clean.master.battery.antivirus.ora.R;

import prefs.AppPreferences;

import app.remoteconfig.RemoteConfig;

import app.virusscan.AntivirusComponent;

import scan.ScanResult;

import belderen.ScanView2;

import app.foreground.SystemUtils;

import tasks.ActivityTask;

import app.antivirus.threatlist.RiskThreatPredicate;
import app.antivirus.threatlist.RiskThreatSection;
import app.antivirus.threatlist.SafetyThreatPredicate;
import app.antivirus.threatlist.SafetyThreatSection;
import app.antivirus.threatlist.ThreatScanResultAdapter;
import app.antivirus.threatlist.ThreatSection;

import ads.AdPlacementHelper;

import common.ActivityBase;

import update.UpdateAction;

@RequiresPresenter(AntivirusMainPresenter.class)
public class AntivirusMainActivity extends BaseInterstitialActivity<AntivirusPresenter> implements AntivirusMainView, TaskCompleteAnimView.TaskCompleteListener, ActivityBase {
    /**
     * Shared logger; used here for the uninstall result and for failures to open developer
     * settings.
     */
    public static final Logger2 LOG3 = new Logger2("AntivirusMainActivity");
    /**
     * Returned by getScanTrackingId, which feeds getInterstitialPlacementName below.
     */
    private static final String TRACKING_EVENT_NAME_SCAN = "I_TRA_Antivirus";
    /**
     * Used both as the placement for the interstitial shown in finish() and, through
     * getResultTrackingId, as getAdPlacementName.
     */
    private static final String TRACKING_EVENT_NAME_RESULT = "I_TRB_Antivirus";
    /**
     * Banner placement checked with canShowAd and used to create the banner while the scan runs.
     */
    private static final String AD_PLACEMENT_SCANNING = "B_AntivirusScanning";
    /**
     * Request code for the system uninstall screen; onActivityResult matches on it to ask the
     * presenter to re-check the uninstalled threat.
     */
    private static final int REQUEST_SINGLE_UNINSTALL = 0;
    /**
     * The key, in the "antivirus" preferences, that is set to true once a deep scan has delivered
     * its result.
     */
    private static final String KEY_HAS_DEEP_SCAN = "has_deep_scan";
    /**
     * finishAndRecordScan writes this key into the "antivirus" SharedPreferences, and onCreate
     * reads the same key name through AppPreferences.store to decide whether to skip the scan.
     */
    private static final String KEY_LAST_CLEAN_THREATS_TIME = "last_clean_threats_time";
    /**
     * Set the first time the screen runs a scan, so the explanation toast appears only once.
     */
    private static final String KEY_HAS_ENTERED_ANTIVIRUS = "has_entered_antivirus";
    /**
     * Passed to showInterstitialFragment when the result is handed off in loadBannerAd.
     */
    public final AdPlacementHelper TRACKING_EVENT = new AdPlacementHelper("N_TR_Antivirus");
    public TitleBar titleBar;
    /**
     * Settings button built in onCreate and then hidden straight away; the reference is kept so
     * its visibility can be changed later.
     */
    public TitleBar.Item settingsItem;
    public RelativeLayout mainLayout;
    /**
     * Holds the scanning views; showScanFinished hides it to reveal resultLayout.
     */
    public ViewFlipper scanFlipper;
    /**
     * The four rows are taken from ScanView by index 0 to 3 in onCreate; each step callback
     * starts, updates and stops its own row.
     */
    public ScanView2 virusScanItem;
    public ScanView2 appScanItem;
    public ScanView2 malwareScanItem;
    public ScanView2 fileScanItem;
    public TextView detailsText;
    public ProgressBar progressBar;
    public TextView progressValueText;
    public TextView procedureText;
    public TextView threatStateText;
    public TextView threatsDetailsText;
    public ThreatScanResultAdapter threatAdapter;
    public ImageView scanImage;
    public ImageView scanIconImage;

    /**
     * The 0 to 10 warm-up animation; updateVirusProgress cancels it when real virus progress
     * arrives.
     */
    public ValueAnimator progressAnimator;
    public LinearLayout resultLayout;
    public ImageView okImage;
    public TaskCompleteAnimView taskCompleteAnimView;
    public TextView resultMessageText;
    public RelativeLayout bannerAdContainer;
    public RelativeLayout bannerAdPlaceholder;
    public AdsManager.BannerAdPresenter adBannerView;
    /**
     * Endless rotation of scanImage; it is recreated on each startScanAnimation and cancelled in
     * onDestroy so it cannot keep running after the screen is gone.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * Title and message built in showScanFinished and passed on in loadBannerAd, so
     * showScanFinished has to run before that hand-off.
     */
    public AntivirusComponent resultInfo;
    /**
     * True from startScanAnimation until showScanResult; while it is true, a back press opens the
     * exit confirmation instead of leaving.
     */
    public boolean isScanning = false;
    /**
     * Read once from the "deep_scan" intent extra; it shows the file row and decides whether the
     * deep-scan flag is saved.
     */
    public boolean isDeepScan;
    /**
     * All delayed steps are posted here, so they run on the UI thread after their delay.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Gate for finish(): while false, finish() shows an interstitial instead of closing;
     * continueAfterAd sets it to true.
     */
    public boolean isExitConfirmed = false;

    /**
     * Given to the threat adapter in onCreate so row actions reach this activity.
     */
    public final ThreatScanResultAdapter.OnThreatActionListener threatItemListener = new ThreatListener(this);

    /**
     * Handles the actions on the rows of the threat list for this screen.
     */
    public static final class ThreatListener implements ThreatScanResultAdapter.OnThreatActionListener {
        /**
         * Back reference through which row actions reach the activity.
         */
        public final AntivirusMainActivity mainActivity;

        public ThreatListener(AntivirusMainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }
    }

    @Override
    public void startScanAnimation() {
        // Set before the animation starts so a back press during the first frames already asks for
        // confirmation.
        isScanning = true;

        // Clears any earlier rotation first, so a repeated call never leaves two animators turning
        // the same image.
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
            rotateAnimator = null;
        }

        // One turn of 360 degrees every 800 ms, repeated with no end, at a steady speed because of
        // the linear interpolator.
        rotateAnimator = ObjectAnimator.ofFloat(scanImage, View.ROTATION, 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(800);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.start();

        virusScanItem.startScan();
    }

    @Override
    public void startProgressAnimation() {
        // Moves through the values 0 to 10 over 2000 ms, about 5 units a second, until real
        // progress takes over in updateVirusProgress.
        progressAnimator = ValueAnimator.ofInt(0, 10);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(2000);
        progressAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 4));
        progressAnimator.start();
    }

    /**
     * Switches to the result layout; isResolved picks "threats resolved" over "no threats found",
     * and onCreate calls it with false when a recent clean lets it skip the scan.
     */
    public void showScanFinished(boolean isResolved) {


        // The scanning banner belongs to the scan layout, so it is destroyed before the result
        // layout is shown.
        if (adBannerView != null) {
            adBannerView.destroy();
            adBannerView = null;
        }


        mainLayout.setBackgroundColor(
                CompatUtils.getColor(this, R.color.colorPrimary));
        getWindow().setStatusBarColor(
                CompatUtils.getColor(this, R.color.colorPrimary));

        // The status bar becomes colorPrimary, so light-status-bar mode is turned off to keep its
        // icons readable.
        SystemUtils.setLightStatusBar(getWindow(), false);

        scanFlipper.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        String message = isResolved ? getString(R.string.text_threats_resolved) : getString(R.string.text_no_threats_found);

        resultMessageText.setText(message);
        // Saved for loadBannerAd, which hands it to the interstitial fragment.
        resultInfo = new AntivirusComponent(getString(R.string.title_antivirus), message);
        // Empties the threat list so no rows from an earlier scan stay behind the result view.
        threatAdapter.setSections(null);
        threatAdapter.notifyDataSetChanged();
        titleBar.setVisibility(View.INVISIBLE);

        // Continues the result flow after 500 ms on the main looper.
        mainHandler.postDelayed(new ActivityTask(this, 28), 500);
    }

    @Override
    public void showVirusScanStep() {
        procedureText.setText(R.string.desc_scan_virus);
        appScanItem.startScan();
    }

    @Override
    public void setVirusProgressNum(int progress) {
        virusScanItem.setProgressNum(progress);
    }

    @Override
    public void updateVirusProgress(int progress) {


        // The warm-up animator is cancelled only if it is running; after that the row shows the
        // real value instead of the animated one.
        if (progressAnimator != null && progressAnimator.isStarted()) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }


        virusScanItem.setProgressNum(progress);


        // The virus step is complete once its final count is set, so its row stops scanning here.
        virusScanItem.stopScan();

    }

    @Override
    public void setAppScanProgress(int progress) {
        appScanItem.setProgressNum(progress);
    }

    @Override
    public void onAppScanFinished(int totalCount) {
        appScanItem.setProgressNum(totalCount);
        appScanItem.stopScan();
    }

    @Override
    public void showMalwareScanStep() {

        procedureText.setText(R.string.desc_scan_malware);


        malwareScanItem.startScan();
    }

    @Override
    public void setScanProgress(int progress) {
        malwareScanItem.setProgressNum(progress);
    }

    @Override
    public void setSafetyScanProgress(int progress) {
        fileScanItem.setProgressNum(progress);
    }

    @Override
    public void onMalwareScanFinished(int totalCount) {
        malwareScanItem.setProgressNum(totalCount);
        malwareScanItem.stopScan();
    }

    @Override
    public void showFileScanStep() {

        procedureText.setText(R.string.desc_scan_files);

        fileScanItem.startScan();

        // The path of external storage is shown as the details line while the file step runs.
        detailsText.setText(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    @Override
    public void setFileScanProgress(int progress) {
        fileScanItem.setProgressNum(progress);
    }

    /**
     * Passes the new count to the presenter first and then recolors the scan icons, so the count
     * the presenter keeps and the icons stay in step.
     */
    public void onThreatCountChanged(int threatCount) {
        ((AntivirusPresenter) presenterHolder.get()).onIssueCountChanged(threatCount);
        updateThreatIcons(threatCount);
    }

    public String getScanTrackingId() {
        return TRACKING_EVENT_NAME_SCAN;
    }

    public String getResultTrackingId() {
        return TRACKING_EVENT_NAME_RESULT;
    }

    @Override
    public void setProgressValue(int percent) {
        progressValueText.setText(String.valueOf(percent));
        progressBar.setProgress(percent);
    }

    /**
     * A count of 0 or less counts as safe; above 0 the plural string is picked by totalCount, and
     * Html.fromHtml renders any markup in it. For example, 3 gives the "many" form with 3 filled
     * in.
     */
    public void updateThreatSummary(int totalCount) {
        if (totalCount > 0) {
            threatStateText.setTextColor(CompatUtils.getColor(this, R.color.red_main));
            threatStateText.setText(R.string.text_threat_danger);
            String threatNumText = getResources().getQuantityString(
                    R.plurals.desc_threats_found, totalCount, totalCount);
            threatsDetailsText.setText(Html.fromHtml(threatNumText));
        } else {
            threatStateText.setTextColor(CompatUtils.getColor(this, R.color.colorPrimary));
            threatStateText.setText(R.string.text_threat_safe);
            // In the safe case the details line is hidden rather than cleared.
            threatsDetailsText.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the red or normal image, shield and progress drawable; it is called from
     * onThreatCountChanged each time the count changes.
     */
    @Override
    public void updateThreatIcons(int threatCount) {
        if (threatCount > 0) {
            scanImage.setImageResource(R.drawable.img_virus_scan_red);
            scanIconImage.setImageResource(R.drawable.ic_vector_scan_virus_shield_red);
            progressBar.setProgressDrawable(
                    androidx.core.content.ContextCompat.getDrawable(this, R.drawable.antivirus_progress_danger_indicator));
        } else {
            scanImage.setImageResource(R.drawable.img_virus_scan);
            scanIconImage.setImageResource(R.drawable.ic_vector_scan_virus_shield);
            progressBar.setProgressDrawable(
                    androidx.core.content.ContextCompat.getDrawable(this, R.drawable.antivirus_progress_indicator));
        }
    }

    /**
     * Saves the current time as the last clean time, then posts a DelayedFinishTask carrying
     * notifyResult after 1800 ms; removeThreat calls it with true when the last risk item is gone.
     */
    public void finishAndRecordScan(boolean notifyResult) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences prefs = getSharedPreferences("antivirus", MODE_PRIVATE);
        // Both the preferences object and its editor are checked for null before the time is
        // written.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                editor.putLong(KEY_LAST_CLEAN_THREATS_TIME, currentTime);
                editor.apply();
            }
        }
        mainHandler.postDelayed(new DelayedFinishTask(1, this, notifyResult), 1800);
    }

    @Override
    public void setDetailsText(String text) {
        detailsText.setText(text);
    }

    /**
     * Ends the scan state, closes any open exit confirmation, then builds the two sections in a
     * fixed order that removeThreat depends on.
     */
    @Override
    public void showScanResult(ScanResult result) {
        // Cleared first so a back press from here on leaves normally instead of asking for
        // confirmation.
        isScanning = false;
        // Close the exit confirmation if it is still showing
        DialogFragment exitDialog = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag("ConfirmExitScanDialogFragment");
        if (exitDialog != null) {
            // ThDialog has its own dismissSafely; any other DialogFragment is dismissed directly,
            // and any exception is swallowed.
            if (exitDialog instanceof ThDialog) {
                ((ThDialog) exitDialog).dismissSafely(this);
            } else {
                try {
                    exitDialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        }
        updateThreatSummary(result.getThreatCount());
        // Room for 3, though only two sections are added: risk at index 0 and safe at index 1.
        List<ThreatSection> sections = new ArrayList<>(3);
        ArrayList allRiskThreats = new ArrayList<>();
        // Virus, app, malware and file threats are joined in that order into one risk list, so the
        // risk count is the sum of the four lists.
        allRiskThreats.addAll(result.virusThreats);
        allRiskThreats.addAll(result.appThreats);
        allRiskThreats.addAll(result.malwareThreats);
        allRiskThreats.addAll(result.fileThreats);
        RiskThreatSection riskSection = new RiskThreatSection();
        riskSection.title = getString(R.string.text_header_risk);
        riskSection.iconRes = R.drawable.ic_vector_result_risk;
        riskSection.riskThreats = allRiskThreats;
        sections.add(riskSection);
        List<SafetyThreatData> allSafeThreats = result.safetyThreats;
        SafetyThreatSection safeSection = new SafetyThreatSection();
        safeSection.title = getString(R.string.text_header_safe);
        safeSection.iconRes = R.drawable.ic_vector_result_safe;
        safeSection.safetyThreats = allSafeThreats;
        sections.add(safeSection);
        threatAdapter.setSections(sections);
        threatAdapter.notifyDataSetChanged();
        // The deep-scan flag is saved only when this run was started with the deep_scan extra.
        if (isDeepScan) {
            SharedPreferences prefs = getSharedPreferences("antivirus", MODE_PRIVATE);
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                if (editor != null) {
                    editor.putBoolean(KEY_HAS_DEEP_SCAN, true);
                    editor.apply();
                }
            }
        }
        // The follow-up step is posted after 1000 ms, and only if the activity is not already
        // closing.
        if (!isFinishing()) {
            mainHandler.postDelayed(new io.bidmachine.media3.exoplayer.source.preload.d_2(this, 5), 1000);
        }
    }

    @Override
    public void uninstallThreat(RiskThreatData threatData) {
        // The package: URI names the app to remove; the system uninstall screen reports back
        // through onActivityResult with request code 0.
        Uri packageUri = Uri.parse("package:" + threatData.packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        startActivityForResult(uninstallIntent, REQUEST_SINGLE_UNINSTALL);
    }

    /**
     * Removes the item from its own section, rebuilds the list of visible sections, then recounts
     * risk items only; safe items never affect the count or the finish.
     */
    @Override
    public void removeThreat(ThreatData threatData) {
        ThreatScanResultAdapter adapter = threatAdapter;
        boolean isRiskThreat = threatData instanceof RiskThreatData;
        int totalThreats = 0;
        // Depends on showScanResult having put the risk section at index 0 and the safe section at
        // index 1; if the item is of neither type, no section changes but the recount still runs.
        if (isRiskThreat) {
            ((RiskThreatSection) adapter.sections.get(0)).riskThreats.removeIf(new RiskThreatPredicate(threatData));
        } else if (threatData instanceof SafetyThreatData) {
            ((SafetyThreatSection) adapter.sections.get(1)).safetyThreats.removeIf(new SafetyThreatPredicate(threatData));
        }
        // Rebuild the list of sections that still have items
        adapter.visibleSections = new ArrayList<>();
        // Sections with no items are left out of visibleSections, so an emptied header disappears
        // from the list.
        for (int i = 0; i < adapter.sections.size(); i++) {
            if (adapter.sections.get(i).getItemCount() != 0) {
                adapter.visibleSections.add(adapter.sections.get(i));
            }
        }
        adapter.setGroups(adapter.visibleSections);
        threatAdapter.notifyDataSetChanged();
        List<ThreatSection> sections = threatAdapter.sections;
        if (sections != null && !sections.isEmpty()) {
            // The count comes from section 0 only. For example, with 2 risk and 5 safe items,
            // removing one risk item gives 1, while removing a safe item leaves it at 2.
            totalThreats = threatAdapter.sections.get(0).getItemCount();
        }
        onThreatCountChanged(totalThreats);
        updateThreatSummary(totalThreats);
        // Once the last risk item is removed, the clean time is recorded and the closing step
        // starts.
        if (totalThreats == 0) {
            finishAndRecordScan(true);
        }
    }

    @Override
    public void openDevelopmentSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
        // Opened as a new, cleared task because the settings screen is started outside this
        // activity's own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            // If no activity handles the intent, the error is logged and the method returns, so
            // the toast appears only after settings actually opened.
            startActivity(intent);
        } catch (Exception e) {
            SystemUtils.log.error(null, e);
            LOG3.error("Fail to start development settings", null);
            return;
        }
        Toast.makeText(this, getString(R.string.text_toast_disable_usb_debugging), Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finish() {
        // The first call shows the interstitial and defers the close to FinishCallback; only after
        // continueAfterAd sets the flag does the call reach super.finish.
        if (this.isExitConfirmed) {
            super.finish();
        } else {
            InterstitialUtil.showInterstitialIfReady(this, TRACKING_EVENT_NAME_RESULT, new FinishCallback(this));
        }
    }

    /** Closes the screen once the closing interstitial has shown or failed to show. */
    public void continueAfterAd() {
        // The flag is set before finish() is called again, so this second call closes the screen
        // instead of showing the interstitial again.
        this.isExitConfirmed = true;
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with request code 0 makes the presenter re-check the threat, whether or not
        // the user went through with the uninstall.
        if (requestCode == REQUEST_SINGLE_UNINSTALL) {
            LOG3.debug("==> onActivityResult: REQUEST_SINGLE_UNINSTALL");
            ((AntivirusPresenter) presenterHolder.get()).checkUninstallThreat();
        }
    }

    @Override
    public void onBackPressed() {
        // During a scan the confirmation dialog is shown under the tag that showScanResult looks
        // up to close it.
        if (isScanning) {
            new ConfirmExitDialogFragment().showSafely(this, "ConfirmExitScanDialogFragment");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_main);
        // White status bar for the scan layout; showScanFinished switches it to colorPrimary.
        getWindow().setStatusBarColor(Color.WHITE);
        Intent intent = getIntent();
        this.isDeepScan = intent.getBooleanExtra("deep_scan", false);
        this.titleBar = this.findViewById(R.id.title_bar);
        ArrayList<TitleBar.Item> titleButtons = new ArrayList<>();
        // The settings item is added to the title bar but hidden after the configure step, then
        // refresh() redraws the bar so it does not show.
        titleButtons.add(this.settingsItem = new TitleBar.Item(
                new TitleBar.Icon(R.drawable.ic_vector_setting),
                new TitleBar.Text(R.string.settings),
                new SettingsItemListener(this)));
        TitleBar.Configure titleBarConfigure = this.titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.title_antivirus);
        this.titleBar.backgroundColor = CompatUtils.getColor(this.titleBar.getContext(), R.color.transparent);
        titleBarConfigure.setOnBackClickListener(new q8_2(this, 11));
        this.titleBar.rightButtonItems = titleButtons;
        titleBarConfigure.apply();
        this.settingsItem.visible = false;
        this.titleBar.refresh();
        this.scanFlipper = this.findViewById(R.id.flipper);
        this.scanFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.virus_scan_in));
        this.scanFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.virus_scan_out));
        ScanView scanView = this.findViewById(R.id.v_scan);
        this.mainLayout = this.findViewById(R.id.main);
        // Indices 0 to 3 map to the virus, app, malware and file rows, in the same order the scan
        // steps run.
        this.virusScanItem = scanView.getItemView(0);
        this.appScanItem = scanView.getItemView(1);
        this.malwareScanItem = scanView.getItemView(2);
        this.fileScanItem = scanView.getItemView(3);
        // The file row is shown only on a deep scan.
        this.fileScanItem.setVisibility(this.isDeepScan ? View.VISIBLE : View.GONE);
        this.detailsText = this.findViewById(R.id.tv_details);
        this.progressBar = this.findViewById(R.id.pb_progress);
        this.progressValueText = this.findViewById(R.id.tv_progress_value);
        this.scanImage = this.findViewById(R.id.iv_scan);
        this.scanIconImage = this.findViewById(R.id.iv_scan_icon);
        this.procedureText = this.findViewById(R.id.tv_scan_procedure);
        this.threatStateText = this.findViewById(R.id.tv_threat_state);
        this.threatsDetailsText = this.findViewById(R.id.tv_threats_details);
        ThinkRecyclerView recyclerView = this.findViewById(R.id.rv_threats);
        this.threatAdapter = new ThreatScanResultAdapter(this);
        // The listener is set before the adapter is attached to the RecyclerView.
        this.threatAdapter.listener = this.threatItemListener;
        recyclerView.setAdapter(this.threatAdapter);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new PreserverAnimationLinearLayoutManager(this, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        this.resultLayout = this.findViewById(R.id.ll_result);
        this.okImage = this.findViewById(R.id.iv_ok);
        this.taskCompleteAnimView = this.findViewById(R.id.task_complete_anim_view);
        if (this.taskCompleteAnimView != null) {
            this.taskCompleteAnimView.setTaskCompleteAnimViewListener(this);
        }

        this.resultMessageText = this.findViewById(R.id.tv_result_message);
        this.bannerAdContainer = this.findViewById(R.id.v_banner_ad_container);
        this.bannerAdPlaceholder = this.findViewById(R.id.v_banner_ad_placeholder);
        // The banner area is hidden for pro users, or for non-pro users when the "is_ads_disabled"
        // flag is set in ad_config.
        if (!LicenseChecker.isPro()) {
            SharedPreferences adConfig = getSharedPreferences("ad_config", MODE_PRIVATE);
            if (adConfig != null && adConfig.getBoolean("is_ads_disabled", false)) {
                this.bannerAdContainer.setVisibility(View.INVISIBLE);
                this.bannerAdPlaceholder.setVisibility(View.GONE);
            }
        } else {
            this.bannerAdContainer.setVisibility(View.INVISIBLE);
            this.bannerAdPlaceholder.setVisibility(View.GONE);
        }


        PreferenceStore preferenceStore = AppPreferences.store;
        // Sets the "upgraded_non_scanned_apps_count" counter to 0 each time the screen opens.
        preferenceStore.setInt(this, 0, "upgraded_non_scanned_apps_count");


        long currentTime = System.currentTimeMillis();
        long lastCleanTime = preferenceStore.getLong(this, KEY_LAST_CLEAN_THREATS_TIME, 0L);
        // Threats were cleaned recently: show the result directly instead of scanning again
        if (currentTime > lastCleanTime && currentTime - lastCleanTime < RemoteConfig.getInstance().getLong(0L, "app", "ScanVirusInEntryInterval")) {
            SharedPreferences mainPrefs = getSharedPreferences("main", MODE_PRIVATE);
            boolean alwaysOptimizeEnabled = mainPrefs != null && mainPrefs.getBoolean("always_optimize_enabled", false);
            // Unless "always_optimize_enabled" is set, the result is shown at once and onCreate
            // returns before any scan or banner is set up.
            if (!alwaysOptimizeEnabled) {
                showScanFinished(false);
                this.isExitConfirmed = false;
                return;
            }
        }
        boolean hasEnteredBefore = preferenceStore.getBoolean(this, KEY_HAS_ENTERED_ANTIVIRUS, false);
        if (!hasEnteredBefore) {
            Toast.makeText(this, R.string.toast_virus_scan_first_time_explanation, Toast.LENGTH_LONG).show();
            preferenceStore.setBoolean(this, KEY_HAS_ENTERED_ANTIVIRUS, true);
        }
        ((AntivirusPresenter) this.presenterHolder.get()).startScan(this.isDeepScan);
        if (AdsManager.getInstance().canShowAd(AdType.Banner, AD_PLACEMENT_SCANNING)) {
            // Created only when canShowAd allows it; when the ad shows, its placeholder is hidden
            // and the container gets the banner background color.
            this.adBannerView = AdsManager.getInstance().createBannerAdPresenter(this, this.bannerAdContainer, AD_PLACEMENT_SCANNING, new AdsManager.BannerAdShowCallback() {
                @Override
                public void onAdShowed() {
                    AntivirusMainActivity.this.bannerAdPlaceholder.setVisibility(View.GONE);
                    AntivirusMainActivity.this.bannerAdContainer.setBackgroundColor(CompatUtils.getColor(AntivirusMainActivity.this, R.color.banner_ad_placeholder_bg));
                }
            });
        }
        // Reset on the scanning path as well, so finish() always goes through the interstitial
        // first.
        this.isExitConfirmed = false;
    }

    @Override
    public void onDestroy() {
        // Stops the endless rotation and releases the banner before the base class tears down the
        // activity.
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (adBannerView != null) {
            adBannerView.destroy();
            adBannerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses and resumes the banner with the activity's lifecycle; it does nothing once the
        // banner has been destroyed.
        if (adBannerView != null) {
            adBannerView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adBannerView != null) {
            adBannerView.resume();
        }
    }

    /**
     * Hands resultInfo, TRACKING_EVENT and okImage to showInterstitialFragment in the main layout;
     * onTaskResultAfterAd calls it.
     */
    public void loadBannerAd() {
        showInterstitialFragment(9, R.id.main, resultInfo, TRACKING_EVENT, okImage, 0);
    }

    @Override
    public void onAnimationComplete(TaskCompleteAnimView view) {
        // The completion animation is replaced by the static OK image, and the next step is posted
        // 500 ms later.
        view.setVisibility(View.INVISIBLE);
        okImage.setVisibility(View.VISIBLE);
        mainHandler.postDelayed(new UpdateAction(this, 23), 500);
    }

    public static class ConfirmExitDialogFragment extends ThDialog.ThDialogFragment<AntivirusMainActivity> {
        public static final int REQUEST_CODE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getActivity());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_content_confirm_exit_scan_virus);
            // "Continue" has no listener, so it only closes the dialog and the scan goes on;
            // "Exit" is drawn in gray.
            builder.setPositiveButton(R.string.th_continue, null, true);
            builder.setNegativeButton(R.string.exit, new DebugActionClickListener(this, 3));
            int colorTextGray = CompatUtils.getColor(this.getActivity(), R.color.th_text_gray);
            builder.hasNegativeButtonTextColor = true;
            builder.negativeButtonTextColor = colorTextGray;
            return builder.create();
        }
    }

    public static class DeleteThreatDialogFragment extends ThDialog.ThDialogFragment<AntivirusMainActivity> {
        public static final int REQUEST_CODE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Expects an arguments bundle with a parcelable "threat_data"; the value is captured
            // in the delete button's listener.
            Bundle arguments = this.getArguments();
            ThreatData threatData = arguments.getParcelable("threat_data");

            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getActivity());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_title_confirm_to_delete);
            builder.setPositiveButton(R.string.delete, new i9_2(3, this, threatData), true);
            // The delete button is drawn in main red and cancel in gray, to mark delete as the
            // destructive choice.
            int mainRed = CompatUtils.getColor(this.getActivity(), R.color.main_red);
            builder.hasPositiveButtonTextColor = true;
            builder.positiveButtonTextColor = mainRed;
            builder.setNegativeButton(R.string.cancel, null);
            int colorTextGray = CompatUtils.getColor(this.getActivity(), R.color.th_text_gray);
            builder.hasNegativeButtonTextColor = true;
            builder.negativeButtonTextColor = colorTextGray;
            return builder.create();
        }
    }

    // The interstitial base class asks for these under its own names.
    @Override
    public final String getAdPlacementName() {
        // The placement name gets "I_TRB_Antivirus" and the interstitial placement name gets
        // "I_TRA_Antivirus".
        return getResultTrackingId();
    }

    @Override
    public final String getInterstitialPlacementName() {
        return getScanTrackingId();
    }

    /**
     * After the base class finishes its ad step, the result is handed to the interstitial
     * fragment.
     */
    @Override
    public final void onTaskResultAfterAd() {
        loadBannerAd();
    }
}
