/*
 * Static delegates to AndroidX ContextCompat, one per Context query, so callers need not branch on
 * the API level. The class holds no state and cannot be instantiated.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import java.io.File;
import androidx.core.content.ContextCompat;

/**
 * Version-safe access to colours, drawables, permissions and storage dirs of a Context.
 */
public final class CompatUtils {

    private CompatUtils() {
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static Drawable getDrawable(Context context, int drawableResId) {
        // May return null when no drawable can be loaded.
        return ContextCompat.getDrawable(context, drawableResId);
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static File[] getExternalFilesDirs(Context context, String type) {
        // Entries can be null for storage that is not currently available.
        return ContextCompat.getExternalFilesDirs(context, type);
    }
}
