// Stand-in for the Facebook SDK's billing client version helper under a renamed name.
package billing;

public final class BillingHelper {
    private BillingHelper() {
    }

    public enum ClientVersion {
        NONE,
        V2_V4,
        V5_V7
    }
}
