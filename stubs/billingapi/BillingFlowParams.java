// Stand-in for Play Billing's BillingFlowParams, under the name this code gives it (the billing
// library is not served here).
package billingapi;

import java.util.List;

public final class BillingFlowParams {
    public boolean hasOfferTokens;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public List extraItems;
    public boolean extraEnabled;
    public List productDetailsParamsList;

    public static final class ProductDetailsParams {
        public final ProductDetailsHolder productDetails;
        public final String offerToken;

        public ProductDetailsParams(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductDetailsHolder productDetails;
            public String offerToken;
        }
    }

    public static final class SubscriptionUpdateParams {
        public String oldPurchaseToken;
        public int replacementMode;
        public String externalTransactionId;
    }
}
