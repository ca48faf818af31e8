/*
 * An immutable bundle of what Play returned for one product: base price and period, the details
 * holder and offer used to launch a purchase, and optional free-trial and introductory-price
 * terms. The four-argument constructor is for products with neither. It sets both flags to false,
 * the trial and introductory fields to null, and the cycle count to 0. LicenseSku reads price,
 * billingPeriod, hasFreeTrial and freeTrialPeriod from it.
 */
package model;

import billing.BillingPeriod;
import billing.SkuOffer;
import billing.SkuPrice;
import billingapi.ProductDetailsHolder;

/**
 * What Play says a product costs and how it is billed, with the details and offer a purchase of
 * it is launched with.
 */
public final class ProductType {
    public final SkuPrice price;
    public final BillingPeriod billingPeriod;
    public final ProductDetailsHolder productDetails;
    public final SkuOffer.Subscription offer;
    public final boolean hasFreeTrial;
    public final BillingPeriod freeTrialPeriod;
    public final boolean hasIntroductoryPrice;
    public final BillingPeriod introductoryPeriod;
    public final SkuPrice introductoryPrice;
    /**
     * The number of billing cycles the introductory price lasts. The short constructor sets it to
     * 0.
     */
    public final int introductoryCycleCount;

    public ProductType(SkuPrice price, BillingPeriod billingPeriod, ProductDetailsHolder productDetails, SkuOffer.Subscription offer) {
        this(price, billingPeriod, productDetails, offer, false, null, false, null, null, 0);
    }

    public ProductType(SkuPrice price, BillingPeriod billingPeriod, ProductDetailsHolder productDetails, SkuOffer.Subscription offer,
                       boolean hasFreeTrial, BillingPeriod freeTrialPeriod, boolean hasIntroductoryPrice,
                       BillingPeriod introductoryPeriod, SkuPrice introductoryPrice, int introductoryCycleCount) {
        this.price = price;
        this.billingPeriod = billingPeriod;
        this.productDetails = productDetails;
        this.offer = offer;
        this.hasFreeTrial = hasFreeTrial;
        this.freeTrialPeriod = freeTrialPeriod;
        this.hasIntroductoryPrice = hasIntroductoryPrice;
        this.introductoryPeriod = introductoryPeriod;
        this.introductoryPrice = introductoryPrice;
        this.introductoryCycleCount = introductoryCycleCount;
    }

    @Override
    public String toString() {
        // Leaves out the details, offer and introductory fields, so two products that differ only
        // in those print the same.
        return "price: " + price + ", period: " + billingPeriod + ", freeTrial: " + freeTrialPeriod;
    }
}
