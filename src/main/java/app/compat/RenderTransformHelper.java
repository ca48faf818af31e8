/*
 * Reads a PCM encoding from a MediaFormat, opens a typed asset stream, builds a fixed performance
 * point, and sets RenderNode and Window properties.
 */
package app.compat;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import java.io.FileNotFoundException;

public final class RenderTransformHelper {

    public static int getPcmEncoding(MediaFormat mediaFormat) {
        // -1 marks a format that has no value for this key.
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    public static AssetFileDescriptor openTypedAssetFile(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Asks the provider for a stream of any image type. The null cancellation signal means the
        // request cannot be cancelled, and FileNotFoundException is thrown if no stream can be
        // opened.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createHdPerformancePoint() {
        // A fixed point of 1280x720 pixels at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void applyTranslationX(RenderNode renderNode, float translation) {
        renderNode.setTranslationX(translation);
    }

    public static void enableNavigationBarContrast(Window window) {
        // Asks the system to keep the navigation bar legible when it is transparent.
        window.setNavigationBarContrastEnforced(true);
    }

    public static void applyPivotX(RenderNode renderNode, float pivot) {
        renderNode.setPivotX(pivot);
    }
}
