/*
 * Callbacks for the risk-and-threat screen, taking RiskThreatData and ThreatData: threats added,
 * removed or shown, risk results updated or completed, a risk count, and a no-threat state.
 */
package app.antivirus.ui;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

import mvp.Presenter;

public interface RiskThreatView extends Presenter {
    void showRiskThreat(RiskThreatData riskData);

    void showRiskCount(int i);

    void showThreatData(ThreatData threat);

    void showRiskComplete(RiskThreatData riskData);

    void setScanEnabled(boolean z);

    void showThreatItemAdded(ThreatData threat);

    void showThreatRemoved(ThreatData threat);

    void showNoThreat();

    void showRiskUpdated(RiskThreatData riskData);

    void showRiskDetail(RiskThreatData riskData);
}
