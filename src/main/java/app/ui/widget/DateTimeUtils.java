/*
 * Stateless static helpers that turn byte counts and times into display text. They also help list
 * rows by widening a view's touch area and by opening a file in another app.
 */
package app.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.TouchDelegate;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import app.foreground.StringUtils;
import phone.clean.master.battery.antivirus.ora.R;

/** Formats of sizes and times for lists, and small view and file helpers that go with them. */
public final class DateTimeUtils {
    private DateTimeUtils() {}

    /** "1.5 KB" with the given number of digits. */
    public static String formatFileSize(int digits, long bytes) {
        return StringUtils.formatSize(digits, bytes);
    }

    /** "5 minutes ago", "2 days ago". */
    public static String formatTimeAgo(long time, Context context) {
        // Measured from now and rounded to whole minutes at the finest.
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** "Today", "Yesterday", or the date. */
    public static String formatRelativeDate(long time, Context context) {
        return formatRelativeDateWithLocale(context, time, Locale.getDefault());
    }

    public static String formatRelativeDateWithLocale(Context context, long time, Locale locale) {
        // Day resolution makes a time from today read as today rather than as hours ago.
        if (DateUtils.isToday(time)) {
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
        }
        // Adding a day lands in today only when time falls on the day before, which gets the
        // yesterday string.
        if (DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)) {
            return context.getString(R.string.yesterday);
        }
        // Older times and times after today get the medium date format; a null locale falls back
        // to the default.
        return DateFormat.getDateInstance(DateFormat.MEDIUM, locale != null ? locale : Locale.getDefault()).format(new Date(time));
    }

    /** Widens the view's touch area by extraPx on each side, once its parent is laid out. */
    public static void postToParent(int extraPx, View view) {
        View parent = (View) view.getParent();
        if (parent == null) return;
        // Posted so the hit rect is read after the parent's pending layout. The new delegate
        // replaces any the parent already had.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            // Example: a hit rect of (10, 10, 58, 58) with extraPx of 12 becomes (-2, -2, 70, 70).
            rect.left -= extraPx;
            rect.top -= extraPx;
            rect.right += extraPx;
            rect.bottom += extraPx;
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    /** Opens the file in an app that views its type; false when none can. */
    public static boolean openFileWithIntent(FragmentActivity activity, String path, String mimeType) {
        File file = new File(path);
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".core.fileProvider", file);
            } catch (IllegalArgumentException e) {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // provider's configured paths.
                return false;
            }
            // Grants the receiving app read access to that content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeType);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // No installed app handles this type.
            return false;
        }
    }
}
