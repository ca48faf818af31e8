/*
 * Manages purchase licences against a purchase server and local preference storage. queryPurchases
 * builds a form POST from a QueryParam. It identifies the buyer by user token, purchase token or
 * device ids, in that order, and turns the JSON reply into licences of the requested sku group.
 * Licences are saved per sku group as JSON strings, and the last active one is kept separately.
 * mergeLicenseInfo picks the licence that counts when several are returned. The constructor makes
 * sure the shared purchase API client exists before it reads it.
 */
package app.billing;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.activity.o_2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import util.MapBuilder;

import model.LicenseInfo;
import model.LicenseRequest;
import purchase.QueryParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.AppContext;
import app.analytics.Logger2;
import app.analytics.PreferenceStore;
import app.async.dispatch.DispatchRunnable;
import app.foreground.StringUtils;

import errors.PurchaseException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.ThreadPools;
import app.license.LicenseRefresher;
import licenseserver.LicenseServerClient;

public final class LicenseManager {
    public static final Logger2 logger = new Logger2("ThinkPurchaseController");
    public static final Logger2 LOG = new Logger2("LicenseManager");
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile LicenseManager instance;
    public final Application application;
    public final PurchaseApiClient purchaseCache;
    public final PreferenceStore purchaseProfile;
    /** The licence server's verify call (the stand-in refuses every request). */
    public final LicenseServerClient apiService = LicenseServerClient.INSTANCE;
    /** Refreshes the licence state from the licence server. */
    public final LicenseRefresher licenseRefresher = new LicenseRefresher();

    public LicenseManager() {
        // Taken from the shared static application holder rather than from a parameter.
        this.application = AppContext.instance;
        this.purchaseProfile = new PreferenceStore("PurchaseProfile");
        // Builds the shared API client with double-checked locking if no one has built it yet, so
        // purchaseCache always refers to that shared client.
        if (PurchaseApiClient.instance == null) {
            synchronized (PurchaseApiClient.class) {
                if (PurchaseApiClient.instance == null) {
                    PurchaseApiClient.instance = new PurchaseApiClient(this.application);
                }
            }
        }
        this.purchaseCache = PurchaseApiClient.instance;
    }

    public static LicenseManager getInstance() {
        if (instance == null) {
            synchronized (LicenseManager.class) {
                if (instance == null) {
                    instance = new LicenseManager();
                }
            }
        }
        return instance;
    }

    public final void verifyPurchaseAsync(final LicenseRequest request, final PurchaseCallback cb) {
        // Returns at once; the verification work runs on the normal-priority pool.
        ThreadPools.normalPriorityPool.execute(new DispatchRunnable(this, request, cb, 17));
    }

    /**
     * Makes a blocking HTTP call through execute, so it must not run on the main thread.
     */
    public final ArrayList<LicenseInfo> queryPurchases(QueryParam queryParam) throws PurchaseException {
        PurchaseApiClient apiClient = this.purchaseCache;
        String message = "query, skuGroup: " + queryParam.skuGroup + ", queryParam: " + queryParam;
        Logger2 apiLogger = PurchaseApiClient.logger;
        apiLogger.info(message);
        String packageName = queryParam.packageName;
        String userToken = queryParam.userToken;
        String purchaseToken = queryParam.purchaseToken;
        boolean queryByDeviceId = queryParam.queryByDeviceId;
        // A missing package name is a caller error and is thrown as IllegalArgumentException, not
        // as PurchaseException.
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException("Package name must not be null. queryParam: " + queryParam);
        }
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(PurchaseApiClient.getBaseUrl() + "/purchase/query");
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", queryParam.packageName);
        String[] otherPackageNames = queryParam.otherPackageNames;
        // Extra package names are joined with commas, so {"a","b"} becomes "a,b". A null or empty
        // array adds no parameter.
        if (otherPackageNames != null && otherPackageNames.length > 0) {
            StringBuilder builder = new StringBuilder();
            if (otherPackageNames.length > 0) {
                builder.append(otherPackageNames[0]);
                for (int i = 1; i < otherPackageNames.length; i++) {
                    builder.append(",");
                    builder.append(otherPackageNames[i]);
                }
            }
            params.put("other_package_names", builder.toString());
        }
        params.put("sku_group", queryParam.skuGroup);
        // Identity precedence: a user token goes in a header and skips the other branches.
        // Otherwise a purchase token goes in the body. Otherwise device ids are used only if
        // queryByDeviceId is set, and if it is not, the query is rejected.
        if (!TextUtils.isEmpty(userToken)) {
            requestBuilder.addHeader("X-Think-User-Token", userToken);
        } else if (!TextUtils.isEmpty(purchaseToken)) {
            params.put("purchase_token", purchaseToken);
        } else {
            if (!queryByDeviceId) {
                throw new IllegalArgumentException("QueryParam is not proper. queryParam: " + queryParam);
            }
            AdvertisingIdManager idManager = AdvertisingIdManager.getInstance();
            Context context = apiClient.context;
            String adid = idManager.getAdvertisingId(context);
            // Empty ids are left out, so a device query may carry neither id.
            if (!TextUtils.isEmpty(adid)) {
                params.put("adid", adid);
            }
            String firebaseUserId = AdvertisingIdManager.getInstance().getFirebaseUserId(context);
            if (!TextUtils.isEmpty(firebaseUserId)) {
                params.put("firebase_user_id", firebaseUserId);
            }
        }
        apiClient.addCommonParams(params);
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-Type", "application/json");
        StringBuilder bodyLog = new StringBuilder();
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : params.keySet()) {
            // Null values are sent as empty strings.
            String value = StringUtils.orDefault(params.get(key), "");
            formBuilder.add(key, value);
            o_2.s(bodyLog, key, "=", value, ",");
        }
        requestBuilder.post(formBuilder.build());
        Request request = requestBuilder.build();
        apiLogger.info("query request: " + request + ", requestBody: " + bodyLog);
        // try-with-resources closes the response on every path, including the exceptions thrown
        // inside the block.
        try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
            ArrayList<LicenseInfo> list = null;
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                apiLogger.error("verify failed, responseBody is null", null);
                throw new PurchaseException(1000, "responseBody is null", null);
            }
            String responseText = responseBody.string();
            apiLogger.info("query response: " + responseText);
            JSONObject jsonObject = new JSONObject(responseText);
            // A reply with any status other than 200 must still carry JSON with code and message,
            // which become the PurchaseException along with the optional data object. If those
            // fields are missing, the JSONException handler below turns the failure into code
            // 1001.
            if (response.code() != 200) {
                int errorCode = jsonObject.getInt("code");
                String errorMessage = jsonObject.getString("message");
                JSONObject data = jsonObject.optJSONObject("data");
                apiLogger.error("Query failed, errorCode: " + errorCode, null);
                throw new PurchaseException(errorCode, errorMessage, data);
            }
            // A missing or empty data array returns null rather than a list, so callers must check
            // for null.
            JSONArray array = jsonObject.optJSONArray("data");
            if (array != null && array.length() > 0) {
                list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    LicenseInfo info = new LicenseInfo(item);
                    // Only licences of the requested sku group are kept, compared without case. If
                    // none match, the result is an empty list rather than null.
                    if (info.getSkuGroup().equalsIgnoreCase(queryParam.skuGroup)) {
                        list.add(info);
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            apiLogger.error("Query failed, " + e, null);
            throw new PurchaseException(1001, e);
        } catch (IOException e) {
            apiLogger.error("Query failed, " + e, null);
            throw new PurchaseException(1000, e);
        }
    }

    public final void saveUnverifiedPurchase(LicenseRequest unverifiedPurchase) {
        String str;
        // A null purchase writes null under the key.
        if (unverifiedPurchase == null) {
            str = null;
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PACKAGE_NAME", unverifiedPurchase.packageName);
                jsonObject.put("USER_TOKEN", unverifiedPurchase.userToken);
                jsonObject.put("PURCHASE_TOKEN", unverifiedPurchase.purchaseToken);
                jsonObject.put("LICENSE_TYPE", MapBuilder.getLicenseTypeName(unverifiedPurchase.licenseType));
                jsonObject.put("SKU_ID", unverifiedPurchase.skuId);
                str = jsonObject.toString();
            } catch (JSONException e) {
                // The checked JSONException is wrapped as an unchecked one, so callers need not
                // handle it.
                throw new RuntimeException(e);
            }
        }

        this.purchaseProfile.putString(this.application, "unverified_purchase_data", str);
    }

    /** The licence last saved for the sku group, or null when there is none or it cannot be read. */
    public final LicenseInfo getLicenseInfo(String skuGroup) {
        String data = PurchaseDataStorage.PREFERENCES.getString(this.application, "purchase_data_" + skuGroup, null);
        if (data == null) {
            return null;
        }
        try {
            return new LicenseInfo(new JSONObject(data));
        } catch (JSONException e) {
            LOG.error("Stored license of " + skuGroup + " cannot be read", e);
            return null;
        }
    }

    /**
     * Saves the licence of the sku group (null clears it); an active licence is also kept as the
     * previously active one, which downgrades are measured against. Returns whether the saved data
     * changed.
     */
    public static boolean saveLicenseInfo(String skuGroup, LicenseInfo licenseInfo) {
        Application context = AppContext.instance;
        String data = licenseInfo == null ? null : licenseInfo.json.toString();
        String old = PurchaseDataStorage.PREFERENCES.getString(context, "purchase_data_" + skuGroup, null);
        PurchaseDataStorage.PREFERENCES.putString(context, "purchase_data_" + skuGroup, data);
        // Only active licences overwrite the previous-active entry. Clearing the licence or saving
        // an expired one therefore keeps the last active licence there.
        if (licenseInfo != null && licenseInfo.isActive()) {
            PurchaseDataStorage.PREFERENCES.putString(context, "previous_active_purchase_data_" + skuGroup, data);
        }
        // True when the stored string changed, for example from null to new data or from data to
        // null.
        return !TextUtils.equals(old, data);
    }

    /**
     * The licence that counts among several of one sku group: an active lifetime licence first, else
     * the active one that expires last, else the first; null for none.
     */
    public static LicenseInfo mergeLicenseInfo(java.util.List<LicenseInfo> licenseInfos) {
        if (licenseInfos == null || licenseInfos.isEmpty()) {
            return null;
        }
        LicenseInfo best = null;
        for (LicenseInfo info : licenseInfos) {
            if (!info.isActive()) {
                continue;
            }
            // The first active in-app licence wins at once, ahead of any subscription later in the
            // list.
            if (info.getLicenseType() == model.ProductInfo.TYPE_INAPP) {
                return info;
            }
            // A missing expiry reads as 0, so such a licence wins only when no active one before
            // it has a later time. On equal times the earlier licence is kept.
            if (best == null || info.json.optLong("expires_timestamp") > best.json.optLong("expires_timestamp")) {
                best = info;
            }
        }
        // With no active licence, the first entry is returned even though it is inactive.
        return best != null ? best : licenseInfos.get(0);
    }

    /** The saved purchase of the sku group: its licence, as getLicenseInfo reads it. */
    public final LicenseInfo getPurchase(String skuGroup) {
        return getLicenseInfo(skuGroup);
    }

    /** Whether the saved licence of the sku group is active. */
    public final boolean isSkuGroupActive(String skuGroup) {
        LicenseInfo info = getLicenseInfo(skuGroup);
        return info != null && info.isActive();
    }

    public interface PurchaseCallback {
        void onError(PurchaseException purchaseException);

        void onSuccess(LicenseInfo licenseInfo);
    }
}
