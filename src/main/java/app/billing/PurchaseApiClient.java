/*
 * Application-wide client state: the context used to read package info, and the base address that
 * every request path is appended to. addCommonParams adds version, OS, device and locale fields to
 * a request's parameter map in place.
 */
package app.billing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;
import java.util.Map;

import app.analytics.Logger2;

/**
 * The licence server's client settings shared by every LicenseManager: where the server is and the
 * parameters that every request carries. The server address is a setting (the system property
 * "purchase.api.url"), pointing at this machine unless set.
 */
public final class PurchaseApiClient {
    public static final Logger2 logger = new Logger2("PurchaseApiClient");
    public static volatile PurchaseApiClient instance;
    public final Context context;

    public PurchaseApiClient(Context context) {
        // Falls back to the given context when there is no application context, so the field is
        // non-null whenever the argument is.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String getBaseUrl() {
        // Read on every call, so setting the property takes effect for the next request without a
        // restart.
        return System.getProperty("purchase.api.url", "http://localhost:8080/api");
    }

    public void addCommonParams(Map<String, String> params) {
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // On this failure the request still goes out, with an empty version name and version
            // code "0".
            logger.error("Package info not found", e);
        }
        params.put("app_version_name", versionName);
        params.put("app_version_code", String.valueOf(versionCode));
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("device_model", Build.MODEL);
        params.put("language", Locale.getDefault().getLanguage());
        params.put("region", Locale.getDefault().getCountry());
    }
}
