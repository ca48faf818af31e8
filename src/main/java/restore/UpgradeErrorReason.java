/*
 * Fixed set of reasons that a failed purchase restore can carry.
 */
package restore;

/** Why restoring a purchase failed. */
public enum UpgradeErrorReason {
    BILLING_SERVICE_AVAILABLE,
    NO_USER_TOKEN,
    USER_TOKEN_INVALID,
    OTHER
}
