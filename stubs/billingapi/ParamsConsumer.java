// Stand-in for a check of Play Billing's, under the name this code gives it (the billing library
// is not served here): every product of a purchase flow must have its details.
package billingapi;

import java.util.function.Consumer;

public final class ParamsConsumer implements Consumer<Object> {
    @Override
    public void accept(Object params) {
        if (params == null || ((BillingFlowParams.ProductDetailsParams) params).productDetails == null) {
            throw new NullPointerException("ProductDetailsParams cannot be null.");
        }
    }
}
