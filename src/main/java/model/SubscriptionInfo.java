/*
 * Adds to the base product the Play period string, the trial flag and its length in days, and the
 * offer token. The licence type is fixed at 2, and getType reports TYPE_SUBSCRIPTION (1).
 */
package model;

/**
 * A subscription product: its period, free trial and the offer to buy it with.
 */
public final class SubscriptionInfo extends ProductInfo {
    /** The licence type a subscription grants. */
    public static final int LICENSE_TYPE = 2;

    public final String subscriptionPeriod;
    public final boolean supportFreeTrial;
    /**
     * Held apart from supportFreeTrial. Nothing here ties the two together, so a true flag with 0
     * days is accepted.
     */
    public final int freeTrialDays;
    public final String offerToken;

    public SubscriptionInfo(String skuId, double discountPercent, String subscriptionPeriod, boolean supportFreeTrial,
                            int freeTrialDays, String offerToken) {
        super(skuId, LICENSE_TYPE, discountPercent);
        this.subscriptionPeriod = subscriptionPeriod;
        this.supportFreeTrial = supportFreeTrial;
        this.freeTrialDays = freeTrialDays;
        this.offerToken = offerToken;
    }

    @Override
    public int getType() {
        return TYPE_SUBSCRIPTION;
    }
}
