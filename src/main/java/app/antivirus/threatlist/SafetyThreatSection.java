/*
 * Section of safety items; its count is safetyThreats' size, or zero when the list is unset.
 */
package app.antivirus.threatlist;

import java.util.List;

import ora.lib.antivirus.model.SafetyThreatData;

public final class SafetyThreatSection extends ThreatSection {
    public List<SafetyThreatData> safetyThreats;

    @Override
    public int getItemCount() {
        return this.safetyThreats == null ? 0 : this.safetyThreats.size();
    }
}
