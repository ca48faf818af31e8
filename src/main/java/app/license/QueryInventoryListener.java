/*
 * Recovers an upgrade after the purchase flow reported code 7. It scans the billing inventory for
 * the first purchase whose first SKU matches skuId, ignoring case, and sends it for server
 * verification with the stored user token. On success it saves the license and refreshes the
 * presenter from the license stored for the "default" group. Each failure hides loading and
 * reports failure code 7; a verification error reaches the presenter only for error code 400907.
 */
package app.license;

import app.billing.LicenseManager;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;

import billing.BillingManager;

import model.BillingError;
import model.LicenseInfo;
import model.LicenseRequest;
import model.PurchaseWrapper;

import java.util.ArrayList;
import java.util.Iterator;

import errors.PurchaseException;

import inventory.InventoryResult;

public final class QueryInventoryListener implements BillingManager.ConsumeCallback {
    public final PresenterCallback presenterCallback;
    public final String skuId;
    /**
     * Holds the user token passed in by PurchaseVerifyListener; it is used only as the request's
     * userToken.
     */
    public final String skuGroup;
    public final LicenseManager licenseManager;

    public QueryInventoryListener(LicenseManager licenseManager, PresenterCallback presenterCallback, String skuId, String skuGroup) {
        this.licenseManager = licenseManager;
        this.presenterCallback = presenterCallback;
        this.skuId = skuId;
        this.skuGroup = skuGroup;
    }

    @Override
    public final void onInventoryFailed(BillingError billingError) {
        BaseLicenseUpgradePresenter.UpgradeCallback upgradeCallback = (BaseLicenseUpgradePresenter.UpgradeCallback) ((PresenterCallback) this.presenterCallback).presenter;
        upgradeCallback.hideLoading();
        upgradeCallback.onFailure(7, null);
    }

    @Override
    public final void onInventoryFinished(InventoryResult inventoryResult) {
        Iterator it = BillingManager.getPurchases(inventoryResult).iterator();
        String purchaseToken = null;
        String orderId = null;
        int licenseType = 0;
        // Stops at the first matching purchase; later purchases with the same SKU are ignored.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PurchaseWrapper purchaseWrapper = (PurchaseWrapper) it.next();
            Purchase purchase = purchaseWrapper.purchase;
            ArrayList skus = purchase.d();
            if (!skus.isEmpty() && ((String) skus.get(0)).equalsIgnoreCase(this.skuId)) {
                purchaseToken = purchase.c();
                orderId = purchase.a();
                licenseType = purchaseWrapper.licenseType;
                break;
            }
        }
        // A match whose license type is 0 is treated the same as no match.
        if (purchaseToken != null && licenseType != 0) {
            LicenseRequest licenseRequest = new LicenseRequest();
            licenseRequest.purchaseToken = purchaseToken;
            licenseRequest.orderId = orderId;
            licenseRequest.skuId = this.skuId;
            licenseRequest.licenseType = licenseType;
            licenseRequest.userToken = this.skuGroup;
            // Unlike the other requests, the package name comes from the application rather than
            // from the purchase data.
            licenseRequest.packageName = this.licenseManager.application.getPackageName();
            final PresenterCallback listener = this.presenterCallback;
            app.billing.LicenseManager.getInstance().verifyPurchaseAsync(licenseRequest, new app.billing.LicenseManager.PurchaseCallback() {
                @Override
                public final void onError(PurchaseException purchaseException) {
                    // Passes the server's error message when it is non-empty, otherwise null,
                    // after hiding loading.
                    if (purchaseException.code == 400907) {
                        if (!TextUtils.isEmpty(purchaseException.getErrorMessage())) {
                            BaseLicenseUpgradePresenter.UpgradeCallback upgradeCallback = (BaseLicenseUpgradePresenter.UpgradeCallback) ((PresenterCallback) listener).presenter;
                            upgradeCallback.hideLoading();
                            upgradeCallback.onFailure(7, purchaseException.getErrorMessage());
                            return;
                        }
                        BaseLicenseUpgradePresenter.UpgradeCallback upgradeCallback2 = (BaseLicenseUpgradePresenter.UpgradeCallback) ((PresenterCallback) listener).presenter;
                        upgradeCallback2.hideLoading();
                        upgradeCallback2.onFailure(7, null);
                    }
                }

                @Override
                public final void onSuccess(LicenseInfo licenseInfo) {
                    LicenseManager licenseManager = QueryInventoryListener.this.licenseManager;
                    String skuGroup = licenseInfo.getSkuGroup();
                    licenseManager.getClass();
                    LicenseManager.saveLicenseInfo(skuGroup, licenseInfo);
                    PresenterCallback presenterCallback = (PresenterCallback) listener;
                    BaseLicenseUpgradePresenter.UpgradeCallback upgradeCallback = (BaseLicenseUpgradePresenter.UpgradeCallback) presenterCallback.presenter;
                    upgradeCallback.hideLoading();
                    LicenseInfo defaultLicenseInfo = presenterCallback.licenseManager.getLicenseInfo("default");
                    if (defaultLicenseInfo != null) {
                        BaseLicenseUpgradePresenter.refreshAfterUpgrade(upgradeCallback.presenter, defaultLicenseInfo.getLicenseType());
                    } else {
                        upgradeCallback.onFailure(7, null);
                    }
                }
            });
            return;
        }
        // Reached when no owned purchase matches skuId or the match has license type 0.
        BaseLicenseUpgradePresenter.UpgradeCallback upgradeCallback = (BaseLicenseUpgradePresenter.UpgradeCallback) ((PresenterCallback) this.presenterCallback).presenter;
        upgradeCallback.hideLoading();
        upgradeCallback.onFailure(7, null);
    }
}
