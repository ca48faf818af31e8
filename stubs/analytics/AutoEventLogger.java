// Stand-in for the Facebook SDK's automatic event logger under a renamed name (only its log tag is used).
package analytics;

public final class AutoEventLogger {
    public static final String TAG = "AutomaticAnalyticsLogger";

    private AutoEventLogger() {
    }
}
