/*
 * After the preceding step succeeds, queries in-app purchases and works through every purchase
 * whose b() returns 1. Each such purchase is acknowledged on a new thread when it is
 * unacknowledged, and then consumed asynchronously. Errors and an empty inventory are reported as
 * long toasts, but only when a listener was supplied.
 */
package billing;

import android.widget.Toast;

import billingapi.ConsumeParams;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.activity.ActivityHolder;

import debug.LicenseDebugListener;

import guide.OppoGuideClickListener;

import model.BillingError;

import inventory.InventoryResult;

import yh.RetryPolicy;

import app.callback2.TaskHandler;

import java.util.List;

public final class ConsumeInappCallback implements BillingManager.PurchaseCallback {
    public final BillingManager billing;
    /**
     * May be null; in that case every failure and the empty-inventory case pass without a toast.
     * The constructor accepts only an ActivityHolder, which is why the casts to ActivityHolder
     * below hold.
     */
    public final LicenseDebugListener listener;

    public ConsumeInappCallback(BillingManager billingManager, ActivityHolder activityHolder) {
        this.billing = billingManager;
        this.listener = activityHolder;
    }

    @Override // billing.BillingManager.PurchaseCallback
    public final void onError(BillingError billingError) {
        LicenseDebugListener licenseDebugListener = this.listener;
        if (licenseDebugListener != null) {
            // Duration 1 is Toast.LENGTH_LONG; the application context is used, not the activity
            // itself.
            Toast.makeText(((ActivityHolder) licenseDebugListener).activity.getApplicationContext(), "Consume error", 1).show();
        }
    }

    @Override // billing.BillingManager.PurchaseCallback
    public final void onSuccess() {
        // No consuming happens until the inventory query answers; this callback is handed to
        // queryInappPurchases at the end of onSuccess.
        BillingManager.ConsumeCallback consumeCallback = new BillingManager.ConsumeCallback() {
            @Override // billing.BillingManager.ConsumeCallback
            public final void onInventoryFinished(InventoryResult inventoryResult) {
                BillingManager.LOG.info("consumeAllInappPurchases onQueryInventoryFinished");
                List list = (List) inventoryResult.purchases;
                ConsumeInappCallback consumeInappCallback = ConsumeInappCallback.this;
                if (list != null && !list.isEmpty()) {
                    // Only the first purchase is logged, but the loop below handles every purchase
                    // in the list.
                    BillingManager.LOG.debug("has inapp purchase, order id" + ((Purchase) list.get(0)).a());
                    for (Purchase purchase : (List<Purchase>) list) {
                        // Purchases whose b() is not 1 are neither acknowledged nor consumed.
                        if (purchase.b() != 1) {
                            continue;
                        }
                        // unacknowledged purchases are acknowledged on a worker thread first
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            BillingManager billingManager = consumeInappCallback.billing;
                            String purchaseToken = purchase.c();
                            RetryPolicy retryPolicy = new RetryPolicy(5);
                            billingManager.getClass();
                            // The acknowledge thread is started and never joined, so the consume
                            // below is issued straight away; the two calls may finish in either
                            // order.
                            new Thread(new androidx.emoji2.text.h_2(billingManager, purchaseToken, retryPolicy, 13)).start();
                        }
                        // This repeats the filter above, so every purchase that reaches this point
                        // gets a consume request.
                        if (purchase.b() == 1) {
                            BillingManager billingManager = consumeInappCallback.billing;
                            OppoGuideClickListener consumeFinishFunction = new OppoGuideClickListener(consumeInappCallback.listener, 23);
                            billingManager.getClass();
                            // This TaskHandler, built with kind 10, the finish listener and the
                            // purchase, is the listener handed to consumeAsync.
                            TaskHandler consumeListener = new TaskHandler(10, consumeFinishFunction, purchase);
                            String purchaseToken = purchase.c();
                            // A null token throws out of the loop, so any later purchases in the
                            // list get no consume request.
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            ConsumeParams consumeParams = new ConsumeParams();
                            consumeParams.purchaseToken = purchaseToken;
                            billingManager.billingClient.consumeAsync(consumeListener, consumeParams);
                        }
                    }
                    // Returning here makes the "No inapp purchase" toast appear only when the list
                    // is null or empty.
                    return;
                }
                BillingManager.LOG.debug("consumeAllInappPurchases No inapp purchases");
                LicenseDebugListener licenseDebugListener = consumeInappCallback.listener;
                if (licenseDebugListener != null) {
                    Toast.makeText(((ActivityHolder) licenseDebugListener).activity.getApplicationContext(), "No inapp purchase", 1).show();
                }
            }

            @Override // billing.BillingManager.ConsumeCallback
            public final void onInventoryFailed(BillingError billingError) {
                BillingManager.LOG.error("consumeAllInappPurchases onQueryError = " + billingError, null);
                LicenseDebugListener licenseDebugListener = ConsumeInappCallback.this.listener;
                if (licenseDebugListener != null) {
                    // Shows the same text as the outer onError, whether the query or the earlier
                    // step failed.
                    Toast.makeText(((ActivityHolder) licenseDebugListener).activity.getApplicationContext(), "Consume error", 1).show();
                }
            }
        };
        BillingManager billingManager = this.billing;
        billingManager.queryInappPurchases(consumeCallback);
    }
}
