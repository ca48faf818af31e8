/*
 * Formats a time in milliseconds as a two-digit month and day for the traffic chart's labels.
 */
package dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.analytics.Logger2;

/**
 * Date labels for the network traffic chart: a period's start time as month and day.
 */
public final class DateUtils {
    public static final Logger2 LOG = Logger2.create(DateUtils.class);

    private DateUtils() {
    }

    public static String formatDate(long time) {
        // A new formatter on each call shares no state between threads; it uses the device's
        // default locale and time zone.
        return new SimpleDateFormat("MM/dd", Locale.getDefault()).format(new Date(time));
    }
}
