/*
 * Matches elements equal to the given threat. test first casts each element to RiskThreatData, so
 * any other element type throws ClassCastException.
 */
package app.antivirus.threatlist;

import java.util.function.Predicate;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

public final class RiskThreatPredicate implements Predicate {
    public final ThreatData threat;

    public RiskThreatPredicate(ThreatData threat) {
        this.threat = threat;
    }

    @Override
    public final boolean test(Object obj) {
        ThreatData riskThreatData = (RiskThreatData) obj;
        return riskThreatData.equals(this.threat);
    }
}
