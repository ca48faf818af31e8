/*
 * Holds a subscription offer's purchase token and offer id; the outer class only groups it, and
 * its private constructor keeps it from being created.
 */
package billing;

/**
 * A Play offer that a purchase can be made with.
 */
public final class SkuOffer {
    private SkuOffer() {}

    /** A subscription offer: the token the purchase flow needs, and the offer's id. */
    public static final class Subscription {
        public final String token;
        public final String offerId;

        public Subscription(String token, String offerId) {
            this.token = token;
            this.offerId = offerId;
        }
    }
}
