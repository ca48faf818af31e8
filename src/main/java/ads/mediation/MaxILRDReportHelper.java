/*
 * Builds AdRevenueInfo records for paid ad impressions and hands the same record to every
 * AdEventListener on the broadcaster. reportMaxIlrd covers Max impressions but skips any whose
 * network normalizes to Admob; reportAdmobIlrd covers Admob paid events and derives the network
 * from the mediation adapter class name. Both fill the country from the AppLovin SDK
 * configuration, fall back to the device locale, and set the currency to USD.
 */
package ads.mediation;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.Logger2;
import com.velvotra.core.AdEventBroadcaster;
import com.velvotra.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayList;
import java.util.Locale;

import ads.AdRevenueInfo;
import ads.AdType;

public final class MaxILRDReportHelper {
    public static final Logger2 log = new Logger2("MaxILRDReportHelper");

    /**
     * Example: "Google_AdMob_Network" lowercases to "google_admob_network", loses "_network" and,
     * containing "admob", returns "admob_native"; "Unity Ads" returns "unity"; null returns null.
     */
    public static String normalizeNetworkName(String networkName) {
        if (networkName == null) {
            return null;
        }

        // toLowerCase() uses the default locale, where a Turkish locale turns "I" into dotless
        // "ı"; replacing it keeps matching such as "applovin" working.
        networkName = networkName.toLowerCase().replaceAll("ı", "i");
        if (networkName.endsWith("_network")) {
            // replace removes every "_network", not only the trailing one.
            networkName = networkName.replace("_network", "");
        }

        if (networkName.contains("admob")) {
            return "admob_native";
        }
        if (networkName.contains("applovin")) {
            return "applovin_sdk";
        }
        if (networkName.contains("unity")) {
            return "unity";
        }

        return networkName;
    }

    public static void reportMaxIlrd(Context context, AdType adType, MaxAd maxAd, String scene, String impressionId,
                                     AdEventBroadcaster broadcaster) {
        log.b("==> reportILRD, adType: " + adType + ", adUnitId: " + maxAd.getAdUnitId() + ", getNetworkName: " + maxAd.getNetworkName());

        // Ads served through Admob are reported by the Admob pingback instead
        String consistentNetworkName = normalizeNetworkName(maxAd.getNetworkName());
        // Any name containing "admob" has already become "admob_native", so exactly those
        // impressions are left to the Admob paid-event path.
        if (consistentNetworkName != null && consistentNetworkName.toLowerCase(Locale.US).contains("admob")) {
            log.b("Support Admob Pingback, let Admob report ILRD");
            return;
        }

        AdRevenueInfo adRevenueInfo = new AdRevenueInfo();
        adRevenueInfo.source = "max";
        adRevenueInfo.eventName = "applovin_max_ilrd";
        adRevenueInfo.impressionId = impressionId;

        String countryCode = AppLovinSdk.getInstance(context).getConfiguration().getCountryCode();
        // Falls back to the device locale's country, which can itself be an empty string.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        adRevenueInfo.countryCode = countryCode.toUpperCase();
        // "Unknown" only when Max returns no network name.
        adRevenueInfo.network = consistentNetworkName == null ? "Unknown" : consistentNetworkName;
        adRevenueInfo.unitId = maxAd.getAdUnitId();
        adRevenueInfo.placement = maxAd.getNetworkPlacement();
        adRevenueInfo.adType = adType;
        adRevenueInfo.extra = null;
        adRevenueInfo.currency = "USD";
        adRevenueInfo.revenue = maxAd.getRevenue();
        adRevenueInfo.precision = maxAd.getRevenuePrecision();
        adRevenueInfo.scene = scene;

        ArrayList listeners = broadcaster.listeners;
        if (!listeners.isEmpty()) {
            // Every listener receives the same record object.
            for (AdsManager.AdEventListener listener : (ArrayList<AdsManager.AdEventListener>) listeners) {
                listener.onAdPaid(adRevenueInfo);
            }
        }
    }

    public static void reportAdmobIlrd(
            Context context, String source, AdType adType, String maxAdUnitId, String admobAdUnitId,
            double revenue, String precision,
            String scene, String impressionId, ResponseInfo responseInfo,
            AdEventBroadcaster broadcaster) {
        final String logStr = androidx.activity.b_2.g(new StringBuilder("==> reportAdmobILRD, adType: ")
                        .append(adType).append(", maxUnitId: ").append(maxAdUnitId)
                        .append(", admobUnitId: ").append(admobAdUnitId).append(", revenue: ").append(revenue),
                ", revenuePrecision: ", precision, ", scene: ", scene);
        log.b(logStr);

        String mediationName = null;
        if (responseInfo != null) {
            // With no response info or no adapter class name the network stays null and is
            // reported as "Unknown".
            String adapterClassName = responseInfo.getMediationAdapterClassName();
            if (adapterClassName != null) {
                mediationName = adapterClassName;
                // The Admob adapter is matched by exact class name; the others below by package
                // prefix.
                if (AdMobAdapter.class.getName().equals(adapterClassName)) {
                    mediationName = "admob_native";
                } else if (adapterClassName.startsWith("com.google.ads.mediation.facebook")) {
                    mediationName = "facebook";
                } else if (adapterClassName.startsWith("com.google.ads.mediation.applovin")) {
                    mediationName = "applovin_sdk";
                } else if (adapterClassName.startsWith("com.google.ads.mediation.fyber")) {
                    mediationName = "fyber";
                } else if (adapterClassName.startsWith("com.google.ads.mediation.ironsource")) {
                    mediationName = "ironsource";
                } else if (adapterClassName.startsWith("com.google.ads.mediation.inmobi")) {
                    mediationName = "inmobi";
                } else if (adapterClassName.startsWith("com.google.ads.mediation.tapjoy")) {
                    mediationName = "tapjoy";
                } else if (adapterClassName.startsWith("com.google.ads.mediation.unity")) {
                    mediationName = "unity";
                } else if (adapterClassName.startsWith("com.google.ads.mediation.vungle")) {
                    mediationName = "vungle";
                } else if (adapterClassName.startsWith("com.google.ads.mediation.pangle")) {
                    mediationName = "pangle";
                } else if (adapterClassName.startsWith("com.google.ads.mediation.thgoogleadmanager")) {
                    mediationName = "google_ad_manager";
                } else if (adapterClassName.startsWith("com.google.ads.mediation.")
                        && adapterClassName.length() > 25) {
                    // Use the package part that follows "com.google.ads.mediation."
                    String[] parts = adapterClassName.substring(25).split("\\.");
                    if (parts.length > 0) {
                        mediationName = parts[0];
                    }
                }
            }
        }

        AdRevenueInfo adRevenueInfo = new AdRevenueInfo();
        adRevenueInfo.source = source;
        adRevenueInfo.eventName = "admob_pingback";
        adRevenueInfo.impressionId = impressionId;

        String countryCode = AppLovinSdk.getInstance(context).getConfiguration().getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        adRevenueInfo.countryCode = countryCode.toUpperCase();
        adRevenueInfo.network = mediationName == null ? "Unknown" : mediationName;
        adRevenueInfo.unitId = maxAdUnitId;
        // The Admob unit id goes into placement while the Max unit id fills unitId.
        adRevenueInfo.placement = admobAdUnitId;
        adRevenueInfo.adType = adType;
        adRevenueInfo.extra = null;
        adRevenueInfo.currency = "USD";
        // Already in currency units: the callers convert the paid event's micros.
        adRevenueInfo.revenue = revenue;
        adRevenueInfo.precision = precision;
        // An empty or null scene becomes "Unknown" here, while reportMaxIlrd passes the scene on
        // unchanged.
        adRevenueInfo.scene = TextUtils.isEmpty(scene) ? "Unknown" : scene;

        ArrayList listeners = broadcaster.listeners;
        if (!listeners.isEmpty()) {
            for (AdsManager.AdEventListener listener : (ArrayList<AdsManager.AdEventListener>) listeners) {
                listener.onAdPaid(adRevenueInfo);
            }
        }
    }
}
