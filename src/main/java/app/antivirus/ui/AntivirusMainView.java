package app.antivirus.ui;

import android.content.Context;

import kt.ThreatCategory;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

import um.BaseView;

public interface AntivirusMainView extends BaseView {
    /**
     * Called once for each threat found during a scan.
     */
    void showThreatFound(ThreatData threat);

    /**
     * Progress value passed through as given; its range is set by the caller.
     */
    void showProgress(int i);

    void showScanStart();

    void showScanStop();

    void showDetails();

    void showScore(int i);

    void showSafeCount(int i);

    void showRiskCount(int i);

    void showRiskFound(RiskThreatData threat);

    void showThreatCount(int i);

    void showIgnoredCount(int i);

    void showFixedCount(int i);

    /**
     * Scan finished; the count setters above report the final numbers.
     */
    void showScanDone();

    Context getContext();

    void showItemCount(int i);

    void showCategory(ThreatCategory category);

    void showResultEmpty();

    void showTitle(String str);

    void showLevel(int i);

    /**
     * Asks the user for a permission the scan needs.
     */
    void showPermissionHint();

    void showSubtitle(int i);
}
