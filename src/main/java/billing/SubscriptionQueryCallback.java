/*
 * After the preceding step succeeds, builds the product-detail queries for the configured
 * products. Products of type 1 go into a subscription query and have their non-empty offer tokens
 * collected; all others go into an in-app query. The first query is handed to
 * BillingManager.queryProductDetails together with the remaining ones, a shared details list, the
 * token map and the price callback. With no products at all, an empty result is posted instead.
 */
package billing;

import android.text.TextUtils;

import billingapi.ProductDetailsHolder;
import billingapi.QueryParams;

import model.BillingError;
import model.ProductInfo;
import model.SubscriptionInfo;

import upgrade.ErrorCallback;

import app.analytics.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SubscriptionQueryCallback implements BillingManager.PurchaseCallback {
    public final BillingManager billing;
    public final BillingManager.PricesCallback callback;
    /**
     * ProductInfo entries, where type 1 marks a subscription and any other type is queried as
     * "inapp".
     */
    public final List purchases;

    public SubscriptionQueryCallback(BillingManager billingManager, List list, PriceQueryCallback priceQueryCallback) {
        this.billing = billingManager;
        this.purchases = list;
        this.callback = priceQueryCallback;
    }

    @Override // billing.BillingManager.PurchaseCallback
    public final void onError(BillingError billingError) {
        ((ErrorCallback) ((PriceQueryCallback) this.callback).presenter).onError(billingError);
    }

    @Override // billing.BillingManager.PurchaseCallback
    public final void onSuccess() {
        BillingManager.PricesCallback pricesCallback = this.callback;
        BillingManager billingManager = this.billing;
        billingManager.getClass();
        HashMap<String, String> offerTokens = new HashMap<>();
        ArrayList subsProducts = new ArrayList();
        ArrayList inappProducts = new ArrayList();
        for (ProductInfo productInfo : (List<ProductInfo>) this.purchases) {
            int type = productInfo.getType();
            String skuBase = productInfo.skuId;
            if (type == 1) {
                // Every type 1 entry must be a SubscriptionInfo; anything else fails this cast.
                SubscriptionInfo subscriptionInfo = (SubscriptionInfo) productInfo;
                QueryParams.Product.Builder builder = new QueryParams.Product.Builder();
                builder.productId = subscriptionInfo.skuId;
                builder.productType = "subs";
                subsProducts.add(builder.build());
                String offerToken = subscriptionInfo.offerToken;
                if (!TextUtils.isEmpty(offerToken)) {
                    // Keyed by skuId, and only subscriptions with a non-empty token get an entry.
                    offerTokens.put(skuBase, offerToken);
                }
            } else {
                QueryParams.Product.Builder builder2 = new QueryParams.Product.Builder();
                builder2.productId = skuBase;
                builder2.productType = "inapp";
                inappProducts.add(builder2.build());
            }
        }
        // At most two query params result, subscriptions first and then in-app, each holding every
        // product of its kind; for example, two subscriptions and one in-app product give
        // [subs(2), inapp(1)].
        ArrayList queryParamsList = new ArrayList();
        if (!subsProducts.isEmpty()) {
            QueryParams.Builder builder3 = new QueryParams.Builder();
            builder3.setProductList(subsProducts);
            if (builder3.productList == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            queryParamsList.add(new QueryParams(builder3));
        }
        if (!inappProducts.isEmpty()) {
            QueryParams.Builder builder4 = new QueryParams.Builder();
            builder4.setProductList(inappProducts);
            if (builder4.productList == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            queryParamsList.add(new QueryParams(builder4));
        }
        ArrayList<ProductDetailsHolder> detailsList = new ArrayList<>();
        if (!queryParamsList.isEmpty()) {
            // The copy lets the first params be removed while the rest go along as the pending
            // list; detailsList and offerTokens are passed to that call as well.
            ArrayList pending = new ArrayList(queryParamsList);
            if (!pending.isEmpty()) {
                QueryParams first = (QueryParams) pending.get(0);
                pending.remove(0);
                billingManager.queryProductDetails(first, pending, detailsList, offerTokens, pricesCallback);
                return;
            }
            return;
        }
        // An empty price map is posted, which PriceQueryCallback turns into a MISC error.
        AppContext.post(new ProductQueryTask(pricesCallback, 0));
    }
}
