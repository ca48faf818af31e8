// Stand-in for Google Mobile Ads' MobileAds entry point (the SDK is not served here): it keeps the
// settings it is given, reports an initialisation with no adapters, and its ad inspector is absent.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static boolean appMuted;

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        }));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void setAppMuted(boolean muted) { appMuted = muted; }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        if (listener != null) {
            // The listener is called at once, on the calling thread, with this error, whereas the
            // real SDK opens the inspector and passes null on a normal close.
            listener.onAdInspectorClosed(new AdInspectorError(0, "Ad inspector is not available.", "com.google.android.gms.ads"));
        }
    }
}
