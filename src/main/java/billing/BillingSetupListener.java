/*
 * Receives the billing client's connection events and writes the resulting connection state onto
 * the shared BillingManager. On setup failure it maps the code to a BillingError stored in a
 * one-element array, and it then releases a latch. A thread waiting on that latch can read both
 * the state and the error once setup has finished.
 */
package billing;

import billingapi.BillingStateListener;

import com.android.billingclient.api.BillingResult;

import logutil.LogHelper;

import model.BillingError;

import java.util.concurrent.CountDownLatch;

public final class BillingSetupListener implements BillingStateListener {
    public final BillingManager billing;
    /**
     * Works as an out-parameter: index 0 is written only on a failed setup, so after a success it
     * keeps whatever the caller put there.
     */
    public final BillingError[] errorHolder;
    public final CountDownLatch latch;

    public BillingSetupListener(BillingManager billingManager, CountDownLatch countDownLatch, BillingError[] billingErrorArr) {
        this.billing = billingManager;
        this.errorHolder = billingErrorArr;
        this.latch = countDownLatch;
    }

    @Override // billingapi.BillingStateListener
    public final void onBillingServiceDisconnected() {
        BillingManager.LOG.debug("The BillingService is Disconnected.");
        // A disconnect only changes the state; it does not count down the latch.
        this.billing.connectionState = BillingManager.ConnectionState.DISPOSED;
    }

    @Override // billingapi.BillingStateListener
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.a;
        LogHelper.debug("onBillingSetupFinished. Billing result code: ", responseCode, BillingManager.LOG);
        if (responseCode != 0) {
            BillingManager.LOG.error("Problem setting up in-app billing: " + responseCode, null);
            this.billing.connectionState = BillingManager.ConnectionState.SETUP_FAILED;
            // Codes other than 2 and 3 stay MISC; for example, 3 gives BILLING_UNAVAILABLE and 5
            // gives MISC.
            BillingError billingError = BillingError.MISC;
            if (responseCode == 3) {
                billingError = BillingError.BILLING_UNAVAILABLE;
            } else if (responseCode == 2) {
                billingError = BillingError.SERVICE_UNAVAILABLE;
            }
            this.errorHolder[0] = billingError;
        } else {
            this.billing.connectionState = BillingManager.ConnectionState.SETUP_SUCCEEDED;
        }
        // Reached on both success and failure, after the state and error are written, so the
        // waiting thread sees them once it wakes.
        this.latch.countDown();
    }
}
