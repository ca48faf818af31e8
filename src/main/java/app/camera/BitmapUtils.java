/*
 * Static helpers used by the camera capture classes. photoRotation works out the angle from the
 * sensor mounting and the display turn, and rotate applies it, mirroring first when asked.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.analytics.Logger2;

/**
 * Turns camera frames upright: rotation by the camera and display angles, and the mirror flip of
 * the front camera.
 */
public final class BitmapUtils {
    public static final Logger2 LOG = Logger2.create(BitmapUtils.class);

    private BitmapUtils() {
    }

    /** Rotates by degrees and, when mirror is set, flips horizontally; the source is recycled. */
    public static Bitmap rotate(Bitmap source, int degrees, boolean mirror) {
        // A multiple of 360 with no mirror needs no new bitmap, so the source comes back
        // unrecycled; 720, for example, returns it as is.
        if (source == null || (degrees % 360 == 0 && !mirror)) {
            return source;
        }
        Matrix matrix = new Matrix();
        if (mirror) {
            // Scaling is posted before the rotation, so the flip acts on the unrotated image.
            matrix.postScale(-1f, 1f);
        }
        matrix.postRotate(degrees);
        try {
            Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            // createBitmap can return the source itself, which must not be recycled because it is
            // also the result.
            if (rotated != source) {
                source.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            LOG.error("Out of memory when rotating bitmap", e);
            // The source is still valid here because recycle never ran.
            return source;
        }
    }

    /** Degrees the photo must turn, from the camera's mounting angle and the display rotation (0..3). */
    public static int photoRotation(int cameraOrientation, int displayRotation, boolean frontFacing) {
        int displayDegrees = displayRotation * 90;
        if (frontFacing) {
            // e.g. a mount of 270 with display rotation 1 gives (270 + 90) % 360 = 0.
            return (cameraOrientation + displayDegrees) % 360;
        }
        // Adding 360 keeps the result non-negative, e.g. 90 with rotation 3 gives (90 - 270 + 360)
        // % 360 = 180.
        return (cameraOrientation - displayDegrees + 360) % 360;
    }
}
