/*
 * Shows the details of one app flagged by realtime scanning, taken from the ScanResult parcel
 * stored in the intent under realtime_scan_result. onCreate and onNewIntent both go through
 * bindScanResult, so a new detection delivered to a running instance replaces what is on screen.
 * Opening and closing both turn off the transition animation.
 */
package ora.lib.antivirus.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import listeners.TextClickListener;
import listeners.ViewClickHandler;

import app.analytics.Logger2;

import ora.lib.common.avengine.model.ScanResult;

import phone.clean.master.battery.antivirus.ora.R;

import app.foreground.SystemUtils;

import app.virusscan.ThreatSummaries;

public class RealtimeVirusDetectedActivity extends base.activity.BaseFinishActivity<mvp.BaseView> {
    public static final Logger2 logger = new Logger2("RealtimeVirusDetectedActivity");
    public ScanResult scanResult;
    public ImageView moreImageView;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, matching the override of finish, so the screen neither
        // animates in nor out.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_realtime_scan_virus_detected);

        Intent intent = getIntent();
        bindScanResult(intent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        bindScanResult(intent);
    }

    public final void bindScanResult(Intent intent) {
        // A missing intent or a missing parcel ends the screen at once, because there is nothing
        // to show.
        if (intent == null) {
            logger.logError("intent is null");
            finish();
            return;
        }

        // Kept in a field and replaced on each new intent.
        scanResult = intent.getParcelableExtra("realtime_scan_result");
        if (scanResult == null) {
            logger.logError("scan result is null");
            finish();
            return;
        }

        ImageView closeImageView = findViewById(R.id.iv_close);
        moreImageView = findViewById(R.id.iv_more);

        TextView stateTextView = findViewById(R.id.tv_state);
        ImageView iconImageView = findViewById(R.id.iv_icon);
        TextView appNameTextView = findViewById(R.id.tv_app_name);

        TextView scanSummaryTextView = findViewById(R.id.tv_scan_summary);

        Button uninstallButton = findViewById(R.id.btn_uninstall);
        TextView actionTextView = findViewById(R.id.tv_action);
        TextView packageNameTextView = findViewById(R.id.tv_package_name);

        closeImageView.setOnClickListener(new ViewClickHandler(this, 9));
        moreImageView.setOnClickListener(new ClickDispatcher(this, 15));

        String packageName = scanResult.packageName;
        PackageManager packageManager = getPackageManager();
        Drawable appIconDrawable;
        try {
            // Any lookup failure leaves the icon empty instead of failing the screen.
            // getPackageInfo throws, for instance, when the package is no longer installed.
            appIconDrawable = packageManager.getPackageInfo(packageName, 0).applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            SystemUtils.log.logWarning(null, e);
            appIconDrawable = null;
        }
        iconImageView.setImageDrawable(appIconDrawable);

        String virusName = scanResult.virusName;
        // A null or empty virus name falls back to the generic detected text.
        if (TextUtils.isEmpty(virusName)) {
            stateTextView.setText(R.string.text_virus_detected);
        } else {
            stateTextView.setText(virusName);
        }

        packageNameTextView.setText(scanResult.packageName);

        String appLabel = SystemUtils.getAppLabel(this, packageName);
        // The shown name falls back to the package name when no label is found.
        appNameTextView.setText(TextUtils.isEmpty(appLabel) ? packageName : appLabel);

        String summary = ThreatSummaries.getSummary(this, scanResult.virusName);
        // The summary is looked up by virus name; when that gives nothing, the scan result's own
        // detail text is shown instead.
        scanSummaryTextView.setText(TextUtils.isEmpty(summary) ? scanResult.detail : summary);

        actionTextView.setText(R.string.text_add_to_ignore_list);
        actionTextView.setOnClickListener(new TextClickListener(this, 11));

        uninstallButton.setText(R.string.uninstall);
        uninstallButton.setOnClickListener(new ActionClickListener(this, 14));
    }

}
