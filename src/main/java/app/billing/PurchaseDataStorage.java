/*
 * Holds one shared PreferenceStore on the PurchaseData file. The private constructor means it is
 * used only through the static field.
 */
package app.billing;

import app.analytics.PreferenceStore;

/**
 * The preferences that keep licence state between runs: when each sku group was last refreshed,
 * the previously active purchase, and the licence debug switches.
 */
public final class PurchaseDataStorage {
    public static final PreferenceStore PREFERENCES = new PreferenceStore("PurchaseData");

    private PurchaseDataStorage() {
    }
}
