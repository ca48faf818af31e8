// Stand-in for the attribution / purchase-tracking SDK's parameter holder (its SDK is not served
// here): it keeps the tracking options and the config map the app passes on to IapTracker; no
// SDK fills them, so both start empty.
package params;

import java.util.HashMap;

public final class TrackParams {
    private static final HashMap OPTIONS = new HashMap();
    private static final HashMap CONFIG_MAP = new HashMap();

    public static synchronized Object getOptions() {
        return new HashMap(OPTIONS);
    }

    public static synchronized HashMap getConfigMap() {
        return new HashMap(CONFIG_MAP);
    }
}
