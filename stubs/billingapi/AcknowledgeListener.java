// Stand-in for Play Billing's AcknowledgePurchaseResponseListener, under the name this code gives
// it (the billing library is not served here).
package billingapi;

import com.android.billingclient.api.BillingResult;

public interface AcknowledgeListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
