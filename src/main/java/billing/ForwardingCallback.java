/*
 * Relays each purchase-callback outcome unchanged to the wrapped delegate, so its behaviour is
 * exactly the delegate's; a null delegate makes either call throw NullPointerException.
 */
package billing;

import model.BillingError;

public final class ForwardingCallback implements BillingManager.PurchaseCallback {
    public final BillingManager.PurchaseCallback delegate;

    public ForwardingCallback(BillingManager.PurchaseCallback purchaseCallback) {
        this.delegate = purchaseCallback;
    }

    @Override // billing.BillingManager.PurchaseCallback
    public final void onError(BillingError billingError) {
        this.delegate.onError(billingError);
    }

    @Override // billing.BillingManager.PurchaseCallback
    public final void onSuccess() {
        this.delegate.onSuccess();
    }
}
