/*
 * Maps the known codes to fixed names. Any other code, 0 included, comes back as its own digits,
 * so 12 gives "12" and 0 gives "0".
 */
package purchase;

/** Names the error codes of a failed purchase for analytics. */
public final class PurchaseErrors {
    private PurchaseErrors() {}

    public static String getErrorCode(int error) {
        switch (error) {
            case -3: return "service_timeout";
            case -2: return "feature_not_supported";
            case -1: return "service_disconnected";
            case 1: return "user_canceled";
            case 2: return "service_unavailable";
            case 3: return "billing_unavailable";
            case 4: return "item_unavailable";
            case 5: return "developer_error";
            case 6: return "error";
            case 7: return "item_already_owned";
            case 8: return "item_not_owned";
            default: return String.valueOf(error);
        }
    }
}
