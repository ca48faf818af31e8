/*
 * Books a once-a-day broadcast to AppDiaryNotificationReceiver at an hour stored in the
 * "app_diary" preferences. startDailyReportAlarm compares the current time with today's report
 * time and books either today's slot or tomorrow's. Each booking first cancels through a
 * PendingIntent built the same way, so the new alarm replaces the old one. Exact idle-allowed
 * alarms are used only on API 31+ when the app may schedule them; otherwise an inexact set() is
 * used. The static collectForegroundApps separately turns raw usage stats into ordered per-app
 * foreground totals.
 */
package app.diary.alarm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.usage.UsageStats;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import logging.AppLogger;

import app.foreground.StringUtils;
import app.foreground.SystemUtils;

import ora.lib.appdiary.receiver.AppDiaryNotificationReceiver;

import usage.AppUsageItem;
import stats.ItemModel;
import stats.UsageItem;

import sort.SortComparator;

public final class DailyReportScheduler {
    public static final AppLogger logger = AppLogger.getLogger(DailyReportScheduler.class);
    @SuppressLint({"StaticFieldLeak"})
    public static volatile DailyReportScheduler instance;
    public final Context context;

    public static DailyReportScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (DailyReportScheduler.class) {
                if (instance == null) {
                    instance = new DailyReportScheduler(context);
                }
            }
        }
        return instance;
    }

    public DailyReportScheduler(Context context) {
        // Keeps the application context rather than the caller's, because the singleton outlives
        // any single screen.
        this.context = context.getApplicationContext();
    }

    public final void startDailyReportAlarm() {
        long dailyRepostNotificationTime = getDailyReportTime();
        long now = System.currentTimeMillis();
        AppLogger log = logger;
        // A time strictly after today's slot books tomorrow. With 20:00 configured, a call at
        // 21:15 books tomorrow at 20:00, a call at 19:00 books today at 20:00, and a call at
        // exactly 20:00 books today.
        if (now > dailyRepostNotificationTime) {
            scheduleForTomorrow();
        } else {
            log.debug("==> startDailyReportAlarmNotificationToday");
            long notificationTime = getDailyReportTime();
            AlarmManager am = (AlarmManager) this.context.getSystemService("alarm");
            if (am != null) {
                cancelDailyReportAlarm();
                // Type 0 is RTC_WAKEUP, a wall-clock time that wakes the device. set() may deliver
                // late.
                if (Build.VERSION.SDK_INT < 31 || !am.canScheduleExactAlarms()) {
                    am.set(0, notificationTime, createAlarmIntent());
                } else {
                    am.setExactAndAllowWhileIdle(0, notificationTime, createAlarmIntent());
                }
            }
        }
        // The logged time is always today's slot, even when tomorrow was booked.
        log.debug("startDailyReportAlarmNotification at " + dailyRepostNotificationTime + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Long.valueOf(dailyRepostNotificationTime)));
    }

    /**
     * Filters statsList in place and merges the remaining entries per package. It then appends
     * them to model in SortComparator(17) order and adds their time to model.totalTime.
     */
    public static void collectForegroundApps(Context context, ItemModel model, List<UsageStats> statsList) {
        // On empty input only a warning is logged and model stays unchanged.
        if (statsList.isEmpty()) {
            logger.warn("UsageStats is empty");
            return;
        }
        HashSet<String> excludePackages = SystemUtils.getHomeLauncherPackages(context);
        String ownPkgName = context.getPackageName();
        HashMap<String, AppUsageItem> itemMap = new HashMap<>();
        Iterator<UsageStats> iterator = statsList.iterator();
        while (iterator.hasNext()) {
            UsageStats stats = (UsageStats) iterator.next();
            String packageName = stats.getPackageName();
            // Drops entries with no foreground time, uninstalled or system packages, home
            // launchers, and this app, compared case-insensitively.
            if (stats.getTotalTimeInForeground() <= 0 || !SystemUtils.isAppInstalled(context, packageName) || SystemUtils.isSystemApp(context, packageName) || excludePackages.contains(packageName) || packageName.equalsIgnoreCase(ownPkgName)) {
                // Removal goes through the iterator, so the caller's list also loses the rejected
                // entries.
                iterator.remove();
            } else {
                AppUsageItem appItem;
                // Several UsageStats can share a package. Their times are summed and the latest
                // last-used time is kept, so 3000 ms plus 2000 ms gives 5000 ms.
                if (itemMap.containsKey(packageName)) {
                    appItem = (AppUsageItem) itemMap.get(packageName);
                    if (appItem != null) {
                        appItem.foregroundTime += stats.getTotalTimeInForeground();
                        appItem.lastUsed = Math.max(appItem.lastUsed, stats.getLastTimeUsed());
                    }
                } else {
                    appItem = new AppUsageItem(packageName);
                    appItem.label = StringUtils.trimNbsp(SystemUtils.getAppLabel(context, packageName));
                    appItem.foregroundTime = stats.getTotalTimeInForeground();
                    appItem.lastUsed = stats.getLastTimeUsed();
                    itemMap.put(packageName, appItem);
                }
            }
        }
        // HashMap values come in no defined order, hence the sort before appending.
        List<AppUsageItem> appList = new ArrayList(itemMap.values());
        appList.sort(new SortComparator(17));
        for (AppUsageItem app : appList) {
            UsageItem usageItem = new UsageItem(app.packageName);
            usageItem.appName = app.label;
            usageItem.lastUsedTime = app.lastUsed;
            usageItem.totalTime = app.foregroundTime;
            model.items.add(usageItem);
            // Adds onto whatever total the model already held.
            model.totalTime += app.foregroundTime;
        }
    }

    /**
     * Adds exactly 24 hours of milliseconds to today's slot, so across a daylight-saving change
     * the local hour can differ by one.
     */
    public final void scheduleForTomorrow() {
        logger.debug("==> startDailyReportAlarmNotificationTomorrow");
        long notificationTime = getDailyReportTime();
        notificationTime += TimeUnit.DAYS.toMillis(1);
        AlarmManager am = (AlarmManager) this.context.getSystemService("alarm");
        if (am != null) {
            cancelDailyReportAlarm();
            if (Build.VERSION.SDK_INT < 31 || !am.canScheduleExactAlarms()) {
                am.set(0, notificationTime, createAlarmIntent());
            } else {
                am.setExactAndAllowWhileIdle(0, notificationTime, createAlarmIntent());
            }
        }
    }

    /**
     * Matches only an alarm whose PendingIntent equals one from createAlarmIntent.
     */
    public final void cancelDailyReportAlarm() {
        AlarmManager am = (AlarmManager) this.context.getSystemService("alarm");
        if (am != null) {
            am.cancel(createAlarmIntent());
        }
    }

    /**
     * Returns today's date at the stored hour with the smaller fields zeroed. Only the part before
     * the first ':' is read, so "07:45" yields 07:00. A missing preference means 20:00, and a
     * non-numeric hour falls back to 20. Calendar is lenient by default, so "25" rolls to 01:00
     * the next day.
     */
    public final long getDailyReportTime() {
        int hour;
        Calendar calendar = Calendar.getInstance();
        SharedPreferences preferences = this.context.getSharedPreferences("app_diary", 0);
        String reportTime = preferences != null ? preferences.getString("daily_report_time", "20:00") : "20:00";
        try {
            hour = Integer.parseInt(reportTime.split(":")[0]);
        } catch (NumberFormatException e) {
            logger.error(null, e);
            hour = 20;
        }
        // Today at the configured hour, on the hour.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
        calendar.set(11, hour);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public final PendingIntent createAlarmIntent() {
        Intent intent = new Intent(this.context, AppDiaryNotificationReceiver.class);
        // The flags are FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE. Booking and cancelling must use the
        // same request code and intent.
        return PendingIntent.getBroadcast(this.context, 230630, intent, 201326592);
    }
}
