/*
 * Serves two separate roles around one purchase token. As an acknowledgement listener it logs
 * whether acknowledging that token worked. As a lazy value it uses the stored int to choose which
 * of two calls receives the token.
 */
package billing;

import billingapi.AcknowledgeListener;

import com.android.billingclient.api.BillingResult;

import io.bidmachine.d0_2;
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.utils.lazy.LazyValue;

public final class AcknowledgePurchaseTask implements AcknowledgeListener, LazyValue {
    public final int responseCode;
    public final String purchaseToken;

    public AcknowledgePurchaseTask(String purchaseToken, int responseCode) {
        this.responseCode = responseCode;
        this.purchaseToken = purchaseToken;
    }

    @Override // billingapi.AcknowledgeListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int code = billingResult.a;
        String token = this.purchaseToken;
        // Only 0 counts as success; any other value is logged as an error together with the token.
        if (code == 0) {
            android.support.v4.media.a_2.u("AcknowledgePurchase success, token: ", token, BillingManager.LOG);
        } else {
            BillingManager.LOG.error("AcknowledgePurchase failed: " + billingResult.a + ", token: " + token, null);
        }
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public final Object get() {
        int selected = this.responseCode;
        String token = this.purchaseToken;
        // The acknowledgement callback never reads the int, so it is used only here: 1 takes the
        // first branch, and every other value, 0 included, falls to the default.
        switch (selected) {
            case 1:
                return d0_2.b(token);
            default:
                return VisibilityTrackerImpl.f(token);
        }
    }
}
