/*
 * Constants naming how a licence was downgraded to free.
 */
package model;

/** Why a licence went back to free. */
public enum DowngradeReason {
    LIFE_TIME_TO_FREE,
    SUBS_TO_FREE_PAUSED,
    SUBS_TO_FREE_EXPIRED,
    OTHER_REASON
}
