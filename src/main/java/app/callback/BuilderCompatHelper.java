/*
 * Static wrappers that each forward one platform call: reading the bottom-left rounded corner from
 * WindowInsets, or setting one value on a PlaybackMetrics or ContentInfo builder the caller passes
 * in.
 */
package app.callback;

import android.media.metrics.PlaybackMetrics;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class BuilderCompatHelper {

    public static RoundedCorner getBottomLeftRoundedCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int underrunCount) {
        builder.setAudioUnderrunCount(underrunCount);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
