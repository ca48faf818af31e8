// Stand-in for a billing library's result listener under a renamed name (the billing library is not
// served here): it is told the result of one billing query and the items it returned.
package purchases;

import java.util.List;

import com.android.billingclient.api.BillingResult;

public interface BillingResultListener {
    void onBillingResult(BillingResult billingResult, List list);
}
