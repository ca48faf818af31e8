/*
 * Handles the com.android.vending INSTALL_REFERRER broadcast and reads the utm_source, utm_medium
 * and utm_campaign values out of its "referrer" extra. It reports all three as one analytics
 * event. When a source is present, it also stores that source under "promotion_source" in the
 * private "main" preferences.
 */
package ora.lib.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import util.MapBuilder;

import analytics.AnalyticsTracker;

import java.util.HashMap;

import app.analytics.Logger2;

public class InstallReferrerReceiver extends BroadcastReceiver {
    public static final Logger2 logger = new Logger2("InstallReferrerReceiver");

    @Override
    public final void onReceive(Context context, Intent intent) {
        logger.log("InstallReferrerReceiver received");

        if (intent == null) {
            logger.log("intent is null");
            return;
        }

        String action = intent.getAction();
        // Any other action returns early, so nothing is reported or stored for other broadcasts
        // routed here.
        if (!"com.android.vending.INSTALL_REFERRER".equals(action)) {
            logger.log("action is not com.android.vending.INSTALL_REFERRER: " + action);
            return;
        }

        String referrerString = intent.getStringExtra("referrer");

        Uri uri = null;
        if (!TextUtils.isEmpty(referrerString)) {
            // The extra arrives URL-encoded, so it is decoded once before parsing; without this
            // the '&' and '=' separators could stay hidden inside escapes.
            referrerString = Uri.decode(referrerString);
            logger.log("Referrer:" + referrerString);

            uri = Uri.parse("http://uri-helper/?" + referrerString);
        }

        if (uri != null) {
            String promotionSource = uri.getQueryParameter("utm_source");
            // Missing and empty parameters are both turned into null, so the analytics map and the
            // log show one form for "absent".
            if (TextUtils.isEmpty(promotionSource)) {
                promotionSource = null;
            }

            String promotionMedium = uri.getQueryParameter("utm_medium");
            if (TextUtils.isEmpty(promotionMedium)) {
                promotionMedium = null;
            }

            String promotionCampaign = uri.getQueryParameter("utm_campaign");
            if (TextUtils.isEmpty(promotionCampaign)) {
                promotionCampaign = null;
            }
            HashMap map = MapBuilder.of(
                    "utm_source", promotionSource,
                    "utm_medium", promotionMedium);
            map.put("utm_campaign", promotionCampaign);
            AnalyticsTracker.getInstance().report("report_install_referrer", map);

            logger.log("promotionSource: " + promotionSource + ", medium: " + promotionMedium + ", campaign: " + promotionCampaign);
            // Only a non-empty source is persisted; apply() writes in the background, so onReceive
            // does not wait on disk.
            if (!TextUtils.isEmpty(promotionSource)) {
                SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs != null ? prefs.edit() : null;
                if (editor != null) {
                    editor.putString("promotion_source", promotionSource);
                    editor.apply();
                }
            }
        }
    }
}
