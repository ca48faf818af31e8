/*
 * Receives the server's verdict on a purchase sent by PurchaseVerifyListener. On error it may
 * store the request for a later retry and maps the error code to a failure code for the presenter.
 * On success it saves the license and, only when that license is active, refreshes the presenter
 * and sends a revenue analytics event. Loading is hidden in every path before the result is
 * reported.
 */
package app.license;

import app.billing.LicenseManager;
import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;

import billing.BillingManager;

import iap.IapRevenueData;

import model.LicenseInfo;
import model.LicenseRequest;
import model.LicenseSku;
import model.ProductType;

import java.util.HashMap;

import org.json.JSONObject;

import errors.PurchaseException;

import analytics.AnalyticsTracker;

import callback.PurchaseCallback;

public final class PurchaseVerifyCallback implements app.billing.LicenseManager.PurchaseCallback {
    public final LicenseManager licenseManager;
    public final Purchase purchase;
    /**
     * Despite its name this is the LicenseSku that was bought; only its product type is read, to
     * build the revenue data.
     */
    public final LicenseSku licenseInfo;
    public final String skuGroup;
    public final PurchaseCallback presenter;
    public final LicenseRequest request;

    public PurchaseVerifyCallback(LicenseManager licenseManager, Purchase purchase, LicenseSku licenseSku, String skuGroup, BaseLicenseUpgradePresenter.UpgradeCallback upgradeCallback, LicenseRequest licenseRequest) {
        this.licenseManager = licenseManager;
        this.purchase = purchase;
        this.licenseInfo = licenseSku;
        this.skuGroup = skuGroup;
        this.presenter = upgradeCallback;
        this.request = licenseRequest;
    }

    @Override
    public final void onError(PurchaseException purchaseException) {
        // Every error except 400907 saves the request as unverified, so a later refreshLicense
        // retries it before querying inventory.
        if (purchaseException.code != 400907) {
            app.billing.LicenseManager.getInstance().saveUnverifiedPurchase(this.request);
        }
        this.licenseManager.getClass();
        PurchaseCallback purchaseCallback = this.presenter;
        BaseLicenseUpgradePresenter.UpgradeCallback upgradeCallback = (BaseLicenseUpgradePresenter.UpgradeCallback) purchaseCallback;
        upgradeCallback.hideLoading();
        // Maps 400907 to 7, passing along the server's error message, 400906 to 2, 422001 to 6 and
        // anything else to 1 with no message.
        int code = purchaseException.code;
        (code == 400907 ? (BaseLicenseUpgradePresenter.UpgradeCallback) purchaseCallback : upgradeCallback).onFailure(code == 400907 ? 7 : code == 400906 ? 2 : code == 422001 ? 6 : 1, code == 400907 ? purchaseException.getErrorMessage() : null);
    }

    @Override
    public final void onSuccess(LicenseInfo licenseInfo) {
        String skuGroup = licenseInfo.getSkuGroup();
        LicenseManager licenseManager = this.licenseManager;
        licenseManager.getClass();
        LicenseManager.saveLicenseInfo(skuGroup, licenseInfo);
        BaseLicenseUpgradePresenter.UpgradeCallback upgradeCallback = (BaseLicenseUpgradePresenter.UpgradeCallback) this.presenter;
        upgradeCallback.hideLoading();
        boolean isActive = licenseInfo.isActive();
        JSONObject jSONObject = licenseInfo.json;
        if (isActive) {
            BaseLicenseUpgradePresenter.refreshAfterUpgrade(upgradeCallback.presenter, licenseInfo.getLicenseType());
            ProductType productType = this.licenseInfo.product;
            BillingManager billingManager = BillingManager.getInstance();
            String optString = jSONObject.optString("sku_id");
            billingManager.getClass();
            // Revenue data combines the sku_id from the returned license JSON with the purchased
            // product type, this listener's group and the original purchase.
            IapRevenueData buildRevenueData = BillingManager.buildRevenueData(optString, productType, this.skuGroup, this.purchase);
            // The event map copies every revenue field under the keys the
            // "th_in_app_purchase_verified" event is sent with.
            HashMap hashMap = new HashMap();
            hashMap.put("currency", buildRevenueData.currency);
            hashMap.put("value", buildRevenueData.revenue);
            hashMap.put("sku_id", buildRevenueData.skuId);
            hashMap.put("iap_type", buildRevenueData.iapType);
            hashMap.put("scene", buildRevenueData.scene);
            hashMap.put("discount_offer", buildRevenueData.isDiscountOffer);
            hashMap.put("free_trial", buildRevenueData.isFreeTrial);
            AnalyticsTracker.getInstance().trackEvent("th_in_app_purchase_verified", hashMap);
            return;
        }
        LicenseManager.LOG.error("Purchase is inactive, " + jSONObject.optString("sku_id"), null);
        upgradeCallback.onFailure(1, null);
    }
}
