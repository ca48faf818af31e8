/*
 * Pairs the license manager with the upgrade presenter's UpgradeCallback (stored as a
 * PurchaseCallback), so QueryInventoryListener and its verification callback can hide loading,
 * report failures and refresh the presenter.
 */
package app.license;

import app.billing.LicenseManager;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter.UpgradeCallback;

import callback.PurchaseCallback;

public final class PresenterCallback {
    public final LicenseManager licenseManager;
    public final PurchaseCallback presenter;

    public PresenterCallback(LicenseManager licenseManager, UpgradeCallback upgradeCallback) {
        this.licenseManager = licenseManager;
        this.presenter = upgradeCallback;
    }
}
