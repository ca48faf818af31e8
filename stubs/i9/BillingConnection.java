// Stand-in for Play Billing's client connection (the billing library is not served here): there
// is no store, so every purchase query answers "billing unavailable" with no purchases (unpaid).
package i9;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

import billingapi.QueryParams;
import purchase.PurchasesQueryListener;

public final class BillingConnection {
    public void query(QueryParams params, PurchasesQueryListener listener) {
        listener.onQueryPurchasesResult(new BillingResult(BillingResult.BILLING_UNAVAILABLE, "Billing is not available"),
                new ArrayList());
    }
}
