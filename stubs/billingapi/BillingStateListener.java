// Stand-in for Play Billing's BillingClientStateListener, under the name this code gives it (the
// billing library is not served here).
package billingapi;

import com.android.billingclient.api.BillingResult;

public interface BillingStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
