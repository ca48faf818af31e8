// Stand-in for the Facebook SDK's app settings manager (the SDK is not served here): it keeps
// the settings it is given; fetching gives empty settings, as there is no server.
package com.facebook.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;

public class p_2 {
    public static final String b = "FetchedAppSettingsManager";
    public static final Map<String, o_2> d = new ConcurrentHashMap<>();
    public static final AtomicReference<a_2> e = new AtomicReference<>(a_2.ERROR);
    public static final p_2 a = new p_2();
    /** Whether the update message was logged in this process. */
    public static boolean g;

    public enum a_2 {
        SUCCESS,
        ERROR
    }

    /** Reads the settings JSON and keeps them for the application id. */
    public static o_2 e(String applicationId, JSONObject settingsJson) {
        o_2 settings = new o_2(settingsJson.optString("sdk_update_message", null),
                settingsJson.optJSONArray("restrictive_data_filter_params"));
        d.put(applicationId, settings);
        return settings;
    }

    /** Fetches the settings from the server: there is no server here, so they are empty. */
    public static JSONObject a() {
        return new JSONObject();
    }

    /** The kept settings for the application id, or null. */
    public static o_2 k(String applicationId, boolean forceRequery) {
        return applicationId == null ? null : d.get(applicationId);
    }

    /** Runs the waiting settings callbacks: none wait in this build. */
    public void j() {
    }
}
