/*
 * Screen shown when the scan engine is ready. It displays a pattern version number, a confirm
 * button and a banner ad unless the user has the pro version or ads are disabled. The pattern
 * version is derived from today's date and kept in the virus_scan preferences, so the number shown
 * does not go down. DeepScanDialog offers a deep or a normal scan, and startMainScan opens the
 * main scan screen in the chosen mode and closes this one.
 */
package ora.lib.antivirus.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.foreground.LocaleUtils;

import app.listeners.ClickDispatcher;
import app.listeners.ClickListenerD;

import app.support.LicenseChecker;

import app.ui.dialog.DebugActionClickListener;
import app.ui.dialog.MultiActionClickListener;

import listener.ScanChoiceClickListener;

import app.virusscan.AntivirusComponent;

import base.activity.BaseFinishActivity;

import com.velvotra.core.AdsManager;

import com.facebook.login.f_2;

import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.TitleBar;

import analytics.AnalyticsTracker;

import compat.CompatUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import ads.AdType;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.BaseView;

public class AntivirusEngineReadyActivity extends BaseFinishActivity<BaseView> {
    public static final int ZERO = 0;
    /**
     * Null unless onCreate created a banner; the lifecycle methods skip it when it is null.
     */
    public AdsManager.BannerAdPresenter bannerAd;
    public RelativeLayout bannerAdContainer;
    public RelativeLayout bannerAdPlaceholder;

    /**
     * Lets the user choose between a deep and a normal scan. Which button plays which role depends
     * on the ad and preference state checked below.
     */
    public static class DeepScanDialog extends ThDialog.BaseDialogFragment<AntivirusEngineReadyActivity> {
        public static final int ZERO = 0;

        @Override // androidx.fragment.app.DialogFragment
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // When a banner can show for this placement, deep scan is the positive button and
            // normal scan the negative one.
            if (AdsManager.getInstance().canShowAd(AdType.Banner, "B_AntivirusScanning")) {
                ThDialog.ThDialogBuilder thDialogBuilder = new ThDialog.ThDialogBuilder(getContext());
                thDialogBuilder.setTitle(R.string.dialog_title_choose_deep_scan);
                thDialogBuilder.setMessage(R.string.dialog_msg_choose_deep_scan);
                thDialogBuilder.setPositiveButton(R.string.deep_scan, new DebugActionClickListener(this, 2), true);
                thDialogBuilder.setNegativeButton(R.string.normal_scan, new f_2(this, 2));
                return thDialogBuilder.create();
            }
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("antivirus", 0);
            if (sharedPreferences != null) {
                // Reached only when no banner can show. If has_deep_scan is set in the antivirus
                // preferences, the roles swap: normal scan becomes the positive button and deep
                // scan the negative one.
                if (sharedPreferences.getBoolean("has_deep_scan", false)) {
                    ThDialog.ThDialogBuilder thDialogBuilder2 = new ThDialog.ThDialogBuilder(getContext());
                    thDialogBuilder2.setTitle(R.string.dialog_title_choose_deep_scan);
                    thDialogBuilder2.setMessage(R.string.dialog_msg_choose_deep_scan);
                    thDialogBuilder2.setNegativeButton(R.string.deep_scan, new ScanChoiceClickListener(this, 0));
                    thDialogBuilder2.setPositiveButton(R.string.normal_scan, new MultiActionClickListener(this, 2), true);
                    return thDialogBuilder2.create();
                }
            }
            // In every other case, including null preferences or has_deep_scan unset, the same
            // layout as the banner case is used.
            ThDialog.ThDialogBuilder thDialogBuilder3 = new ThDialog.ThDialogBuilder(getContext());
            thDialogBuilder3.setTitle(R.string.dialog_title_choose_deep_scan);
            thDialogBuilder3.setMessage(R.string.dialog_msg_choose_deep_scan);
            thDialogBuilder3.setPositiveButton(R.string.deep_scan, new DebugActionClickListener(this, 2), true);
            thDialogBuilder3.setNegativeButton(R.string.normal_scan, new f_2(this, 2));
            return thDialogBuilder3.create();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_antivirus_engine_ready);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_antivirus);
        configure.setBackButtonListener(new ClickListenerD(this, 8));
        configure.apply();
        ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(new ClickDispatcher(this, 14));
        TextView textView = (TextView) findViewById(R.id.tv_subscription);
        AntivirusComponent antivirusComponent = AntivirusComponent.getInstance(this);
        antivirusComponent.getClass();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Locale locale = LocaleUtils.getLocale();
        // Builds "13", then the last two digits of the year, then twice the month and twice the
        // day, each padded to two digits. Calendar MONTH is zero-based, hence the +1. Example:
        // month 3 and day 15 give 06 and 30, so a two-digit year YY gives 13YY0630. The doubled
        // values stay within two digits, at most 24 and 62.
        String patternVersion = String.format(locale, "%s%s%02d%02d", "13", String.valueOf(calendar.get(1)).substring(2), Integer.valueOf((calendar.get(2) + 1) * 2), Integer.valueOf(calendar.get(5) * 2));
        try {
            long j = Long.parseLong(patternVersion);
            Context context = (Context) antivirusComponent.context;
            SharedPreferences sharedPreferences = context.getSharedPreferences("virus_scan", 0);
            long patternDisplayVersion = sharedPreferences == null ? 0L : sharedPreferences.getLong("pattern_display_version", 0L);
            // The stored version wins unless today's value is larger. With stored 13YY0630 and
            // today 13YY0628, as after the clock is set back, the stored value is shown; a later
            // day replaces it.
            if (j > patternDisplayVersion) {
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("virus_scan", 0);
                SharedPreferences.Editor editor = sharedPreferences2 == null ? null : sharedPreferences2.edit();
                if (editor != null) {
                    editor.putLong("pattern_display_version", j);
                    editor.apply();
                }
            } else {
                patternVersion = String.valueOf(patternDisplayVersion);
            }
        } catch (NumberFormatException e) {
            // The formatted version is shown as it is
        }
        textView.setText(getString(R.string.text_antivirus_engine_pattern_version, patternVersion));
        this.bannerAdContainer = (RelativeLayout) findViewById(R.id.v_banner_ad_container);
        this.bannerAdPlaceholder = (RelativeLayout) findViewById(R.id.v_banner_ad_placeholder);
        // 4 is INVISIBLE, which keeps the container's space in the layout, and 8 is GONE for the
        // placeholder.
        if (LicenseChecker.isProVersion()) {
            this.bannerAdContainer.setVisibility(4);
            this.bannerAdPlaceholder.setVisibility(8);
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("ad_config", 0);
            if (sharedPreferences != null && sharedPreferences.getBoolean("is_ads_disabled", false)) {
                this.bannerAdContainer.setVisibility(4);
                this.bannerAdPlaceholder.setVisibility(8);
            }
        }
        // Banner creation depends on AdsManager's own check for this placement, not on the
        // visibility set above.
        if (AdsManager.getInstance().canShowAd(AdType.Banner, "B_AntivirusReady")) {
            this.bannerAd = AdsManager.getInstance().createBannerAdPresenter(this, this.bannerAdContainer, "B_AntivirusReady", new AdsManager.BannerAdShowCallback() {
                @Override
                public final void onAdShowed() {
                    // Once the ad shows, the placeholder is removed and the container takes the
                    // placeholder background colour.
                    AntivirusEngineReadyActivity.this.bannerAdPlaceholder.setVisibility(8);
                    AntivirusEngineReadyActivity.this.bannerAdContainer.setBackgroundColor(CompatUtils.getColor(AntivirusEngineReadyActivity.this.getApplicationContext(), R.color.banner_ad_placeholder_bg));
                }
            });
        }
    }

    @Override
    public final void onDestroy() {
        AdsManager.BannerAdPresenter bannerAdPresenter = this.bannerAd;
        if (bannerAdPresenter != null) {
            bannerAdPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The banner follows this activity's lifecycle. It is paused before super.onPause, resumed
        // after super.onResume, and destroyed before super.onDestroy.
        AdsManager.BannerAdPresenter bannerAdPresenter = this.bannerAd;
        if (bannerAdPresenter != null) {
            bannerAdPresenter.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdsManager.BannerAdPresenter bannerAdPresenter = this.bannerAd;
        if (bannerAdPresenter != null) {
            bannerAdPresenter.resume();
        }
    }

    /**
     * Opens the main scan screen with the deep_scan extra set to z and logs a scan_virus event
     * with the same flag. It then finishes, so this screen does not stay on the back stack.
     */
    public final void startMainScan(boolean z) {
        Intent intent = new Intent(this, AntivirusMainActivity.class);
        intent.putExtra("deep_scan", z);
        startActivity(intent);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        HashMap hashMap = new HashMap();
        hashMap.put("deep_scan", Boolean.valueOf(z));
        analyticsTracker.logEvent("scan_virus", hashMap);
        finish();
    }
}
