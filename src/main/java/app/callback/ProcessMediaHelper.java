/*
 * Static wrappers over platform calls: three query process exit history from ActivityManager with
 * different package and count limits, and the rest build window-inset animation bounds, set
 * builder insets, set a MediaParser parameter, or read an input reader's length.
 */
package app.callback;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.media.MediaParser;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

public final class ProcessMediaHelper {
    public static List getHistoricalProcessExitReasons(ActivityManager manager) {
        // A null package means the caller's own package; pid 0 matches every process and maxNum 0
        // returns every record kept.
        return manager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static List getHistoricalProcessExitReasonsForPackage(ActivityManager manager, String packageName) {
        return manager.getHistoricalProcessExitReasons(packageName, 0, 10);
    }

    public static List getLatestProcessExitReason(ActivityManager manager, String packageName) {
        // maxNum 1 caps the result at the most recent exit record, so the list is empty or holds
        // one element.
        return manager.getHistoricalProcessExitReasons(packageName, 0, 1);
    }

    public static WindowInsetsAnimation.Bounds createInsetsBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setIgnoreAvcStream(MediaParser parser, Boolean ignore) {
        parser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", ignore);
    }

    public static long getInputReaderLength(MediaParser.InputReader reader) {
        return reader.getLength();
    }
}
