/*
 * Risk-kind threat record; it passes its four values unchanged to ThreatData.
 */
package ora.lib.antivirus.model;

public class RiskThreatData extends ThreatData {
    public RiskThreatData(String str, String str2, int i, int i2) {
        super(str, str2, i, i2);
    }
}
