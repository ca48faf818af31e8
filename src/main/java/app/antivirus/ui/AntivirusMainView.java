package app.antivirus.ui;

import android.content.Context;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

import mvp.BaseView;

import scan.ScanResult;

public interface AntivirusMainView extends BaseView {
    void startScanAnimation();

    void startProgressAnimation();

    void showVirusScanStep();

    void setVirusProgressNum(int progress);

    void updateVirusProgress(int progress);

    void setAppScanProgress(int progress);

    void onAppScanFinished(int totalCount);

    void showMalwareScanStep();

    void setScanProgress(int progress);

    void setSafetyScanProgress(int progress);

    void onMalwareScanFinished(int totalCount);

    void showFileScanStep();

    void setFileScanProgress(int progress);

    /**
     * Progress value passed through as given; its range is set by the caller.
     */
    void setProgressValue(int percent);

    void updateThreatIcons(int threatCount);

    void setDetailsText(String text);

    /**
     * Scan finished; the result holds every threat found.
     */
    void showScanResult(ScanResult result);

    void uninstallThreat(RiskThreatData threatData);

    void removeThreat(ThreatData threatData);

    void openDevelopmentSettings();

    Context getContext();

    // The names the scan callbacks use for the same steps.

    default void showProgress(int progress) {
        setProgressValue(progress);
    }

    default void showTitle(String title) {
        setDetailsText(title);
    }

    default void showThreatCount(int count) {
        updateThreatIcons(count);
    }

    /**
     * A risk level above zero turns the scan icons red.
     */
    default void showLevel(int level) {
        updateThreatIcons(level);
    }

    default void showFileRiskCount(int count) {
        setFileScanProgress(count);
    }

    /** The scan's details step, which the screens show through showScanResult. */
    default void showDetails() {
    }

    /** The count of apps the app scan has checked so far. */
    default void showScanResultCount(int count) {
        setAppScanProgress(count);
    }
}
