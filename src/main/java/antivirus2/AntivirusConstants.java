/*
 * Holds one shared preference store, named "antivirus", for antivirus settings.
 */
package antivirus2;

import app.analytics.PreferenceStore;

public final class AntivirusConstants {
    public static final PreferenceStore ANTIVIRUS_PREFERENCES = new PreferenceStore("antivirus");
}
