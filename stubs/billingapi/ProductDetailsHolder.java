// Stand-in for Play Billing's ProductDetails, under the name this code gives it (the billing
// library is not served here). The billing stand-in never returns one.
package billingapi;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsHolder {
    public String productId;
    /** "subs" or "inapp". */
    public String productType;
    public List<SubscriptionOffer> subscriptionOffers;
    public List<SubscriptionOffer> subscriptionOfferDetails;
    public OneTimeOffer oneTimeOffer;

    public SubscriptionOffer getSubscriptionOffer() {
        return subscriptionOffers == null || subscriptionOffers.isEmpty() ? null : subscriptionOffers.get(0);
    }

    public OneTimeOffer getOneTimeOffer() {
        return oneTimeOffer;
    }

    public List<String> getOfferTokens() {
        List<String> tokens = new ArrayList<>();
        if (subscriptionOffers != null) {
            for (SubscriptionOffer offer : subscriptionOffers) {
                if (offer.offerToken != null) {
                    tokens.add(offer.offerToken);
                }
            }
        }
        return tokens;
    }

    public static final class SubscriptionOffer {
        public String offerToken;
        public String offerId;
        public String basePlanId;
        public PricingPhases pricingPhases;
    }

    public static final class PricingPhases {
        public List<PricingPhase> phaseList;
    }

    public static final class PricingPhase {
        public long priceAmountMicros;
        public String priceCurrencyCode;
        public String formattedPrice;
        /** An ISO 8601 period such as "P1M". */
        public String billingPeriod;
        public int billingCycleCount;
        /** 1 infinite, 2 finite, 3 non-recurring. */
        public int recurrenceMode;
    }

    public static final class OneTimeOffer {
        public long priceAmountMicros;
        public String priceCurrencyCode;
    }
}
