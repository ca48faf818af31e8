// Stand-in for Play Billing's purchases-response listener (the billing library is not served).
package i9;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface ResponseListener {
    void onResponse(BillingResult billingResult, List list);
}
