/*
 * Base section type holding the header icon resource and title.
 */
package app.antivirus.threatlist;

import app.recycler.SectionedAdapter;

public abstract class ThreatSection implements SectionedAdapter.Section {
    public int iconRes;
    public String title;
}
