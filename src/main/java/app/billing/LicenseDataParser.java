/*
 * Holds what reading the stored licence needs: the application context, the LicenseProfile
 * preferences and the device key, all fixed at construction.
 */
package app.billing;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONObject;

import app.analytics.Logger2;
import app.analytics.PreferenceStore;
import model.LicenseInfo;

/**
 * Reads the licence an earlier version kept in the "LicenseProfile" preferences under
 * "LicenseInfo", encrypted with a key of the device (its Android id); ActionRunnable moves it
 * into LicenseManager.
 */
public final class LicenseDataParser {
    public static final Logger2 LOG = new Logger2("LicenseDataParser");
    public final Context appContext;
    public final PreferenceStore preferences = new PreferenceStore("LicenseProfile");
    public final String deviceKey;

    public LicenseDataParser(Context context) {
        this.appContext = context.getApplicationContext();
        // Read once here, so every later use in this instance sees the same key.
        // Settings.Secure.getString returns null when the setting is absent.
        this.deviceKey = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The licence the stored purchase data describes. */
    public LicenseInfo parsePurchaseData(JSONObject json) {
        return new LicenseInfo(json);
    }
}
