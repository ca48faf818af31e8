// Stand-in for Play Billing's PurchasesResponseListener, under the name this code gives it (the
// billing library is not served here).
package purchase;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesQueryListener {
    void onQueryPurchasesResult(BillingResult result, List list);
}
