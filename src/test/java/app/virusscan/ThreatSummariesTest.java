/*
 * Checks ThreatSummaries.getSummary, which maps a threat name to its summary string resource.
 * Exact names get their text, while a name that differs only in letter case, or a null name, gets
 * null.
 */
package app.virusscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.clean.master.battery.antivirus.ora.R;

/** Antivirus results: the summary text shown for a threat name. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ThreatSummariesTest {

    @Test
    public void knownThreatNamesGetTheirSummaryOthersNone() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.summary_pua_tool), ThreatSummaries.getSummary(context, "Android.PUA.Tool"));
        assertEquals(context.getString(R.string.summary_malware_trojan), ThreatSummaries.getSummary(context, "Android.Malware.Trojan"));
        // The lower-case spelling finds nothing, so the lookup is case-sensitive. A null name
        // returns null instead of throwing.
        assertNull(ThreatSummaries.getSummary(context, "android.pua.tool"));
        assertNull(ThreatSummaries.getSummary(context, null));
    }
}
