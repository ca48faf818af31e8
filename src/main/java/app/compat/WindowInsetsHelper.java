/*
 * Reads size and caption fields from a MediaFormat, and forwards offsets, offload, contrast and
 * gesture-inset settings to the framework.
 */
package app.compat;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.view.Window;
import android.view.WindowInsets;

public final class WindowInsetsHelper {

    public static int getMaxInputSize(MediaFormat mediaFormat) {
        // -1 marks a format with no maximum input size.
        return mediaFormat.getInteger("max-input-size", -1);
    }

    public static void applyTopBottomOffset(RenderNode renderNode, int offset) {
        // Moves both the top and bottom edges by offset, so the height stays the same.
        renderNode.offsetTopAndBottom(offset);
    }

    public static void applyOffloadedPlayback(AudioTrack.Builder builder, boolean offload) {
        // When true, the track is built for offloaded playback, which the device must support for
        // the chosen format.
        builder.setOffloadedPlayback(offload);
    }

    public static void disableStatusBarContrast(Window window) {
        // Lets a transparent status bar go without a contrast scrim.
        window.setStatusBarContrastEnforced(false);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static int getCaptionServiceNumber(MediaFormat mediaFormat) {
        // -1 marks a format with no caption service number.
        return mediaFormat.getInteger("caption-service-number", -1);
    }
}
