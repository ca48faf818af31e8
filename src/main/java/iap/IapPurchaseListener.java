/*
 * Callback contract for an in-app purchase component, covering initialisation with the
 * Application, loading prices and SKU lists, purchase, consumption, cancellation, revenue reports
 * and errors.
 */
package iap;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;

public interface IapPurchaseListener {
    void onPricesLoaded(String key, HashMap values);

    void onPurchased(IlrdInfo info);

    void init(Application application);

    void onConsumed(String value);

    void onCancelled();

    void onRevenueReported(IapRevenueData data);

    void onSkuListLoaded(ArrayList items);

    void onError(String message);
}
