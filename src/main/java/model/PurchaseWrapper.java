/*
 * Immutable. The licence kind is given by the caller, not read from the Purchase.
 */
package model;

import com.android.billingclient.api.Purchase;

/**
 * A billing purchase with its licence kind (ProductInfo.TYPE_SUBSCRIPTION or TYPE_INAPP).
 */
public final class PurchaseWrapper {
    public final Purchase purchase;
    public final int licenseType;

    public PurchaseWrapper(Purchase purchase, int licenseType) {
        this.purchase = purchase;
        this.licenseType = licenseType;
    }
}
