/*
 * Add new constants only after DOWNGRADE_SUBS_EXPIRED. A constant inserted earlier shifts the
 * ordinals of the three downgrades that are mapped by position.
 */
package model;

/**
 * How a licence refresh changed the licence. The downgrades keep ordinals 1 to 3 in this order:
 * the upgrade presenter maps them to DowngradeReason by ordinal.
 */
public enum LicenseChangeType {
    NO_CHANGE,
    DOWNGRADE_LIFE_TIME_TO_FREE,
    DOWNGRADE_SUBS_PAUSED,
    DOWNGRADE_SUBS_EXPIRED,
    DOWNGRADE_OTHER_REASON,
    UPGRADE,
    DATA_CHANGE
}
