/*
 * Posted as a Runnable to end a price query without asking the billing service. In either branch
 * the presenter ends up with MISC, because an empty price map is itself turned into MISC by
 * PriceQueryCallback.
 */
package billing;

import model.BillingError;
import upgrade.ErrorCallback;

import java.util.HashMap;

public final class ProductQueryTask implements Runnable {
    public final BillingManager.PricesCallback callback;
    public final int type;

    public ProductQueryTask(BillingManager.PricesCallback pricesCallback, int type) {
        this.type = type;
        this.callback = pricesCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int selected = this.type;
        BillingManager.PricesCallback pricesCallback = this.callback;
        // 0 reports an empty price map, any other value a generic billing error
        switch (selected) {
            case 0:
                ((PriceQueryCallback) pricesCallback).onQueryPricesFinished(new HashMap());
                return;
            default:
                BillingError billingError = BillingError.MISC;
                ((ErrorCallback) ((PriceQueryCallback) pricesCallback).presenter).onError(billingError);
                return;
        }
    }
}
