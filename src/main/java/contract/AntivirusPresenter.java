/*
 * Declares the antivirus main screen's presenter calls: the view starts a scan, then reports the
 * user's choice on each found ThreatData or RiskThreatData, such as dismiss, ignore, delete or
 * uninstall, and the presenter acts on it.
 */
package contract;

import mvp.Presenter;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

/**
 * What the antivirus main screen asks of its presenter: the scan, and the actions on the threats
 * it found.
 */
public interface AntivirusPresenter extends Presenter {
    void startScan(boolean fullScan);

    /**
     * Drops the threat from the list for this time only.
     */
    void onThreatDismissed(ThreatData data);

    void ignoreRiskTip(RiskThreatData data);

    /**
     * Puts the threat's app on the ignore list.
     */
    void ignoreApp(ThreatData data);

    void deleteThreatFile(ThreatData data);

    /**
     * After an uninstall, drops the threat when its app is gone.
     */
    void checkUninstallThreat();

    /**
     * Takes the RiskThreatData the clipboard risk was reported as, so the presenter can drop that
     * item once the clipboard is cleared.
     */
    void clearClipboard(RiskThreatData riskThreatData);

    /**
     * Remembers the risk whose app the view is about to uninstall.
     */
    void onRiskLoaded(RiskThreatData riskData);

    void onIssueCountChanged(int numberOfIssue);

    void onRealtimeMonitorEnabled(RiskThreatData riskThreatData);
}
