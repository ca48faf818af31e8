/*
 * Section of risk threats; its count is riskThreats' size, or zero when unset.
 */
package app.antivirus.threatlist;

import java.util.ArrayList;

public final class RiskThreatSection extends ThreatSection {
    public ArrayList riskThreats;

    @Override
    public int getItemCount() {
        return this.riskThreats == null ? 0 : this.riskThreats.size();
    }
}
