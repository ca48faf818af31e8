/*
 * Pairs a BillingManager with a latch for use as the advertising-id manager's user-id callback;
 * the class itself only stores the two references.
 */
package billing;

import app.billing.AdvertisingIdManager;

import java.util.concurrent.CountDownLatch;

public final class CountDownCallback implements AdvertisingIdManager.UserIdCallback {
    public final BillingManager billing;
    public final CountDownLatch latch;

    public CountDownCallback(BillingManager billingManager, CountDownLatch countDownLatch) {
        this.billing = billingManager;
        this.latch = countDownLatch;
    }
}
