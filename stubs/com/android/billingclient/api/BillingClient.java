// Stand-in for Play Billing's BillingClient (the billing library and the Play Store are not
// served here). Its service never connects: setup answers BILLING_UNAVAILABLE, so nothing can be
// bought and the user owns nothing. A test's own call may hand it purchases to report.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import billingapi.BillingFlowParams;
import billingapi.BillingStateListener;
import billingapi.ConsumeParams;
import billingapi.QueryParams;

public class BillingClient {
    public static final String SUBS = "subs";
    public static final String INAPP = "inapp";

    /** Purchases a test gives the client to report; nothing else ever adds one. */
    public static final List<Purchase> testPurchases = new ArrayList<>();

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(BillingResult result, List productDetailsList);
    }

    public interface ConsumeResponseListener {
        void onConsumeResponse(BillingResult result, String purchaseToken);
    }

    public BillingClient(Context context) {}

    private static BillingResult unavailable() {
        return new BillingResult(BillingResult.BILLING_UNAVAILABLE, "Play Billing is not available");
    }

    /**
     * Answers at once on the caller's thread; Play Billing answers later, after trying the
     * service.
     */
    public void startConnection(BillingStateListener listener) {
        listener.onBillingSetupFinished(unavailable());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return unavailable();
    }

    /** The purchases of the given type ("subs" or "inapp"). */
    public List<Purchase> queryPurchases(String productType) {
        List<Purchase> result = new ArrayList<>();
        synchronized (testPurchases) {
            for (Purchase purchase : testPurchases) {
                // A purchase JSON without productType counts as inapp.
                if (productType.equals(purchase.c.optString("productType", INAPP))) {
                    result.add(purchase);
                }
            }
        }
        return result;
    }

    public void consumeAsync(ConsumeResponseListener listener, ConsumeParams params) {
        // Nothing is consumed: the listener always hears BILLING_UNAVAILABLE.
        listener.onConsumeResponse(unavailable(), params.purchaseToken);
    }

    public void queryProductDetailsAsync(QueryParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(unavailable(), new ArrayList<>());
    }
}
