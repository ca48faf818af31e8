/*
 * Static pass-throughs to framework setters and MediaFormat lookups. Each method acts only on the
 * argument it is given and keeps no state, so the calls can be made in any order.
 */
package app.compat;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.MediaFormat;
import android.view.View;
import android.view.WindowInsets;

public final class AudioRenderHelper {

    public static int getChannelCount(MediaFormat mediaFormat) {
        // Returns -1 when the format has no channel count, so callers can tell "absent" from a
        // real count.
        return mediaFormat.getInteger("channel-count", -1);
    }

    public static void applyScaleX(RenderNode renderNode, float scale) {
        renderNode.setScaleX(scale);
    }

    public static void applyCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void disableForceDark(View view) {
        // The view and its children are then not darkened automatically when force dark is on.
        view.setForceDarkAllowed(false);
    }

    public static void applyTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static int getEncoderDelay(MediaFormat mediaFormat) {
        // An absent encoder delay reads as 0, the same as no delay.
        return mediaFormat.getInteger("encoder-delay", 0);
    }
}
