/*
 * Static helpers for the custom event adapter: an argument check that throws
 * IllegalArgumentException, extraction of a unit id from a server parameter, and AdError creation
 * under one fixed domain.
 */
package ads.util;

import android.text.TextUtils;

import com.google.android.gms.ads.AdError;

/**
 * Helpers of the Google Ad Manager custom event adapter.
 */
public class GamAdUtils {
    public static final String ERROR_DOMAIN = "com.google.ads.mediation.thgoogleadmanager";

    protected GamAdUtils() {}

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** The ad unit id the mediation server parameter names: the parameter itself, trimmed. */
    public static String getAdUnitId(String parameter) {
        // Null, empty and all-whitespace parameters all give null; for example, "  abc " gives
        // "abc" and "   " gives null.
        if (TextUtils.isEmpty(parameter)) {
            return null;
        }
        String adUnitId = parameter.trim();
        return adUnitId.isEmpty() ? null : adUnitId;
    }

    public static AdError createAdError(int code, String message) {
        return new AdError(code, message, ERROR_DOMAIN);
    }
}
