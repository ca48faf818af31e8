/*
 * Holds a license callback, an SKU group and a message, and when run passes them to the callback's
 * onNotifyMessage together with the error code 8, which the constructor always assigns.
 */
package app.license;

import callback.LicenseCallback;

public final class LicenseCallbackTask implements Runnable {
    public final LicenseCallback callback;
    public final String skuGroup;
    public final int errorCode;
    public final String message;

    public LicenseCallbackTask(LicenseCallback licenseCallback, String skuGroup, String message) {
        this.callback = licenseCallback;
        this.skuGroup = skuGroup;
        this.errorCode = 8;
        this.message = message;
    }

    @Override
    public final void run() {
        this.callback.onNotifyMessage(this.errorCode, this.skuGroup, this.message);
    }
}
