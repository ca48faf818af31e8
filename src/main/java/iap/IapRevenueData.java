/*
 * Holds the revenue details of one purchase in final fields: currency, reported and estimated
 * revenue, SKU, purchase type, scene, trial and discount flags, and the raw purchase object, which
 * toString prints through its own toString.
 */
package iap;

public final class IapRevenueData {
    public final boolean isFreeTrial;
    public final boolean isDiscountOffer;
    public final String currency;
    public final double revenue;
    /**
     * Kept separate from revenue; the class never relates or compares the two amounts.
     */
    public final double estimateRevenue;
    public final String skuId;
    public final String iapType;
    public final String scene;
    public final Object purchaseObj;

    /**
     * The parameter order differs from the field order: scene comes after iapType and before the
     * two flags, and estimateRevenue follows the flags. Swapped neighbouring strings, booleans or
     * doubles still compile.
     */
    public IapRevenueData(String currency, double revenue, String skuId, String iapType, String scene, boolean isFreeTrial, boolean isDiscountOffer, double estimateRevenue, Object purchaseObj) {
        this.currency = currency;
        this.revenue = revenue;
        this.skuId = skuId;
        this.iapType = iapType;
        this.isFreeTrial = isFreeTrial;
        this.isDiscountOffer = isDiscountOffer;
        this.estimateRevenue = estimateRevenue;
        this.scene = scene;
        this.purchaseObj = purchaseObj;
    }

    @Override
    public final String toString() {
        // The label printed is "IAPRevenueData", with that spelling.
        return "IAPRevenueData{currency='" + this.currency + "', revenue=" + this.revenue + ", estimateRevenue=" + this.estimateRevenue + ", skuId='" + this.skuId + "', iapType='" + this.iapType + "', isFreeTrial=" + this.isFreeTrial + ", isDiscountOffer=" + this.isDiscountOffer + ", scene='" + this.scene + "', purchaseObj=" + this.purchaseObj + "}";
    }
}
