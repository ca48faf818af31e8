/*
 * Handles the result of a billing purchase flow started for an upgrade. A successful purchase with
 * an order id, a first SKU and a token is cached in the purchase profile, reported to a
 * TrackPurchaseTask on ThreadPools.EXECUTOR and sent for server verification, whose result goes to
 * PurchaseVerifyCallback. A failed purchase maps its code to a presenter failure. Code 7 from a
 * non-anonymous account with a user token instead queries the inventory through
 * QueryInventoryListener to verify an existing purchase of the same SKU.
 */
package app.license;

import app.billing.LicenseManager;
import app.analytics.ThreadPools;

import app.billing.TrackPurchaseTask;

import android.app.Application;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter.UpgradeCallback;

import billing.BillingManager;

import callback.PurchaseCallback;

import model.AccountType;
import model.LicenseRequest;
import model.LicenseSku;

import java.util.ArrayList;

import contract.UpgradeScene;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseVerifyListener implements BillingManager.PurchaseResultCallback {
    public final LicenseManager licenseManager;
    public final AccountType accountType;
    public final String userToken;
    public final PurchaseCallback callback;
    public final LicenseSku sku;
    public final String skuGroup;

    public PurchaseVerifyListener(LicenseManager licenseManager, LicenseSku licenseSku, AccountType accountType, String userToken, UpgradeCallback upgradeCallback, String skuGroup) {
        this.licenseManager = licenseManager;
        this.sku = licenseSku;
        this.accountType = accountType;
        this.userToken = userToken;
        this.callback = upgradeCallback;
        this.skuGroup = skuGroup;
    }

    @Override
    public final void onPurchaseVerified(Purchase purchase) {
        // An empty order id, a missing first SKU or an empty purchase token ends the flow with
        // failure 8 before any loading is shown.
        String orderId = purchase.a();
        LicenseManager licenseManager = this.licenseManager;
        String skuGroup = this.skuGroup;
        PurchaseCallback purchaseCallback = this.callback;
        licenseManager.getClass();
        ArrayList skus = purchase.d();
        String skuId = skus.isEmpty() ? null : (String) skus.get(0);
        String purchaseToken = purchase.c();
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(skuId) || TextUtils.isEmpty(purchaseToken)) {
            ((BaseLicenseUpgradePresenter.UpgradeCallback) purchaseCallback).onFailure(8, null);
            return;
        }
        // These re-read values are the ones cached, tracked and verified below; if any is empty,
        // failure 4 is reported.
        String verifiedOrderId = purchase.a();
        ArrayList verifiedSkus = purchase.d();
        String verifiedSkuId = verifiedSkus.isEmpty() ? null : (String) verifiedSkus.get(0);
        String verifiedPurchaseToken = purchase.c();
        if (TextUtils.isEmpty(verifiedOrderId) || TextUtils.isEmpty(verifiedSkuId) || TextUtils.isEmpty(verifiedPurchaseToken)) {
            ((BaseLicenseUpgradePresenter.UpgradeCallback) purchaseCallback).onFailure(4, null);
            return;
        }
        BaseLicenseUpgradePresenter.UpgradeCallback upgradeCallback = (BaseLicenseUpgradePresenter.UpgradeCallback) purchaseCallback;
        // The presenter's view may be null, in which case no loading indicator is shown but
        // verification still runs.
        UpgradeScene upgradeScene = (UpgradeScene) upgradeCallback.presenter.view;
        if (upgradeScene != null) {
            upgradeScene.showLoading();
        }
        int licenseType = this.sku.licenseType;
        app.billing.LicenseManager licenseManager2 = app.billing.LicenseManager.getInstance();
        Application application = licenseManager2.application;
        // The cached JSON keeps the token, order id and SKU id under "cached_purchase_data" before
        // verification starts, so they survive a failed verification.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("PURCHASE_TOKEN", verifiedPurchaseToken);
            jSONObject.put("ORDER_ID", verifiedOrderId);
            jSONObject.put("SKU_ID", verifiedSkuId);
            licenseManager2.purchaseProfile.putString(application, "cached_purchase_data", jSONObject.toString());
            app.billing.LicenseManager licenseManager3 = app.billing.LicenseManager.getInstance();
            // A license type of 2 is tracked as type 3; every other type as type 2.
            int trackType = licenseType == 2 ? 3 : 2;
            licenseManager3.getClass();
            ThreadPools.EXECUTOR.execute(new TrackPurchaseTask(licenseManager3, trackType, verifiedOrderId, verifiedPurchaseToken));
            LicenseRequest licenseRequest = new LicenseRequest();
            // optString yields an empty package name when the key is absent. Unlike the inventory
            // fallback, this request carries no user token.
            licenseRequest.packageName = purchase.c.optString("packageName");
            licenseRequest.purchaseToken = verifiedPurchaseToken;
            licenseRequest.licenseType = licenseType;
            licenseRequest.skuId = verifiedSkuId;
            licenseRequest.orderId = verifiedOrderId;
            app.billing.LicenseManager.getInstance().verifyPurchaseAsync(licenseRequest, new PurchaseVerifyCallback(licenseManager, purchase, this.sku, skuGroup, upgradeCallback, licenseRequest));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onPurchaseFailed(int errorCode) {
        LicenseManager licenseManager = this.licenseManager;
        licenseManager.getClass();
        PurchaseCallback purchaseCallback = this.callback;
        if (errorCode != 7) {
            ((BaseLicenseUpgradePresenter.UpgradeCallback) purchaseCallback).onFailure(errorCode == 1 ? 3 : 4, null);
            return;
        }
        AccountType anonymousType = AccountType.ANONYMOUS;
        AccountType currentType = this.accountType;
        // The fallback needs both a non-anonymous account and a user token; otherwise code 7 is
        // passed straight on as failure 7.
        if (anonymousType != currentType && this.userToken != null) {
            BaseLicenseUpgradePresenter.UpgradeCallback upgradeCallback = (BaseLicenseUpgradePresenter.UpgradeCallback) purchaseCallback;
            UpgradeScene upgradeScene = (UpgradeScene) upgradeCallback.presenter.view;
            if (upgradeScene != null) {
                upgradeScene.showLoading();
            }
            String skuId = this.sku.skuId;
            PresenterCallback presenterCallback = new PresenterCallback(licenseManager, upgradeCallback);
            // The fourth argument is the user token, which QueryInventoryListener keeps in a field
            // named skuGroup.
            BillingManager.getInstance().queryInventory(new QueryInventoryListener(licenseManager, presenterCallback, skuId, this.userToken));
            return;
        }
        ((BaseLicenseUpgradePresenter.UpgradeCallback) purchaseCallback).onFailure(7, null);
    }
}
