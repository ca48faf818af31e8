/*
 * Refreshes the stored license of one SKU group and reports the outcome to a LicenseCallback.
 * refreshLicense first checks the preconditions in a fixed order: network, the one-day throttle
 * (unless forceRefresh is set), then a user token for LOGIN accounts. It then retries a pending
 * unverified purchase, if there is one, before calling queryPurchases. queryPurchases queries the
 * billing inventory and hands the purchases to a LicenseCheckTask on ThreadPools.EXECUTOR.
 * checkLicense asks the API service for the license of each purchase, merges the results and
 * routes them to one of four handlers, which save the merged info and post a LicenseChangeType or
 * an error code through AppContext.post.
 */
package app.license;

import app.billing.LicenseManager;
import app.analytics.AppContext;
import app.analytics.Logger2;
import app.analytics.PreferenceStore;
import app.analytics.ThreadPools;

import app.async.dispatch.DeferredActionRunnable;
import app.async.dispatch.NotifyDowngradeTask;

import app.compat.ApplicationHolder;

import android.app.Application;

import app.billing.PurchaseDataStorage;

import util.MapBuilder;

import billing.BillingManager;

import com.android.billingclient.api.Purchase;

import appdelegate.ApplicationDelegate;
import callback.LicenseCallback;

import errors.PurchaseException;

import model.AccountType;
import model.BillingError;
import model.LicenseChangeType;
import model.LicenseInfo;
import model.LicenseParam;
import model.LicenseRequest;
import model.PurchaseWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import inventory.InventoryResult;

import app.foreground.SystemUtils;

public final class LicenseRefresher {
    public static final Logger2 LOG = new Logger2("LicenseRefresher");
    /**
     * Used only for the network check at the start of refreshLicense.
     */
    public final Application application = AppContext.application;

    /**
     * Does nothing when the callback is null; otherwise posts the error code for the SKU group
     * through AppContext.post instead of calling the callback directly.
     */
    public static void notifyError(int errorCode, LicenseCallback callback, String skuGroupId) {
        if (callback != null) {
            AppContext.post(new androidx.browser.customtabs.j_2(callback, skuGroupId, errorCode, 4));
        }
    }

    /**
     * Skips a null callback and otherwise posts a DeferredActionRunnable carrying the change type,
     * so the result is not delivered on the calling thread.
     */
    public static void notifyResult(LicenseCallback callback, LicenseChangeType licenseChangeType, String skuGroupId) {
        if (callback != null) {
            AppContext.post(new DeferredActionRunnable(callback, skuGroupId, licenseChangeType, 9));
        }
    }

    /**
     * Returns false only when the purchase has no SKUs; with at least one SKU it returns true
     * whatever the delegate holds.
     */
    public static boolean hasSku(Purchase purchase) {
        ArrayList skus = purchase.d();
        if (skus.isEmpty()) {
            return false;
        }
        String skuId = (String) skus.get(0);
        ApplicationDelegate applicationDelegate = ApplicationHolder.delegate;
        if (applicationDelegate != null) {
            applicationDelegate.getClass();
        }
        return true;
    }

    /**
     * True as soon as one active entry has a group equal to skuGroup, ignoring case; a null or
     * empty list gives false. skuGroup must not be null when the list has entries.
     */
    public static boolean hasActiveSku(String skuGroup, ArrayList licenseInfos) {
        if (licenseInfos != null && !licenseInfos.isEmpty()) {
            Iterator it = licenseInfos.iterator();
            while (it.hasNext()) {
                LicenseInfo licenseInfo = (LicenseInfo) it.next();
                if (licenseInfo.isActive() && skuGroup.equalsIgnoreCase(licenseInfo.getSkuGroup())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Saves the merged info first, then classifies the change by comparing the previous active
     * purchase data kept in preferences under "previous_active_purchase_data_" plus the group with
     * the info that is now stored. Unparsable JSON is logged and treated the same as no previous
     * data.
     */
    public static void onDowngrade(String skuGroup, List list, LicenseCallback licenseCallback) {
        LOG.debug("onDowngrade, skuGroup: " + skuGroup);
        LicenseManager.getInstance().getClass();
        LicenseManager.saveLicenseInfo(skuGroup, LicenseManager.mergeLicenseInfo(list));
        LicenseManager licenseManager = LicenseManager.getInstance();
        licenseManager.getClass();
        PreferenceStore preferenceStore = PurchaseDataStorage.PREFERENCES;
        Application application = AppContext.application;
        String pausedSkuId = null;
        String string = preferenceStore.getString(application, "previous_active_purchase_data_" + skuGroup, null);
        LicenseInfo previousInfo;
        if (string != null) {
            try {
                previousInfo = new LicenseInfo(new JSONObject(string));
            } catch (JSONException e) {
                LicenseManager.LOG.error(null, e);
                previousInfo = null;
            }
        } else {
            previousInfo = null;
        }
        LicenseInfo currentInfo = licenseManager.getLicenseInfo(skuGroup);
        // Classify the change by comparing the previously active license with the current one
        LicenseChangeType changeType = LicenseChangeType.NO_CHANGE;
        // The posted type defaults to DATA_CHANGE and drops to NO_CHANGE only when the two infos
        // are judged unchanged.
        LicenseChangeType resultType = LicenseChangeType.DATA_CHANGE;
        // Previous active and current missing or inactive picks a downgrade subtype in this order:
        // paused, then license type 2, then expiry, then other. expires_timestamp is in seconds;
        // for example 1700000000 becomes 1700000000000 ms, and any later current time counts as
        // expired. A missing key reads as 0, so it also counts as expired.
        if (previousInfo != null && previousInfo.isActive()) {
            if (currentInfo == null || !currentInfo.isActive()) {
                if (currentInfo != null && currentInfo.isActive()) {
                    throw new IllegalArgumentException("current purchase is active. Not downgrade");
                }
                changeType = currentInfo != null && currentInfo.json.optBoolean("is_paused") ? LicenseChangeType.DOWNGRADE_SUBS_PAUSED
                        : previousInfo.getLicenseType() == 2 ? LicenseChangeType.DOWNGRADE_LIFE_TIME_TO_FREE
                        : System.currentTimeMillis() - previousInfo.json.optLong("expires_timestamp") * 1000L > 0L
                        ? LicenseChangeType.DOWNGRADE_SUBS_EXPIRED : LicenseChangeType.DOWNGRADE_OTHER_REASON;
                resultType = changeType;
            } else if (previousInfo.equals(currentInfo)) {
                resultType = changeType;
            }
        } else if (currentInfo != null && currentInfo.isActive()) {
            // No active previous license but an active current one is reported as UPGRADE.
            changeType = LicenseChangeType.UPGRADE;
            resultType = changeType;
        } else if (Objects.equals(previousInfo, currentInfo)) {
            resultType = changeType;
        }
        // Re-reads the stored info so that, when it is paused, its sku_id travels with the result;
        // otherwise null is sent.
        LicenseInfo latestInfo = LicenseManager.getInstance().getLicenseInfo(skuGroup);
        if (latestInfo != null) {
            JSONObject json = latestInfo.json;
            if (json.optBoolean("is_paused")) {
                pausedSkuId = json.optString("sku_id");
            }
        }
        if (licenseCallback != null) {
            AppContext.post(new NotifyDowngradeTask(licenseCallback, skuGroup, resultType, pausedSkuId, 3));
        }
    }

    /**
     * A true result from saveLicenseInfo is reported as DATA_CHANGE and false as NO_CHANGE.
     */
    public static void onNotDowngrade(String skuGroup, List list, LicenseCallback licenseCallback) {
        LOG.debug("onNotDowngrade, skuGroup: " + skuGroup);
        LicenseManager licenseManager = LicenseManager.getInstance();
        licenseManager.getClass();
        boolean saveLicenseInfo = LicenseManager.saveLicenseInfo(skuGroup, LicenseManager.mergeLicenseInfo(list));
        if (saveLicenseInfo) {
            notifyResult(licenseCallback, LicenseChangeType.DATA_CHANGE, skuGroup);
        } else {
            notifyResult(licenseCallback, LicenseChangeType.NO_CHANGE, skuGroup);
        }
    }

    /**
     * Same reporting rule as onNotDowngrade, but it merges every matching info, active or not,
     * that checkLicense collected.
     */
    public static void onNotUpgrade(String skuGroup, ArrayList licenseInfos, LicenseCallback licenseCallback) {
        LOG.debug("onNotUpgrade, skuGroup: " + skuGroup);
        LicenseManager licenseManager = LicenseManager.getInstance();
        licenseManager.getClass();
        boolean saveLicenseInfo = LicenseManager.saveLicenseInfo(skuGroup, LicenseManager.mergeLicenseInfo(licenseInfos));
        if (saveLicenseInfo) {
            notifyResult(licenseCallback, LicenseChangeType.DATA_CHANGE, skuGroup);
        } else {
            notifyResult(licenseCallback, LicenseChangeType.NO_CHANGE, skuGroup);
        }
    }

    /**
     * Always reports UPGRADE, whatever saveLicenseInfo returns.
     */
    public static void onUpgrade(String skuGroup, List list, LicenseCallback licenseCallback) {
        LOG.debug("onUpgrade, skuGroup: " + skuGroup);
        LicenseManager licenseManager = LicenseManager.getInstance();
        licenseManager.getClass();
        LicenseManager.saveLicenseInfo(skuGroup, LicenseManager.mergeLicenseInfo(list));
        notifyResult(licenseCallback, LicenseChangeType.UPGRADE, skuGroup);
    }

    /**
     * Returns null for a purchase with no SKU. Otherwise it builds a request from the purchase
     * token, the order id and the first SKU, plus the user token and package name from the
     * parameters, and fetches the license from the API service within this call; a failed fetch
     * surfaces as PurchaseException.
     */
    public static LicenseInfo buildLicenseInfo(PurchaseWrapper purchaseWrapper, LicenseParam licenseParam) throws PurchaseException {
        if (!hasSku(purchaseWrapper.purchase)) {
            return null;
        }
        Purchase purchase = purchaseWrapper.purchase;
        ArrayList skus = purchase.d();
        if (skus.isEmpty()) {
            return null;
        }
        LOG.debug("purchase json: " + purchase.a);
        LicenseRequest licenseRequest = new LicenseRequest();
        licenseRequest.purchaseToken = purchase.c();
        licenseRequest.orderId = purchase.a();
        licenseRequest.skuId = (String) skus.get(0);
        licenseRequest.userToken = licenseParam.userToken;
        licenseRequest.licenseType = purchaseWrapper.licenseType;
        licenseRequest.packageName = licenseParam.packageName;
        return app.billing.LicenseManager.getInstance().apiService.fetchLicense(licenseRequest);
    }

    /**
     * Keeps only the licenses whose group matches licenseParam.skuGroup, ignoring case, and merges
     * them into one. Without checkDowngrade an active merge goes to onUpgrade and anything else to
     * onNotUpgrade. With it, an active merge goes to onNotDowngrade and anything else to
     * onDowngrade. A PurchaseException from any single purchase aborts the whole check.
     */
    public static void checkLicense(List list, LicenseParam licenseParam, boolean checkDowngrade, LicenseCallback licenseCallback) throws PurchaseException {
        ArrayList licenseInfos = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LicenseInfo licenseInfo = buildLicenseInfo((PurchaseWrapper) it.next(), licenseParam);
            if (licenseInfo != null && licenseInfo.getSkuGroup().equalsIgnoreCase(licenseParam.skuGroup)) {
                licenseInfos.add(licenseInfo);
            }
        }
        // mergeLicenseInfo is called only on a non-empty list; no match leaves null, which reaches
        // onDowngrade as a null list.
        LicenseInfo mergeLicenseInfo = !licenseInfos.isEmpty() ? LicenseManager.getInstance().mergeLicenseInfo(licenseInfos) : null;
        if (!checkDowngrade) {
            if (mergeLicenseInfo != null && mergeLicenseInfo.isActive()) {
                onUpgrade(licenseParam.skuGroup, Collections.singletonList(mergeLicenseInfo), licenseCallback);
                return;
            } else {
                onNotUpgrade(licenseParam.skuGroup, licenseInfos, licenseCallback);
                return;
            }
        }
        if (mergeLicenseInfo != null && mergeLicenseInfo.isActive()) {
            onNotDowngrade(licenseParam.skuGroup, Collections.singletonList(mergeLicenseInfo), licenseCallback);
        } else {
            onDowngrade(licenseParam.skuGroup, mergeLicenseInfo != null ? Collections.singletonList(mergeLicenseInfo) : null, licenseCallback);
        }
    }

    /**
     * Each failed precondition reports once and returns, so the callback receives exactly one
     * result from this path.
     */
    public final void refreshLicense(final LicenseParam licenseParam, final LicenseCallback licenseCallback) {
        LOG.debug("==> refreshLicense, skuGroup: " + licenseParam.skuGroup + ", param: " + licenseParam);
        if (!SystemUtils.isNetworkAvailable(this.application)) {
            androidx.browser.customtabs.k_2.i(new StringBuilder("No network, skuGroup: "), licenseParam.skuGroup, LOG);
            notifyError(3, licenseCallback, licenseParam.skuGroup);
            return;
        }
        if (!licenseParam.forceRefresh) {
            String skuGroup = licenseParam.skuGroup;
            long lastRefreshTime = PurchaseDataStorage.PREFERENCES.getLong(AppContext.application, "last_refresh_license_time_" + skuGroup, 0L);
            // The last-refresh time defaults to 0, so a group that was never refreshed always
            // proceeds. With a 24 h window of 86400000 ms, a refresh one hour after the last
            // (3600000 ms) is skipped, while one 25 h later proceeds. A stored time later than now
            // fails the first test, so the refresh also proceeds.
            long currentTimeMillis = System.currentTimeMillis();
            // Skip the refresh when the last one happened less than a day ago
            if (currentTimeMillis > lastRefreshTime && currentTimeMillis - lastRefreshTime <= 86400000L) {
                androidx.browser.customtabs.k_2.i(new StringBuilder("In delay interval, return no changes, skuGroup: "), licenseParam.skuGroup, LOG);
                notifyResult(licenseCallback, LicenseChangeType.NO_CHANGE, licenseParam.skuGroup);
                return;
            }
        }
        // Only LOGIN accounts need a token; other account types go on with a null userToken.
        if (licenseParam.accountType == AccountType.LOGIN && licenseParam.userToken == null) {
            androidx.browser.customtabs.k_2.i(new StringBuilder("No user token, skuGroup: "), licenseParam.skuGroup, LOG);
            notifyError(6, licenseCallback, licenseParam.skuGroup);
            return;
        }
        app.billing.LicenseManager licenseManager = app.billing.LicenseManager.getInstance();
        Application application = licenseManager.application;
        PreferenceStore preferenceStore = licenseManager.purchaseProfile;
        LicenseRequest licenseRequest = null;
        // A request stored under this key is retried before the inventory query. Missing JSON
        // fields become empty strings through optString, and malformed JSON escapes refreshLicense
        // as a RuntimeException.
        String string = preferenceStore.getString(application, "unverified_purchase_data", null);
        if (string != null) {
            try {
                JSONObject jSONObject = new JSONObject(string);
                LicenseRequest unverifiedRequest = new LicenseRequest();
                unverifiedRequest.packageName = jSONObject.optString("PACKAGE_NAME");
                unverifiedRequest.userToken = jSONObject.optString("USER_TOKEN");
                unverifiedRequest.purchaseToken = jSONObject.optString("PURCHASE_TOKEN");
                unverifiedRequest.licenseType = MapBuilder.toLicenseType(jSONObject.optString("LICENSE_TYPE"));
                unverifiedRequest.skuId = jSONObject.optString("SKU_ID");
                licenseRequest = unverifiedRequest;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        if (licenseRequest != null) {
            // Both outcomes continue with queryPurchases, so a failed retry never blocks the
            // refresh. Error code 422001 clears the pending request, while other errors keep it
            // for the next refresh.
            app.billing.LicenseManager.getInstance().verifyPurchaseAsync(licenseRequest, new app.billing.LicenseManager.PurchaseCallback() {
                @Override
                public final void onError(PurchaseException purchaseException) {
                    if (purchaseException.code == 422001) {
                        app.billing.LicenseManager.getInstance().saveUnverifiedPurchase(null);
                    }
                    LicenseRefresher.this.queryPurchases(licenseParam, licenseCallback);
                }

                @Override
                public final void onSuccess(LicenseInfo licenseInfo) {
                    // Saves under the group reported by the returned license, which may differ
                    // from licenseParam.skuGroup, then clears the pending request.
                    LicenseManager licenseManager2 = LicenseManager.getInstance();
                    String skuGroup = licenseInfo.getSkuGroup();
                    licenseManager2.getClass();
                    LicenseManager.saveLicenseInfo(skuGroup, licenseInfo);
                    app.billing.LicenseManager.getInstance().saveUnverifiedPurchase(null);
                    LicenseRefresher.this.queryPurchases(licenseParam, licenseCallback);
                }
            });
        } else {
            queryPurchases(licenseParam, licenseCallback);
        }
    }

    /**
     * When free-to-pro handling is off and the group is not already active, NO_CHANGE is reported
     * without contacting billing.
     */
    public final void queryPurchases(final LicenseParam licenseParam, final LicenseCallback licenseCallback) {
        if (!licenseParam.freeToProEnabled && !LicenseManager.getInstance().isSkuGroupActive(licenseParam.skuGroup)) {
            LOG.debug("Don't handle free to pro, pass, skuGroup: " + licenseParam.skuGroup);
            notifyResult(licenseCallback, LicenseChangeType.NO_CHANGE, licenseParam.skuGroup);
            return;
        }
        BillingManager.getInstance().queryInventory(new BillingManager.ConsumeCallback() {
            @Override
            public final void onInventoryFailed(BillingError billingError) {
                LOG.debug("Failed to get user inventory, error: " + billingError);
                LicenseRefresher.this.getClass();
                // SERVICE_UNAVAILABLE and BILLING_UNAVAILABLE map to code 1; every other billing
                // error maps to 2.
                notifyError((billingError == BillingError.SERVICE_UNAVAILABLE || billingError == BillingError.BILLING_UNAVAILABLE) ? 1 : 2, licenseCallback, licenseParam.skuGroup);
            }

            @Override
            public final void onInventoryFinished(InventoryResult inventoryResult) {
                ArrayList purchases = BillingManager.getPurchases(inventoryResult);
                LOG.debug("onQueryInventoryFinished, purchase size: " + purchases.size() + ", skuGroup: " + licenseParam.skuGroup);
                Iterator it = purchases.iterator();
                while (it.hasNext()) {
                    Purchase purchase = ((PurchaseWrapper) it.next()).purchase;
                    if (!purchase.d().isEmpty()) {
                        androidx.browser.customtabs.k_2.i(new StringBuilder("sdk id: "), (String) purchase.d().get(0), LicenseRefresher.LOG);
                    }
                }
                // Only the first SKU of each purchase is logged. The check itself runs on
                // ThreadPools.EXECUTOR rather than inside the billing callback.
                ThreadPools.EXECUTOR.execute(new LicenseCheckTask(licenseParam, purchases, licenseCallback));
            }
        });
    }
}
