/*
 * Stateless helpers that turn an AdMob paid event into the shared revenue report: the value is
 * converted from micros and the precision is turned into a name.
 */
package app.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.velvotra.core.AdEventBroadcaster;

import ads.AdType;
import ads.mediation.MaxILRDReportHelper;

/**
 * Reports what an AdMob ad earned (its paid event) to the ad event listeners, as AdMob
 * impression-level revenue.
 */
public final class AdmobRevenueReporter {
    private AdmobRevenueReporter() {}

    public static void reportPaidEvent(Context context, AdType adType, String adUnitId, ResponseInfo responseInfo,
                                       AdValue adValue, String scene, String impressionId, AdEventBroadcaster broadcaster) {
        // The unit id fills two arguments; the value arrives in micros, so 2500 micros are
        // reported as 0.0025.
        MaxILRDReportHelper.reportAdmobIlrd(context, "admob", adType, adUnitId, adUnitId,
                adValue.getValueMicros() / 1_000_000.0, getPrecisionName(adValue.getPrecisionType()),
                scene, impressionId, responseInfo, broadcaster);
    }

    /** The precision as the revenue reports name it. */
    public static String getPrecisionName(int precisionType) {
        // Names follow the report format, not the AdMob constant names: PUBLISHER_PROVIDED becomes
        // publisher_defined and PRECISE becomes exact; any other code gives unknown.
        switch (precisionType) {
            case AdValue.PrecisionType.ESTIMATED:
                return "estimated";
            case AdValue.PrecisionType.PUBLISHER_PROVIDED:
                return "publisher_defined";
            case AdValue.PrecisionType.PRECISE:
                return "exact";
            default:
                return "unknown";
        }
    }

    /** The mediation adapter that served the ad, for failure reports; null when unknown. */
    public static String getResponseDetails(ResponseInfo responseInfo) {
        // A null responseInfo yields null instead of causing a failure.
        return responseInfo == null ? null : responseInfo.getMediationAdapterClassName();
    }
}
