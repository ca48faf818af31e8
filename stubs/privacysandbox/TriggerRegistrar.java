// Stand-in for the Facebook SDK's privacy sandbox trigger registrar (the SDK is not served here).
package privacysandbox;

import sandboxlog.SandboxLogger;

public final class TriggerRegistrar {
    public static volatile boolean enabled;
    public static SandboxLogger logger;
    public static String registerUrl;

    private TriggerRegistrar() {
    }
}
