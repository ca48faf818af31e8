/*
 * Supplies the native ad card layout and picks the side message for the clean tab.
 * getSideMessageType tries the upgrade message first and the notification message second. Each is
 * gated by a close time in the "main" preferences, and closedRecently is the one-day test that
 * both use.
 */
package app.license;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import adcommon.NativeAdLayout;
import app.remoteconfig.RemoteConfig;
import app.support.LicenseChecker;

import phone.clean.master.battery.antivirus.ora.R;

/** Helpers for the screens that show ads to users without a licence. */
public final class LicenseUtils {

    /** The junk phrase database keeps one as its helper. */
    public LicenseUtils() {
    }

    /** The card template a native ad is shown in on result screens and dialogs. */
    public static NativeAdLayout getNativeAdLayout() {
        return new NativeAdLayout(R.layout.view_ads_native_3, R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title,
                R.id.tv_body, R.id.v_options, R.id.btn_cta);
    }

    /** A side message the user closed stays away this long. */
    private static final long SIDE_MESSAGE_QUIET_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * The side message the clean tab shows: 0 asks an unlicensed user to upgrade (where upgrades
     * are offered), 1 asks to turn notifications on, -1 shows none. A message the user closed
     * stays hidden for a day.
     */
    public static int getSideMessageType(Context context) {
        // A null context shows no message instead of failing on the preference read.
        if (context == null) {
            return -1;
        }
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        long now = System.currentTimeMillis();
        // The upgrade message comes first. A licensed user, a remote config value of false (true
        // is the default when unset) or a close within the last day moves on to the notification
        // check.
        if (!LicenseChecker.isLicensed() && RemoteConfig.getInstance().getBoolean("app", "SupportLicenseUpgrade", true)
                && !closedRecently(prefs, "close_premium_side_message_time", now)) {
            return 0;
        }
        // The notification message shows only while the app's notifications are off and that
        // message was not closed within the last day.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()
                && !closedRecently(prefs, "close_enable_notification_side_message_time", now)) {
            return 1;
        }
        return -1;
    }

    /** The side message type after the user closed one: the same choice, made again. */
    public static int getLicenseType(Context context) {
        return getSideMessageType(context);
    }

    private static boolean closedRecently(SharedPreferences prefs, String key, long now) {
        if (prefs == null) {
            return false;
        }
        // 0 means never closed, so a missing key counts as not recent.
        long closedAt = prefs.getLong(key, 0L);
        // Example: closed at 1,000,000 and now 50,000,000 gives 49,000,000, below 86,400,000, so
        // the message stays hidden. A close time later than now (a negative difference) counts as
        // not recent.
        return closedAt > 0 && now - closedAt >= 0 && now - closedAt < SIDE_MESSAGE_QUIET_MILLIS;
    }
}
