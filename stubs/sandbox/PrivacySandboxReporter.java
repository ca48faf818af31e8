// Stand-in for the Facebook SDK's privacy sandbox (protected audience) reporter (the SDK is not served here).
package sandbox;

import logging.DebugLogger;

public final class PrivacySandboxReporter {
    public static final String TAG = "PrivacySandboxReporter";
    public static DebugLogger gpsDebugLogger;

    private PrivacySandboxReporter() {
    }
}
