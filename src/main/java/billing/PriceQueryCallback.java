/*
 * Turns a finished price query into a list of LicenseSku objects. It walks the configured product
 * map, pairs each product id with the price returned for it, and tags each entry as subscription
 * or one-time. It then logs an analytics event for the current scene and posts the list, the
 * output callback and the isIabSku flag through AppContext.post. An empty price map is treated as
 * a MISC error instead.
 */
package billing;

import app.callback.ParamsActionRunnable;

import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;

import contract.UpgradePresenter;

import analytics.AnalyticsTracker;

import model.BillingError;
import model.InappInfo;
import model.LicenseSku;
import model.ProductInfo;
import model.ProductInfoList;
import model.ProductType;
import model.SubscriptionInfo;

import contract.UpgradeScene;

import upgrade.ErrorCallback;

import app.analytics.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PriceQueryCallback implements BillingManager.PricesCallback {
    public final ProductInfoList callback;
    public final UpgradePresenter presenter;
    /**
     * Map from product id to its ProductInfo; because the constructor takes a LinkedHashMap, the
     * output list follows the map's insertion order.
     */
    public final Map skuMap;

    public PriceQueryCallback(ErrorCallback errorCallback, LinkedHashMap linkedHashMap, ProductInfoList productInfoList) {
        this.presenter = errorCallback;
        this.skuMap = linkedHashMap;
        this.callback = productInfoList;
    }

    public final void onQueryPricesFinished(HashMap prices) {
        BillingManager.LOG.debug("=== onQueryPricesFinished ");
        boolean isEmpty = prices.isEmpty();
        UpgradePresenter upgradePresenter = this.presenter;
        // An empty map, like the one ProductQueryTask posts when nothing could be queried, ends as
        // a MISC error rather than an empty product list.
        if (isEmpty) {
            BillingError error = BillingError.MISC;
            ((ErrorCallback) upgradePresenter).onError(error);
            return;
        }
        ArrayList productList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.skuMap.entrySet()) {
            String iabProductId = (String) entry.getKey();
            ProductInfo priceInfo = (ProductInfo) entry.getValue();
            ProductType inappPriceInfo = (ProductType) prices.get(iabProductId);
            // Products with no price entry are logged and left out, so the list can be shorter
            // than skuMap; for example, three configured ids with two prices give two entries.
            if (inappPriceInfo == null) {
                BillingManager.LOG.error("Get null priceInfo from iabProductId: " + iabProductId, null);
            } else {
                LicenseSku licenseSku = null;
                // Kind 1 marks subscriptions and 2 one-time products; a ProductInfo of any other
                // class adds a null entry to the list.
                if (priceInfo instanceof SubscriptionInfo) {
                    licenseSku = new LicenseSku(1, iabProductId, priceInfo.productType, inappPriceInfo);
                } else if (priceInfo instanceof InappInfo) {
                    licenseSku = new LicenseSku(2, iabProductId, priceInfo.productType, inappPriceInfo);
                }
                productList.add(licenseSku);
            }
        }
        ProductInfoList callback = this.callback;
        ErrorCallback errorCallback = (ErrorCallback) upgradePresenter;
        errorCallback.getClass();
        BaseLicenseUpgradePresenter.LOG.debug("==> loadPlayIabProductSku, onQueryIabProductSkuFinished");
        // Without a scene, this method neither logs the analytics event nor posts the results.
        UpgradeScene upgradeScene = (UpgradeScene) errorCallback.state.scene;
        if (upgradeScene == null) {
            return;
        }
        AnalyticsTracker instance = AnalyticsTracker.getInstance();
        HashMap eventParams = new HashMap();
        eventParams.put("scene", upgradeScene.getSceneName());
        eventParams.put("result", "success");
        instance.logEvent("iab_load_price", eventParams);
        boolean isIabSku = errorCallback.isIabSku;
        AppContext.post(new ParamsActionRunnable(errorCallback, upgradeScene, productList, callback, isIabSku));
    }
}
