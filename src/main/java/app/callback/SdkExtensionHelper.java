/*
 * Static wrappers over platform APIs: reading the SDK extension version for the Android S level,
 * creating a WindowInsetsAnimation, and setting an arbitrary MediaParser parameter.
 */
package app.callback;

import android.media.MediaParser;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class SdkExtensionHelper {
    public static int getExtensionVersion() {
        // Returns the extension version present for the S (API 31) level; SdkExtensions exists
        // only from API 30, so callers must run there or later.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    public static WindowInsetsAnimation createWindowInsetsAnimation(
            int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void setMediaParameter(MediaParser parser, String key, Object value) {
        parser.setParameter(key, value);
    }
}
