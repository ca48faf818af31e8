/*
 * Maps threat names reported by a scan to string resources and resolves them to localized summary
 * text. The table is filled once in the static initializer and only read afterwards, and
 * getSummary looks a name up and loads its text through the given Context.
 */
package app.virusscan;

import android.content.Context;

import java.util.HashMap;

import app.analytics.Logger2;

import phone.clean.master.battery.antivirus.ora.R;

public final class ThreatSummaries {

    /**
     * Keys are compared exactly and case-sensitively, so a name such as "android.malware.trojan"
     * finds no entry.
     */
    public static final HashMap<String, Integer> threatSummaries;

    static {
        // Read but not used.
        String tag = Logger2.defaultTag;
        threatSummaries = new HashMap<String, Integer>() {{
            put("Android.Malware.General", R.string.summary_malware_general);
            put("Android.Malware.Trojan", R.string.summary_malware_trojan);
            put("Android.Malware.Spyware", R.string.summary_malware_spyware);
            put("Android.Malware.Worm", R.string.summary_malware_worm);
            put("Android.Malware.Ransomware", R.string.summary_malware_ransomware);
            put("Android.Malware.Backdoor", R.string.summary_malware_backdoor);
            put("Android.PUA.General", R.string.summary_pua_general);
            put("Android.PUA.Riskware", R.string.summary_pua_riskware);
            put("Android.PUA.Tool", R.string.summary_pua_tool);
            put("Android.PUA.Spyware", R.string.summary_pua_spyware);
            put("Android.PUA.Hacktool", R.string.summary_pua_hacktool);
            put("Android.PUA.Payware", R.string.summary_pua_payware);
            put("Android.PUA.Adware", R.string.summary_pua_adware);
            put("Android.Benign", R.string.summary_benign_apps);
            put("Android.Malware.Sample", R.string.summary_malware_sample);
        }};
    }

    public static String getSummary(Context context, String threatName) {
        Integer res = threatSummaries.get(threatName);
        // Returns null for an unknown name or a zero resource id, so a caller such as VirusScanner
        // keeps its default detail when nothing matches.
        if (res == null || res == 0) {
            return null;
        }
        return context.getString(res);
    }
}
