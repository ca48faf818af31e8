/*
 * Callback for licence refresh results. It has required failure and success methods plus a default
 * that routes notify messages into the failure path.
 */
package callback;

import model.LicenseChangeType;

/** Receives the outcome of a licence refresh. */
public interface LicenseCallback {
    void onRefreshLicenseFailed(int error, String errorMessage, String errorDetail);

    void onRefreshLicenseSuccess(String sku, LicenseChangeType licenseChangeType, String payloadValue);

    /** A message about the SKU group, delivered as a failure with its code. */
    default void onNotifyMessage(int errorCode, String skuGroup, String message) {
        // The message goes in as errorMessage and the SKU group as errorDetail. Notices therefore
        // reach implementers as failures unless this method is overridden.
        onRefreshLicenseFailed(errorCode, message, skuGroup);
    }
}
