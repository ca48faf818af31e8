/*
 * Holder of five lists of scan findings, each final and starting empty, for callers to fill.
 * getThreatCount totals their sizes.
 */
package scan;

import java.util.ArrayList;
import java.util.List;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.SafetyThreatData;

/**
 * The outcome of a whole antivirus scan, sorted by kind: four lists of risks (apps with a virus
 * verdict, the phone's privacy risks, apps with a malware verdict, infected files) and the safety
 * suggestions.
 */
public class ScanResult {
    public final List<RiskThreatData> virusThreats = new ArrayList<>();
    public final List<RiskThreatData> appThreats = new ArrayList<>();
    public final List<RiskThreatData> malwareThreats = new ArrayList<>();
    public final List<RiskThreatData> fileThreats = new ArrayList<>();
    public final List<SafetyThreatData> safetyThreats = new ArrayList<>();

    /** Every threat found, safety suggestions included. */
    public int getThreatCount() {
        // A plain sum of sizes, so a threat put in two lists counts twice. For example, 2 virus, 1
        // file and 3 safety entries give 6.
        return virusThreats.size() + appThreats.size() + malwareThreats.size() + fileThreats.size()
                + safetyThreats.size();
    }
}
