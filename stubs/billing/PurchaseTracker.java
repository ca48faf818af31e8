// Stand-in for the Facebook SDK's in-app purchase auto-logger under a renamed name: it records what it was started with.
package billing;

public final class PurchaseTracker {
    public static BillingHelper.ClientVersion startedVersion;
    public static String startedPackage;

    private PurchaseTracker() {
    }

    public static synchronized void start(BillingHelper.ClientVersion version, String packageName) {
        startedVersion = version;
        startedPackage = packageName;
    }
}
