/*
 * Stores licence type 3 in productType while getType returns TYPE_INAPP (2). The two values sit in
 * different fields and are read separately.
 */
package model;

/**
 * A one-time purchase product, a lifetime licence.
 */
public final class InappInfo extends ProductInfo {
    /** The licence type a one-time purchase grants. */
    public static final int LICENSE_TYPE = 3;

    public InappInfo(String skuId, double discountPercent) {
        super(skuId, LICENSE_TYPE, discountPercent);
    }

    @Override
    public int getType() {
        return TYPE_INAPP;
    }
}
