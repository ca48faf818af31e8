/*
 * Builds a form POST to the base address plus /purchase/track and sends it with OkHttp, wrapped
 * for Firebase performance monitoring. It blocks until the server answers, so it must run off the
 * main thread.
 */
package app.billing;

import java.io.IOException;
import java.util.HashMap;

import app.analytics.Logger2;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the licence server of a new purchase, by order id and purchase token, with the track type
 * (2 for a subscription, 3 for a one-time purchase). The result is only logged: tracking never
 * grants or refuses a licence; the purchase is verified separately.
 */
public final class TrackPurchaseTask implements Runnable {
    public final LicenseManager licenseManager;
    public final int trackType;
    public final String orderId;
    public final String purchaseToken;

    public TrackPurchaseTask(LicenseManager licenseManager, int trackType, String orderId, String purchaseToken) {
        this.licenseManager = licenseManager;
        this.trackType = trackType;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void run() {
        Logger2 apiLogger = PurchaseApiClient.logger;
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("purchase_token", purchaseToken);
        params.put("track_type", String.valueOf(trackType));
        PurchaseApiClient apiClient = licenseManager.purchaseCache;
        // Common fields are added only when the manager has a client; otherwise the form carries
        // just the three purchase fields.
        if (apiClient != null) {
            apiClient.addCommonParams(params);
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            // A missing value is sent as an empty string; for example, a null token becomes
            // purchase_token=.
            formBuilder.add(key, value == null ? "" : value);
        }
        Request request = new Request.Builder()
                .url(PurchaseApiClient.getBaseUrl() + "/purchase/track")
                .addHeader("Accept", "application/json")
                .post(formBuilder.build())
                .build();
        // try-with-resources closes the response whatever its code. Any status, even 500, is only
        // logged. Only IOException is caught, so other runtime failures escape run.
        try (Response response = FirebasePerfOkHttpClient.execute(new OkHttpClient().newCall(request))) {
            apiLogger.info("track purchase response code: " + response.code());
        } catch (IOException e) {
            apiLogger.error("track purchase failed", e);
        }
    }
}
