/*
 * The contract between a caller and the capture implementations: takePhoto starts a capture, and
 * the PictureCallback later gets either a bitmap or an error code.
 */
package app.camera;

import android.graphics.Bitmap;
import android.view.Display;

/**
 * Takes one photo with the front camera, without showing a preview; the result goes to the
 * PictureCallback given at creation.
 */
public interface CameraCallback {
    /** The display tells how the device is turned, so the photo can be rotated upright. */
    void takePhoto(Display display);

    /** Receives the photo, or an error code: 1 no front camera, 2 camera busy, 3 capture failed. */
    abstract class PictureCallback {
        /**
         * Empty by default, so a caller may override only onError.
         */
        public void onPictureTaken(Bitmap bitmap) {
        }

        public abstract void onError(int errorCode);
    }
}
