/*
 * Static helpers for app-wide queries: the region with a stored override, the package's own
 * version, coarse text buckets for counts, a feedback email composer, a rate-dialog decision, and
 * a sleep that swallows interruption. Several methods read the same "main" SharedPreferences file.
 * Others read the config of the ApplicationDelegateManager singleton, so isDevMode and
 * sendFeedbackEmail need that instance to exist before they are called.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.analytics.Logger2;
import app.foreground.SystemUtils;
import ora.lib.application.ApplicationDelegateManager;

import phone.clean.master.battery.antivirus.ora.R;

public final class AppUtils {
    public static final Logger2 logger = Logger2.logLevel(AppUtils.class);
    public static final Logger2 LOG = logger;

    /**
     * A non-empty "fake_region" string in the "main" preferences takes precedence over the device
     * country code from SystemUtils. The second preference read fetches the same key again, so the
     * stored override is returned unchanged.
     */
    public static String getRegion(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences("main", 0);
        String fakeRegion = preferences == null ? null : preferences.getString("fake_region", null);
        if (!TextUtils.isEmpty(fakeRegion)) {
            SharedPreferences regionPreferences = context.getSharedPreferences("main", 0);
            return regionPreferences == null ? null : regionPreferences.getString("fake_region", null);
        }
        return SystemUtils.getCountryCode(context);
    }

    /**
     * Returns -1 when the package manager cannot find this app's own package; the exception is
     * logged, not rethrown.
     */
    public static int getVersionCode(final Context context) {
        int unknownVersionCode = -1;
        Logger2 log = AppUtils.logger;
        try {
            log.debug("pkgName: " + context.getPackageName());
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.logger.error(null, e);
            return unknownVersionCode;
        }
    }

    /**
     * Falls back to the literal "unknown" when the package lookup fails, so callers such as
     * sendFeedbackEmail always get a non-null string on that path.
     */
    public static String getVersionName(final Context context) {
        Logger2 log = AppUtils.logger;
        try {
            log.debug("pkgName: " + context.getPackageName());
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.logger.error(null, e);
            return "unknown";
        }
    }

    /**
     * Dereferences the singleton directly, so unlike isDebugBuild it requires the delegate manager
     * to have been created.
     */
    public static boolean isDevMode() {
        return ApplicationDelegateManager.instance.config.devMode;
    }

    /** Whether this is a debug (developer) build; false before the application is set up. */
    public static boolean isDebugBuild() {
        ApplicationDelegateManager manager = ApplicationDelegateManager.instance;
        return manager != null && manager.config.devMode;
    }

    public static boolean isDebug() {
        return isDebugBuild();
    }

    public static String getCountRange(final long count) {
        return formatCountRange(count);
    }

    /**
     * Maps a count to a text bucket whose lower bound is inclusive and upper bound exclusive. For
     * example, 345 gives "300 ~ 400", 4567 gives "4k ~ 5k", 23456 gives "20k ~ 30k", and anything
     * from 100000 up gives "> 100k". Negative counts fall into "0 ~ 5" because they are below 5.
     */
    public static String formatCountRange(final long count) {
        String range;
        if (count == 0L) {
            range = "0";
        } else if (count < 5L) {
            range = "0 ~ 5";
        } else if (count < 10L) {
            range = "5 ~ 10";
        } else if (count < 20L) {
            range = "10 ~ 20";
        } else if (count < 50L) {
            range = "20 ~ 50";
        } else if (count < 100L) {
            range = "50 ~ 100";
        } else if (count < 1000L) {
            // The quotient is a single digit here, and appending "00" rebuilds the hundreds. For
            // example, 999 gives 9, producing "900 ~ 1000".
            long hundreds = count / 100L;
            range = hundreds + "00 ~ " + (hundreds + 1L) + "00";
        } else if (count < 10000L) {
            long thousands = count / 1000L;
            range = thousands + "k ~ " + (thousands + 1L) + "k";
        } else if (count < 100000L) {
            long tenThousands = count / 10000L;
            // A quotient of 1 to 9 followed by "0k" expresses tens of thousands. For example,
            // 99999 gives "90k ~ 100k".
            range = tenThousands + "0k ~ " + (tenThousands + 1L) + "0k";
        } else {
            range = "> 100k";
        }
        return range;
    }

    public static void sendFeedbackEmail(final FragmentActivity activity) {
        String openBracket = "[";
        String closeBracket = "]";
        // A US locale keeps the timestamp digits ASCII whatever the device language is.
        String date = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US).format(new Date());
        String subject = new StringBuilder(openBracket).append(ApplicationDelegateManager.instance.config.appName)
                .append("][").append(AppUtils.getVersionName(activity)).append("][").append(date)
                .append(closeBracket).toString();
        // The SENDTO selector with mailto data limits the chooser to email apps. The SEND intent
        // itself carries the recipient and subject extras.
        Intent selector = new Intent("android.intent.action.SENDTO");
        selector.setData(Uri.parse("mailto://"));
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
        sendIntent.putExtra("android.intent.extra.SUBJECT", subject);
        sendIntent.setSelector(selector);
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.title_send_email)));
    }

    /**
     * Decides from three "main" preference values and writes none of them. A set "rate_never_show"
     * flag, or a "task_result_show_times" count of 24 or more, means no. If the dialog has never
     * been shown (the stored count is 0 or less), any non-negative count means yes. Otherwise at
     * least 6 operations must have passed since the last showing: with a last count of 4, a
     * current count of 10 shows the dialog and 9 does not.
     */
    public static boolean shouldShowRateDialog(final FragmentActivity activity) {
        Logger2 log = AppUtils.logger;
        boolean shouldShow = false;
        SharedPreferences preferences = activity.getSharedPreferences("main", 0);
        boolean neverShow = preferences == null ? false : preferences.getBoolean("rate_never_show", false);
        if (neverShow) {
            log.debug("Already submit, never startAnimation.");
            return false;
        }
        SharedPreferences countPreferences = activity.getSharedPreferences("main", 0);
        int operationCount = countPreferences == null ? 0 : countPreferences.getInt("task_result_show_times", 0);
        if (operationCount >= 24) {
            log.debug("Must startAnimation count is more than total times. Total times: " + 5);
            return false;
        }
        SharedPreferences rateDialogPreferences = activity.getSharedPreferences("main", 0);
        long lastShowOperationCount = rateDialogPreferences == null ? 0 : rateDialogPreferences.getLong("operation_count_when_show_rate_dialog", 0);
        int firstTime = 0;
        if (lastShowOperationCount <= 0) {
            if (operationCount - firstTime >= 0) {
                shouldShow = true;
            }
            log.debug("Never showing, shouldShow: " + shouldShow + ", operationCount: " + operationCount + ", firstTime: " + firstTime);
            return shouldShow;
        }
        if (operationCount - lastShowOperationCount >= 6) {
            shouldShow = true;
        }
        log.debug("Already showing, shouldShow: " + shouldShow + ", operationCount:" + operationCount + ", firstTime: " + 0 + ", lastShowOperationTime: " + lastShowOperationCount + ", gaps time:" + 6);
        return shouldShow;
    }

    /**
     * Thread.sleep clears the interrupt status when it throws. The exception is only logged, so
     * the method may return before the full duration has elapsed.
     */
    public static void sleepQuietly(final long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            AppUtils.logger.error(null, e);
        }
    }

    public static void sleep(final long millis) {
        sleepQuietly(millis);
    }
}
