/*
 * Base of the two product kinds. Subclasses fix productType through the constructor and answer
 * getType with TYPE_SUBSCRIPTION or TYPE_INAPP. All fields are final.
 */
package model;

/**
 * One product of the upgrade screen's product list: its Play id and how it is offered.
 */
public abstract class ProductInfo {
    /**
     * These are the kinds getType returns. They differ from the licence types the subclasses store
     * in productType: 2 for subscriptions and 3 for one-time purchases.
     */
    public static final int TYPE_SUBSCRIPTION = 1;
    public static final int TYPE_INAPP = 2;

    public final String skuId;
    /** The licence the product grants. */
    public final int productType;
    /** The share taken off the shown original price, 0 to 1. */
    public final double discountPercent;

    protected ProductInfo(String skuId, int productType, double discountPercent) {
        this.skuId = skuId;
        this.productType = productType;
        this.discountPercent = discountPercent;
    }

    /** TYPE_SUBSCRIPTION or TYPE_INAPP. */
    public abstract int getType();
}
