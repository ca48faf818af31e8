package app.compat;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.WindowInsets;

/**
 * Reads pixel aspect ratio and width from a MediaFormat, and forwards offset, clip and
 * stable-inset settings to RenderNode and WindowInsets.Builder.
 */
public final class MediaLayoutHelper {
    public static float getPixelAspectRatio(MediaFormat mediaFormat) {
        // Defaults to 1.0f (square pixels), so callers can scale the width by the result without
        // first checking that the key is present.
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int getWidth(MediaFormat mediaFormat) {
        // -1 marks a format with no width.
        return mediaFormat.getInteger("width", -1);
    }

    public static void applyHorizontalOffset(RenderNode renderNode, int offset) {
        // Moves both the left and right edges by offset, so the width stays the same.
        renderNode.offsetLeftAndRight(offset);
    }

    public static void applyClipToOutline(RenderNode renderNode, boolean clip) {
        // The clip has an effect only once an outline has been set on the node.
        renderNode.setClipToOutline(clip);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
