/*
 * Matches elements equal to the given threat. test first casts each element to SafetyThreatData,
 * so any other element type throws ClassCastException.
 */
package app.antivirus.threatlist;

import java.util.function.Predicate;

import ora.lib.antivirus.model.SafetyThreatData;
import ora.lib.antivirus.model.ThreatData;

public final class SafetyThreatPredicate implements Predicate {
    public final ThreatData threat;

    public SafetyThreatPredicate(ThreatData threat) {
        this.threat = threat;
    }

    @Override
    public final boolean test(Object obj) {
        ThreatData safetyThreatData = (SafetyThreatData) obj;
        return safetyThreatData.equals(this.threat);
    }
}
