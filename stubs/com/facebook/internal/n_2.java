// Stand-in for the Facebook SDK's gatekeeper manager (the SDK is not served here): it keeps the
// gatekeepers it is given; fetching gives none, as there is no server.
package com.facebook.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public class n_2 {
    private static final Map<String, JSONObject> gateKeepers = new ConcurrentHashMap<>();

    /** Fetches the gatekeepers from the server: there is no server here, so there are none. */
    public static JSONObject a() {
        return new JSONObject();
    }

    /** Keeps the gatekeepers for the application id. */
    public static void d(String applicationId, JSONObject values) {
        if (applicationId != null && values != null) {
            gateKeepers.put(applicationId, values);
        }
    }

    /** Whether the named gatekeeper is on for any kept application; off when unknown. */
    public static boolean isOn(String name) {
        for (JSONObject values : gateKeepers.values()) {
            if (values.optBoolean(name, false)) {
                return true;
            }
        }
        return false;
    }

    /** The gatekeepers are all local here, so the check answers at once. */
    public static void c(m_2 check) {
        check.a();
    }
}
