/*
 * Wraps one billing client for the whole process. init creates the manager, and getInstance throws
 * until it has. Every request through execute first connects the client on a single-thread
 * executor when needed, waiting at most CONNECT_TIMEOUT_SECONDS, then posts success or the connect
 * error to the main thread. Inventory queries run in that success callback. Price queries hand the
 * reply to ProductDetailsHandler. Static helpers turn an inventory into purchase wrappers, compute
 * analytics revenue and parse product entries from JSON.
 */
package billing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.analytics.Logger2;
import billingapi.QueryParams;
import iap.IapRevenueData;
import inventory.InventoryResult;
import model.BillingError;
import model.InappInfo;
import model.ProductInfo;
import model.ProductType;
import model.PurchaseWrapper;
import model.SubscriptionInfo;

/**
 * The app's way to Play Billing: it connects the billing client when a request needs it, queries
 * prices and purchases, and launches purchases. Requests run one at a time off the main thread.
 */
public final class BillingManager {
    public static final Logger2 LOG = new Logger2("BillingManager");
    /**
     * LOGGER and logger are the same object under other names.
     */
    public static final Logger2 LOGGER = LOG;
    public static final Logger2 logger = LOG;
    /** How long a request waits for the billing service to connect. */
    public static final long CONNECT_TIMEOUT_SECONDS = 10;

    public static volatile BillingManager instance;
    /**
     * init sets this right after instance, so both name the same manager.
     */
    public static volatile BillingManager sInstance;

    public final Context context;
    public final BillingClient billingClient;
    /**
     * Volatile because it is read on the executor thread. connect returns at once only while it is
     * SETUP_SUCCEEDED; any other state starts a new connection.
     */
    public volatile ConnectionState connectionState = ConnectionState.NOT_CONNECTED;
    public String advertisingId;
    /** The Firebase user id, once fetched for licence queries. */
    public volatile String firebaseUserId;
    public final String appVersion;
    /** The scene of each purchase flow in progress, by product id. */
    public final HashMap<String, String> skuScenes = new HashMap<>();
    /** Who hears the result of each purchase flow in progress, by product id. */
    public final HashMap<String, PurchaseResultCallback> resultCallbacks = new HashMap<>();
    /** The prices Play gave, by product id. */
    public final HashMap<String, ProductType> priceMap = new HashMap<>();
    /**
     * One worker thread, so requests and their connect waits run one after another in submission
     * order; a slow connect delays every queued request.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum ConnectionState {
        NOT_CONNECTED, CONNECTING, SETUP_SUCCEEDED, SETUP_FAILED, DISPOSED
    }

    /** Told whether the billing service could be connected for a request. */
    public interface PurchaseCallback {
        void onError(BillingError billingError);

        void onSuccess();
    }

    /** Told the purchases Play has for the user. */
    public interface ConsumeCallback {
        void onInventoryFinished(InventoryResult inventoryResult);

        void onInventoryFailed(BillingError billingError);
    }

    /** Told the prices of the products queried, by product id. */
    public interface PricesCallback {
        void onQueryPricesFinished(HashMap prices);
    }

    /** Told how a purchase flow ended. */
    public interface PurchaseResultCallback {
        void onPurchaseVerified(Purchase purchase);

        void onPurchaseFailed(int errorCode);
    }

    /** Told whether a purchase was acknowledged. */
    public interface PurchaseAckCallback {
        void onResult(String purchaseToken, boolean acknowledged);
    }

    public BillingManager(Context context) {
        this.context = context.getApplicationContext();
        this.billingClient = new BillingClient(this.context);
        // A missing package leaves appVersion null; the error is logged and construction goes on.
        String version = null;
        try {
            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LOG.error(null, e);
        }
        this.appVersion = version;
    }

    public static void init(Context context) {
        // Double-checked locking: once the manager exists, later calls do nothing, whatever
        // context they pass.
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager(context);
                    sInstance = instance;
                }
            }
        }
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            // There is no context here to build a manager from, so a missing init fails fast.
            throw new IllegalStateException("BillingManager.init must be called first");
        }
        return instance;
    }

    /**
     * Runs the request once the billing service is connected, or tells it why it could not be.
     * The callback is called on the main thread.
     */
    public void execute(final PurchaseCallback callback) {
        executor.execute(() -> {
            // connect blocks the worker for up to the timeout, which is why it runs on the
            // executor rather than on the caller's thread.
            final BillingError error = connect();
            // Both outcomes go through the main looper; error is final so the lambda can capture
            // it.
            mainHandler.post(() -> {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            });
        });
    }

    /** Connects the billing client if it isn't; returns null when connected, else the error. */
    private BillingError connect() {
        // Example: a second request after a successful setup returns here at once, without
        // touching the client.
        if (connectionState == ConnectionState.SETUP_SUCCEEDED) {
            return null;
        }
        // Every other state, including SETUP_FAILED and DISPOSED, starts a fresh connection
        // attempt.
        connectionState = ConnectionState.CONNECTING;
        CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the setup listener hand its error back to this thread before
        // the latch releases.
        BillingError[] errorHolder = new BillingError[1];
        billingClient.startConnection(new BillingSetupListener(this, latch, errorHolder));
        try {
            // await returns false when the timeout passes without countDown; the state is marked
            // failed and a timeout error is returned.
            if (!latch.await(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                connectionState = ConnectionState.SETUP_FAILED;
                return BillingError.BILLING_CONNECT_TIMEOUT;
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so later code on this thread can
            // still see it.
            Thread.currentThread().interrupt();
            return BillingError.BILLING_CONNECT_TIMEOUT;
        }
        // After the latch, success is read from the state; otherwise the listener's error is
        // returned, or MISC when it left none.
        return connectionState == ConnectionState.SETUP_SUCCEEDED ? null : (errorHolder[0] == null ? BillingError.MISC : errorHolder[0]);
    }

    /** All the user's purchases, subscriptions and one-time ones. */
    public void queryInventory(final ConsumeCallback callback) {
        queryPurchases(callback, true);
    }

    /** The user's one-time purchases. */
    public void queryInappPurchases(final ConsumeCallback callback) {
        queryPurchases(callback, false);
    }

    private void queryPurchases(final ConsumeCallback callback, final boolean withSubscriptions) {
        execute(new PurchaseCallback() {
            @Override
            public void onError(BillingError billingError) {
                callback.onInventoryFailed(billingError);
            }

            @Override
            public void onSuccess() {
                // Runs only after a successful connect. Without subscriptions an empty list takes
                // their place, so InventoryResult always gets two lists.
                List<Purchase> subscriptions = withSubscriptions ? billingClient.queryPurchases(BillingClient.SUBS) : new ArrayList<>();
                List<Purchase> inapp = billingClient.queryPurchases(BillingClient.INAPP);
                callback.onInventoryFinished(new InventoryResult(3, subscriptions, inapp));
            }
        });
    }

    /** Queries the details of one batch of products, then the pending batches, then reports the prices. */
    public void queryProductDetails(QueryParams params, List pending, List detailsList, Map offerIds, PricesCallback callback) {
        queryProductDetailsAsyncInternal(params, pending, detailsList, offerIds, callback);
    }

    /**
     * Calls the client directly, not through execute, so it neither connects nor waits; the caller
     * needs a connected client.
     */
    public void queryProductDetailsAsyncInternal(QueryParams params, List pending, List detailsList, Map offerIds, PricesCallback callback) {
        // A fresh handler per call carries the callback and the pending and collected lists; its
        // handleProductDetails is passed to the client as the reply callback.
        final app.ads.admob.ProductDetailsHandler handler = new app.ads.admob.ProductDetailsHandler(this, callback, detailsList, pending, offerIds);
        billingClient.queryProductDetailsAsync(params, handler::handleProductDetails);
    }

    /** The purchases of an inventory, each with its kind. */
    public static ArrayList<PurchaseWrapper> getPurchases(InventoryResult inventoryResult) {
        ArrayList<PurchaseWrapper> purchases = new ArrayList<>();
        // Subscriptions come first, then one-time purchases; each wrapper records its kind so
        // callers can tell them apart.
        for (Object purchase : inventoryResult.subscriptions) {
            purchases.add(new PurchaseWrapper((Purchase) purchase, ProductInfo.TYPE_SUBSCRIPTION));
        }
        for (Object purchase : inventoryResult.purchases) {
            purchases.add(new PurchaseWrapper((Purchase) purchase, ProductInfo.TYPE_INAPP));
        }
        return purchases;
    }

    /**
     * The revenue of a verified purchase, for analytics. A free trial earns nothing yet; what it
     * will earn is the estimate.
     */
    public static IapRevenueData buildRevenueData(String skuId, ProductType productType, String scene, Purchase purchase) {
        String currency = null;
        double price = 0;
        String iapType = null;
        boolean freeTrial = false;
        boolean discountOffer = false;
        if (productType != null) {
            if (productType.price != null) {
                currency = productType.price.currencyCode;
                price = productType.price.amount;
            }
            if (productType.productDetails != null) {
                iapType = productType.productDetails.productType;
            }
            freeTrial = productType.hasFreeTrial;
            discountOffer = productType.hasIntroductoryPrice;
        }
        // Example: price 9.99 with introductory price 4.99 gives revenue 4.99; with a free trial,
        // revenue is 0 while price stays 9.99 as the estimate; with neither, 9.99. A null
        // productType leaves both flags false and the price 0.
        double revenue = freeTrial ? 0 : (discountOffer && productType.introductoryPrice != null ? productType.introductoryPrice.amount : price);
        return new IapRevenueData(currency, revenue, skuId, iapType, scene, freeTrial, discountOffer, price, purchase);
    }

    /**
     * One entry of the product list JSON: "iab_item_type" ("subs" or "iap"), "product_item_id",
     * and for subscriptions "subscription_period", "support_free_trial", "free_trial_days" and
     * "offer_id"; "discount_percent" for both. Null when the entry names no product or type.
     */
    public static ProductInfo parseProductInfo(JSONObject json) {
        // optString with a null fallback gives null for a missing key, so missing and empty ids
        // both fail the isEmpty test.
        String skuId = json.optString("product_item_id", null);
        String type = json.optString("iab_item_type", null);
        if (TextUtils.isEmpty(skuId) || type == null) {
            LOG.error("Invalid product item: " + json, null);
            return null;
        }
        // A missing or non-numeric discount_percent counts as 0.
        double discountPercent = json.optDouble("discount_percent", 0);
        // The match ignores case, so SUBS and Subs are subscriptions too.
        if ("subs".equalsIgnoreCase(type)) {
            return new SubscriptionInfo(skuId, discountPercent, json.optString("subscription_period", null),
                    json.optBoolean("support_free_trial", false), json.optInt("free_trial_days", 0),
                    json.optString("offer_id", null));
        }
        // Both iap and inapp name a one-time product, which carries only the id and the discount.
        if ("iap".equalsIgnoreCase(type) || "inapp".equalsIgnoreCase(type)) {
            return new InappInfo(skuId, discountPercent);
        }
        // Any other type string is logged and gives null, just like a missing id.
        LOG.error("Unknown iab_item_type: " + type, null);
        return null;
    }
}
