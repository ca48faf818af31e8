/*
 * Pairs a product id and its kinds with an optional ProductType from Play. Every price, period and
 * trial getter goes through product and answers null, false or 0 when product is absent. Callers
 * therefore need no null check of their own on product.
 */
package model;

import billing.BillingPeriod;
import billing.SkuPrice;

/**
 * A product the upgrade screens offer, with its Play price details.
 */
public final class LicenseSku {
    /** ProductInfo.TYPE_SUBSCRIPTION or ProductInfo.TYPE_INAPP. */
    public final int skuType;
    public final String skuId;
    public final int licenseType;
    public final ProductType product;
    /** The share taken off the shown original price, 0 to 1. */
    public double discount;
    /**
     * hasDiscount only counts values above 0.009, so a value such as 0.005 reads as no discount.
     */
    public float discountPercent;

    public LicenseSku(int skuType, String skuId, int licenseType, ProductType product) {
        this.skuType = skuType;
        this.skuId = skuId;
        this.licenseType = licenseType;
        this.product = product;
    }

    public SkuPrice getPrice() {
        return product == null ? null : product.price;
    }

    /**
     * Returns exactly what getPrice returns.
     */
    public SkuPrice getPriceInfo() {
        return getPrice();
    }

    public BillingPeriod getBillingPeriod() {
        return product == null ? null : product.billingPeriod;
    }

    public boolean hasPriceDetails() {
        return product != null && product.price != null;
    }

    public boolean hasFreeTrial() {
        return product != null && product.hasFreeTrial;
    }

    /** The free trial in days, weeks and months counted as 7 and 30 days. */
    public int getFreeTrialDays() {
        BillingPeriod period = product == null ? null : product.freeTrialPeriod;
        if (period == null) {
            return 0;
        }
        // Converts by fixed day counts: a 2-week trial gives 14 and a 1-year trial gives 365. An
        // unknown unit gives 0, the same as having no trial.
        switch (period.unit) {
            case DAY:
                return period.count;
            case WEEK:
                return period.count * 7;
            case MONTH:
                return period.count * 30;
            case YEAR:
                return period.count * 365;
            default:
                return 0;
        }
    }

    public boolean hasDiscount() {
        return discountPercent > 0.009f;
    }

    @Override
    public String toString() {
        return "skuId: " + skuId + ", skuType: " + skuType + ", product: " + product;
    }
}
