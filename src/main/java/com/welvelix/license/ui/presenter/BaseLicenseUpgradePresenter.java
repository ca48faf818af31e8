/*
 * Drives an upgrade screen through three flows that share the attached view, the scene label and
 * the last sku list JSON. Loading parses that JSON into products and hands them to the billing
 * manager for subscription and price queries; an already active "default" sku group skips this and
 * shows the pro state. Purchasing checks the network and the current license, then starts a
 * billing purchase flow whose verified result comes back through an UpgradeCallback. Restoring
 * asks the license refresher for a fresh license, maps the change type to a view state and reloads
 * the sku list on downgrade. The three flows return early when no view is attached.
 */
package com.welvelix.license.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.browser.customtabs.k_2;

import analytics.AnalyticsTracker;

import billing.BillingManager;
import billing.PriceQueryCallback;
import billing.PurchaseFlowCallback;
import billing.SubscriptionQueryCallback;

import callback.LicenseCallback;
import callback.PurchaseCallback;

import app.compat.ApplicationHolder;
import app.analytics.Logger2;

import mvp.Presenter;
import contract.UpgradeScene;

import app.billing.LicenseManager;
import app.license.PurchaseVerifyListener;

import util.MapBuilder;

import model.AccountType;
import model.BillingError;
import model.DowngradeReason;
import model.LicenseChangeType;
import model.LicenseInfo;
import model.LicenseParam;
import model.LicenseSku;
import model.PriceInfo;
import model.ProductInfo;
import model.ProductInfoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import mvp.BasePresenter;

import mvp.BaseView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import purchase.PurchaseErrors;

import upgrade.ErrorCallback;

import app.remoteconfig.RemoteConfig;

import restore.UpgradeErrorReason;

import app.foreground.SystemUtils;

/**
 * This base presenter class for each license upgrade presenter.
 *
 * @param <V> The specific upgrade scene
 */
public class BaseLicenseUpgradePresenter<V extends UpgradeScene> extends BasePresenter implements Presenter {
    /**
     * One shared logger for all presenter instances; also passed to the restore success log.
     */
    public static final Logger2 LOG = new Logger2("LicenseUpgradePresenter");
    /**
     * Stays "default" unless the attached view reports a non-empty scene; it is the scene handed
     * to the purchase flow and verifier.
     */
    public String scene = "default";
    /**
     * Kept so a downgrade found during restore can reload prices without the caller passing the
     * JSON again.
     */
    public String skuListJson;

    @Override
    public final void onViewAttached(BaseView baseView) {
        UpgradeScene view = (UpgradeScene) baseView;
        final String scene = view.getScene();
        // An empty or null scene keeps the previous value, but the analytics event below still
        // sends the raw value from the view.
        if (!TextUtils.isEmpty(scene)) {
            this.scene = scene;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap params = new HashMap<>();
        params.put("scene", view.getScene());
        tracker.sendEvent("iab_view", params);
    }

    @Override
    public final void loadSkuList(final String skuListJson, final boolean restoreOnFail) {
        final UpgradeScene view = (UpgradeScene) this.view;
        if (view == null) {
            return;
        }

        this.skuListJson = skuListJson;

        // A license that is already active needs no prices, so the view goes straight to the pro
        // state and the billing queries are never started.
        if (LicenseManager.getInstance().isSkuGroupActive("default")) {
            LicenseManager.getInstance().getLicenseInfo("default");
            view.showProLicense();

            // restoreOnFail here triggers a silent restore (fromButton false), so its failures
            // show nothing.
            if (restoreOnFail) {
                restoreLicense(false);
            }

            return;
        }

        view.showLoadingPrices();

        String json = this.skuListJson;
        LicenseManager.getInstance();
        ErrorCallback callback = new ErrorCallback(this, restoreOnFail);
        ArrayList<ProductInfo> items = new ArrayList<>();
        ProductInfoList productInfoList;
        // Any missing required key ("iab_product_items" or "recommended_iab_item_id") or malformed
        // JSON lands in the catch and is reported as an invalid sku list.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("iab_product_items");
            String recommendedSkuId = jsonObject.getString("recommended_iab_item_id");
            boolean showUnitPrice = jsonObject.optBoolean("show_unit_price", false);
            // Unit price is shown per week unless another known period is given
            PriceInfo.BillingPeriod unitPricePeriod = PriceInfo.BillingPeriod.WEEK;
            if (showUnitPrice) {
                // optString gives an empty string for a missing key, which falls to default and
                // keeps WEEK; only "d", "m" and "y" change it.
                switch (jsonObject.optString("unit_price_period")) {
                    case "d":
                        unitPricePeriod = PriceInfo.BillingPeriod.DAY;
                        break;
                    case "m":
                        unitPricePeriod = PriceInfo.BillingPeriod.MONTH;
                        break;
                    case "y":
                        unitPricePeriod = PriceInfo.BillingPeriod.YEAR;
                        break;
                    default:
                        break;
                }
            }
            int length = jsonArray.length();
            int recommendedIndex = 0;
            // Entries the parser rejects (null) are dropped from items.
            for (int i = 0; i < length; i++) {
                ProductInfo productInfo = BillingManager.parseProductInfo(jsonArray.getJSONObject(i));
                if (productInfo != null) {
                    items.add(productInfo);
                    // Matching ignores case and the last match wins; with skus "a","B" and
                    // recommended "b", recommendedIndex becomes 1, and with no match it stays 0.
                    if (!TextUtils.isEmpty(recommendedSkuId) && productInfo.skuId.equalsIgnoreCase(recommendedSkuId)) {
                        recommendedIndex = i;
                    }
                }
            }
            productInfoList = new ProductInfoList(items, recommendedIndex, showUnitPrice, unitPricePeriod);
        } catch (JSONException e) {
            BillingManager.LOG.error(null, e);
            productInfoList = null;
        }

        if (productInfoList == null) {
            callback.onError(BillingError.INVALID_SKU_LIST_JSON);
            return;
        }

        BillingManager billingManager = BillingManager.getInstance();
        List<ProductInfo> productInfos = productInfoList.productInfos;
        // An empty product list is treated as a bad parameter rather than a JSON error.
        if (productInfos != null && !productInfos.isEmpty()) {
            // Insertion order follows the JSON; a repeated skuId keeps its first position but maps
            // to the later product.
            LinkedHashMap<String, ProductInfo> productInfoMap = new LinkedHashMap<>();
            for (ProductInfo productInfo : productInfos) {
                productInfoMap.put(productInfo.skuId, productInfo);
            }
            PriceQueryCallback priceQueryCallback = new PriceQueryCallback(callback, productInfoMap, productInfoList);
            // The subscription query runs first inside the billing manager and passes its results
            // on to the price callback, which reports through the same error callback used for
            // parse failures.
            billingManager.execute(new SubscriptionQueryCallback(billingManager, productInfos, priceQueryCallback));
        } else {
            callback.onError(BillingError.INVALID_PARAMETER);
        }
    }

    @Override
    public final void purchaseSku(final LicenseSku sku) {
        LOG.debug("purchase, sku: " + sku);

        final UpgradeScene view = (UpgradeScene) this.view;

        if (view == null) {
            return;
        }

        // Nothing is tracked or started without a network; the user only sees the network error.
        if (!SystemUtils.isNetworkAvailable(view.getContext())) {
            view.showNetworkError();
            return;
        }

        // The click is tracked before the license check, so it counts even when the purchase is
        // skipped.
        AnalyticsTracker clickTracker = AnalyticsTracker.getInstance();
        HashMap clickParams = new HashMap<>();
        clickParams.put("scene", view.getScene());
        clickTracker.sendEvent("click_upgrade_button", clickParams);

        final LicenseInfo licenseInfo = LicenseManager.getInstance().getLicenseInfo("default");
        // A user who is already pro gets the upgraded state instead of a second purchase.
        if (licenseInfo != null && licenseInfo.isActive()) {
            LOG.debug("License has already been Pro, skip the purchase action and refresh ui");
            licenseInfo.getLicenseType();
            view.showLicenseUpgraded();
            return;
        }

        final int skuType = sku.skuType;
        AnalyticsTracker startTracker = AnalyticsTracker.getInstance();
        HashMap startParams = new HashMap<>();
        startParams.put("scene", view.getScene());
        startParams.put("sku_type", MapBuilder.getSkuTypeName(skuType));
        startParams.put("sku_id", sku.skuId);
        startTracker.sendEvent("iab_purchase_start", startParams);

        LicenseManager licenseManager = LicenseManager.getInstance();
        // The view must be an Activity, because the billing flow needs one to launch; any other
        // view type throws ClassCastException here.
        Activity activity = (Activity) view;
        String scene = this.scene;
        UpgradeCallback callback = new UpgradeCallback(this) {
            @Override
            public void onPurchaseSuccess() {
                // Success re-reads the presenter's view so a view detached during the purchase is
                // skipped.
                UpgradeScene view = (UpgradeScene) BaseLicenseUpgradePresenter.this.view;
                if (view == null) {
                    return;
                }
                view.showPurchaseSuccess();
            }

            @Override
            public void onPurchaseFailed(int error, String errorMessage) {
                // Error code 7 gets its own billing message; every other code shows the generic
                // failure, and both paths send the same failure event with the code mapped by
                // PurchaseErrors.
                if (error == 7) {
                    view.showBillingUnavailable();
                } else {
                    view.showPurchaseFailed();
                }

                AnalyticsTracker failTracker = AnalyticsTracker.getInstance();
                HashMap failParams = new HashMap<>();
                failParams.put("scene", view.getScene());
                failParams.put("sku_type", MapBuilder.getSkuTypeName(skuType));
                failParams.put("sku_id", sku.skuId);
                failParams.put("error_code", PurchaseErrors.getErrorCode(error));
                failTracker.sendEvent("iab_purchase_failed", failParams);
            }
        };
        BillingManager billingManager = BillingManager.getInstance();
        // The purchase is verified as an anonymous account with no user id, and the verifier
        // reports back through the callback above.
        PurchaseVerifyListener resultHandler = new PurchaseVerifyListener(licenseManager, sku, AccountType.ANONYMOUS, null, callback, scene);
        billingManager.execute(new PurchaseFlowCallback(billingManager, activity, sku.product, scene, resultHandler));
    }

    @Override
    public final void restoreLicense(final boolean fromButton) {
        final UpgradeScene view = (UpgradeScene) this.view;
        if (view == null) {
            return;
        }

        if (!SystemUtils.isNetworkAvailable(view.getContext())) {
            view.showNetworkError();
            return;
        }

        // Only a user tap is tracked and shows the restoring indicator; automatic restores run
        // silently.
        if (fromButton) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            HashMap params = new HashMap<>();
            params.put("scene", view.getScene());
            tracker.sendEvent("click_restore_pro_button", params);
            view.showRestoringLicense();
        }

        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // Extra package names come from remote config and default to null when the key is absent.
        String[] otherPackageNames = remoteConfig.getStringArray(remoteConfig.buildKey(null, new String[]{"com_LicenseOtherPackageNames"}), null);

        LicenseParam param = new LicenseParam();
        param.scene = "default";
        param.queryPurchases = true;
        param.queryServer = true;
        param.accountType = AccountType.ANONYMOUS;
        param.packageName = view.getContext().getPackageName();
        param.userId = null;
        param.otherPackageNames = otherPackageNames;
        param.userInitiated = fromButton;
        // Falls back to the application's package name when the view's context returns none.
        if (param.packageName == null) {
            param.packageName = ApplicationHolder.application.getPackageName();
        }

        LicenseCallback callback = new LicenseCallback() {
            @Override
            public void onRefreshLicenseFailed(int error, String errorMessage, String errorDetail) {
                // Silent restores swallow every failure, so the view is left as it was.
                if (!fromButton) {
                    return;
                }

                final UpgradeScene view = (UpgradeScene) BaseLicenseUpgradePresenter.this.view;
                if (view == null) {
                    return;
                }

                view.hideRestoringLicense();
                // Codes 2 and 3 both show the network error; unlisted codes show a generic restore
                // failure.
                switch (error) {
                    case 1:
                        view.showRestoreFailed(UpgradeErrorReason.BILLING_SERVICE_AVAILABLE);
                        break;
                    case 2:
                    case 3:
                        view.showNetworkError();
                        break;
                    case 6:
                        view.showRestoreFailed(UpgradeErrorReason.NO_USER_TOKEN);
                        break;
                    case 7:
                        view.showRestoreFailed(UpgradeErrorReason.USER_TOKEN_INVALID);
                        break;
                    case 8:
                        view.showBillingUnavailable();
                    default:
                        view.showRestoreFailed(UpgradeErrorReason.OTHER);
                        break;
                }
            }

            @Override
            public void onRefreshLicenseSuccess(String sku, LicenseChangeType licenseChangeType, String payloadValue) {
                final UpgradeScene view = (UpgradeScene) BaseLicenseUpgradePresenter.this.view;
                if (view == null) {
                    return;
                }

                k_2.i(new StringBuilder("onRefreshLicenseSuccess, skuGroup: ").append(sku)
                        .append(", licenseChangeType: ").append(licenseChangeType).append(", pauseSkuId: "), payloadValue, LOG);
                // Hides the indicator only when restoreLicense showed it, that is, for taps.
                if (fromButton) {
                    view.hideRestoringLicense();
                }

                LicenseInfo licenseInfo = LicenseManager.getInstance().getLicenseInfo("default");
                // UPGRADE needs the stored license to show pro; without it a tap reports that
                // nothing was restored and a silent restore shows nothing.
                if (licenseChangeType == LicenseChangeType.UPGRADE) {
                    if (licenseInfo == null) {
                        LOG.error("license info not be null", null);
                        if (fromButton) {
                            view.showNoLicenseRestored();
                        }
                        return;
                    }

                    view.showProLicense();
                    BaseLicenseUpgradePresenter.refreshAfterUpgrade(BaseLicenseUpgradePresenter.this, licenseInfo.getLicenseType());
                } else if (licenseChangeType == LicenseChangeType.DOWNGRADE_LIFE_TIME_TO_FREE
                        || licenseChangeType == LicenseChangeType.DOWNGRADE_SUBS_EXPIRED
                        || licenseChangeType == LicenseChangeType.DOWNGRADE_SUBS_PAUSED
                        || licenseChangeType == LicenseChangeType.DOWNGRADE_OTHER_REASON) {

                    // 重新loadSkuList
                    loadSkuList(skuListJson, false);

                    DowngradeReason reason;
                    // The mapping follows the declaration order of LicenseChangeType, so
                    // reordering its constants changes which reason is shown; any ordinal other
                    // than 1 to 3 becomes OTHER_REASON.
                    switch (licenseChangeType.ordinal()) {
                        case 1:
                            reason = DowngradeReason.LIFE_TIME_TO_FREE;
                            break;
                        case 2:
                            reason = DowngradeReason.SUBS_TO_FREE_PAUSED;
                            break;
                        case 3:
                            reason = DowngradeReason.SUBS_TO_FREE_EXPIRED;
                            break;
                        default:
                            reason = DowngradeReason.OTHER_REASON;
                            break;
                    }

                    view.showLicenseDowngraded("default", reason);
                } else if (licenseChangeType == LicenseChangeType.DATA_CHANGE) {
                    if (licenseInfo == null) {
                        LOG.error("license info not be null", null);
                        if (fromButton) {
                            view.showNoLicenseRestored();
                        }
                        return;
                    }

                    if (licenseInfo.isActive()) {
                        view.showProLicense();
                    }
                } else {
                    // A paused license shows its sku id and returns early, so a tap never also
                    // gets the no-license message.
                    if (licenseInfo != null) {
                        JSONObject jsonObject = licenseInfo.json;

                        // licenseInfo.json is dereferenced without a null check.
                        if (jsonObject.optBoolean("is_paused")) {
                            view.showLicensePaused(jsonObject.optString("sku_id"));
                            return;
                        }
                    }

                    if (fromButton) {
                        view.showNoLicenseRestored();
                    }
                }
            }
        };

        LicenseManager.getInstance().licenseRefresher.refreshLicense(param, callback);
    }

    /**
     * Static so the restore callback can pass its enclosing presenter; it shows the upgraded
     * message and then the pro state on the view attached at call time.
     */
    public static void refreshAfterUpgrade(BaseLicenseUpgradePresenter presenter, int licenseType) {
        final UpgradeScene view = (UpgradeScene) presenter.view;
        if (view == null) {
            return;
        }

        view.showLicenseUpgraded();
        LicenseManager.getInstance().getLicenseInfo("default");

        view.showProLicense();
    }

    /**
     * The result of one purchase, handed to the purchase verifier; it knows the presenter, whose
     * view shows the outcome.
     */
    public static class UpgradeCallback implements PurchaseCallback {
        /**
         * The view is read through this presenter each time, so the callback follows attach and
         * detach.
         */
        public final BaseLicenseUpgradePresenter presenter;

        public UpgradeCallback(BaseLicenseUpgradePresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * No-op by default; the anonymous subclass in purchaseSku overrides both result methods.
         */
        public void onPurchaseSuccess() {}

        /** Ends the loading shown while a purchase is verified; a detached view is skipped. */
        public void hideLoading() {
            UpgradeScene view = (UpgradeScene) presenter.view;
            if (view != null) {
                view.hideLoading();
            }
        }

        public void onPurchaseFailed(int error, String errorMessage) {}

        /**
         * Routes generic failures into onPurchaseFailed so subclasses override a single failure
         * path.
         */
        public void onFailure(int error, String errorMessage) {
            onPurchaseFailed(error, errorMessage);
        }
    }
}
