/*
 * Runs one license check. It reads the SKU group, asks LicenseManager whether that group is active
 * and passes that answer to LicenseRefresher.checkLicense as the downgrade flag. A check that
 * returns normally stores the current time under a per-group key; a PurchaseException is logged
 * and reported through notifyError instead.
 */
package app.license;

import java.util.List;

import app.analytics.AppContext;
import app.billing.LicenseManager;
import app.billing.PurchaseDataStorage;
import callback.LicenseCallback;
import errors.PurchaseException;
import model.LicenseParam;

/**
 * Checks the queried purchases against the license server off the billing thread. An active
 * group is checked for a downgrade, an inactive one for an upgrade; a finished check stores the
 * refresh time that the one-day throttle of refreshLicense reads.
 */
public final class LicenseCheckTask implements Runnable {
    public final LicenseParam licenseParam;
    public final List purchases;
    public final LicenseCallback licenseCallback;

    public LicenseCheckTask(LicenseParam licenseParam, List purchases, LicenseCallback licenseCallback) {
        this.licenseParam = licenseParam;
        this.purchases = purchases;
        this.licenseCallback = licenseCallback;
    }

    @Override
    public final void run() {
        String skuGroup = licenseParam.skuGroup;
        boolean checkDowngrade = LicenseManager.getInstance().isSkuGroupActive(skuGroup);
        try {
            LicenseRefresher.checkLicense(purchases, licenseParam, checkDowngrade, licenseCallback);
            // The time is written only after checkLicense returns without throwing, so a failed
            // check leaves the previous refresh time in place. The key includes the group, so
            // group "pro" gives last_refresh_license_time_pro and each group keeps its own time.
            PurchaseDataStorage.PREFERENCES.putLong(AppContext.application, "last_refresh_license_time_" + skuGroup, System.currentTimeMillis());
        } catch (PurchaseException e) {
            // Only PurchaseException is caught here; the callback hears of the failure through
            // notifyError and not from checkLicense.
            LicenseRefresher.LOG.error("Failed to check license, skuGroup: " + skuGroup, e);
            // Error 4: the license server could not confirm the purchases.
            LicenseRefresher.notifyError(4, licenseCallback, skuGroup);
        }
    }
}
