// Stand-in for the billing library's purchases listener as the bundled InMobi adapter uses it.
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchaseListener {
    void onResult(BillingResult result, List<?> list);
}
