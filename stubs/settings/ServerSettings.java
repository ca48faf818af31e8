// Stand-in for the Facebook SDK's fetched server settings (the SDK is not served here): no settings
// are ever fetched, so they are not ready until something marks them so.
package settings;

public final class ServerSettings {
    public static volatile boolean ready;

    private ServerSettings() {
    }

    public static boolean isReady() {
        return ready;
    }
}
