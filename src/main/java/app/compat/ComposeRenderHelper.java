/*
 * Reads video size and offset fields from a MediaFormat with sentinel defaults, and sets drawing
 * properties on RenderNode, WindowInsets.Builder and WebView objects. Every method is a single
 * forwarded call.
 */
package app.compat;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.WindowInsets;
import android.webkit.WebView;

public final class ComposeRenderHelper {
    public static int getFormatHeight(MediaFormat mediaFormat) {
        // -1 marks a format with no height.
        return mediaFormat.getInteger("height", -1);
    }

    public static long getSubsampleOffsetUs(MediaFormat mediaFormat) {
        // Long.MAX_VALUE is the sentinel for an absent key, so callers must check for it before
        // doing arithmetic with the value.
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static RenderNode createComposeRenderNode() {
        // The name only labels the node for debugging.
        return new RenderNode("Compose");
    }

    public static void applySpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }

    public static void applyMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void clearRenderProcessClient(WebView webView) {
        // Passing null removes any previously set client.
        webView.setWebViewRenderProcessClient(null);
    }

    public static boolean enableOverlappingRendering(RenderNode renderNode) {
        // Like other RenderNode setters, it returns whether the value actually changed.
        return renderNode.setHasOverlappingRendering(true);
    }
}
