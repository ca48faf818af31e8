/*
 * Purchase callback that reports the result of consuming one SKU from a debug activity as long
 * toasts, using the activity's application context. Errors show the exception message; success
 * shows the SKU id given to the constructor.
 */
package app.license2;

import android.widget.Toast;

import com.welvelix.license.ui.activity.LicenseDebugActivity;

import errors.PurchaseException;

import app.billing.LicenseManager;

import model.LicenseInfo;

public final class ConsumeCallback implements LicenseManager.PurchaseCallback {
    public final String skuId;
    public final LicenseDebugActivity activity;

    public ConsumeCallback(final LicenseDebugActivity activity, final String skuId) {
        this.activity = activity;
        this.skuId = skuId;
    }

    @Override
    public final void onError(final PurchaseException ex) {
        Toast.makeText(this.activity.getApplicationContext(), (CharSequence) ("Consume error " + ex.getMessage()), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(final LicenseInfo licenseInfo) {
        Toast.makeText(this.activity.getApplicationContext(), (CharSequence) ("Consume success, skuId: " + this.skuId), Toast.LENGTH_LONG).show();
    }
}
