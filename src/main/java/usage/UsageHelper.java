/*
 * Bounds and filters app usage data. The constructor caches the launcher packages once,
 * getTimeRange turns a period constant into millisecond bounds in local time, and isIgnored
 * decides which packages stay off the lists.
 */
package usage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Pair;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Reads app usage for the recent apps screen: the time span of each statistics period, and which
 * packages the lists leave out (this app, home screens and apps that cannot be launched).
 */
public final class UsageHelper {
    public static final int DURATION_LAST_ONE_HOUR = 1;
    public static final int DURATION_TODAY = 2;
    public static final int DURATION_YESTERDAY = 3;
    public static final int DURATION_LAST_WEEK = 4;

    public final Context context;
    private final HashSet<String> homePackages = new HashSet<>();

    public UsageHelper(Context context) {
        // The application context is kept so that the helper does not hold on to an activity.
        this.context = context.getApplicationContext();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Queried only once, so a launcher installed later is known only to a new helper.
        List<ResolveInfo> homes = this.context.getPackageManager().queryIntentActivities(home, 0);
        for (ResolveInfo info : homes) {
            if (info.activityInfo != null) {
                homePackages.add(info.activityInfo.packageName);
            }
        }
    }

    /** Start and end time (ms) of a period; a null period means today. */
    public static Pair<Long, Long> getTimeRange(Integer duration) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startOfToday = calendar.getTimeInMillis();
        // A null or unknown period falls through to today.
        int period = duration == null ? DURATION_TODAY : duration;
        switch (period) {
            case DURATION_LAST_ONE_HOUR:
                // The last 3,600,000 ms up to now.
                return new Pair<>(now - 60 * 60 * 1000L, now);
            case DURATION_YESTERDAY:
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                // From midnight yesterday to midnight today by calendar day, so a daylight saving
                // change makes the span 23 or 25 hours.
                return new Pair<>(calendar.getTimeInMillis(), startOfToday);
            case DURATION_LAST_WEEK:
                // From midnight six days ago to now, which is seven calendar days counting today;
                // on a Sunday afternoon, for example, it starts at Monday midnight.
                calendar.add(Calendar.DAY_OF_YEAR, -6);
                return new Pair<>(calendar.getTimeInMillis(), now);
            case DURATION_TODAY:
            default:
                return new Pair<>(startOfToday, now);
        }
    }

    /** True for packages the usage lists leave out. */
    public boolean isIgnored(String packageName) {
        if (packageName == null || packageName.equals(context.getPackageName()) || homePackages.contains(packageName)) {
            return true;
        }
        PackageManager packageManager = context.getPackageManager();
        // Last, a package with no launch intent is left out.
        return packageManager.getLaunchIntentForPackage(packageName) == null;
    }
}
