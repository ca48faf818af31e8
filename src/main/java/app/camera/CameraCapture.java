/*
 * Opens the front camera and starts a preview on an off-screen SurfaceTexture, because the camera
 * needs a preview target before it captures; then capture grabs the image. release frees the
 * camera and the texture on every path and clears busy. Results are posted through the main-thread
 * handler. busy is set only after a successful open, so a second takePhoto during a capture
 * returns with no callback. capture is the step subclasses override.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import app.analytics.Logger2;

/**
 * Takes a photo with the front camera through Camera.takePicture on an off-screen texture; the
 * JPEG is decoded, turned upright and handed to the callback on the main thread.
 */
@SuppressWarnings("deprecation")
public class CameraCapture implements CameraCallback {
    public static final Logger2 LOG = Logger2.create(CameraCapture.class);
    public final PictureCallback callback;
    /**
     * Both deliverPhoto and deliverError post through this handler, so the callback runs on the
     * main thread whichever thread the camera reports on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Camera camera;
    public SurfaceTexture texture;
    /**
     * True from a successful open until release.
     */
    public boolean busy;

    public CameraCapture(PictureCallback callback) {
        this.callback = callback;
    }

    /** The id of the front camera, or -1 when there is none. */
    public static int findFrontCamera(Camera.CameraInfo info) {
        int count = Camera.getNumberOfCameras();
        for (int id = 0; id < count; id++) {
            // info is filled in place for each id, so after a hit it holds the front camera's
            // data, which takePhoto then reads for the orientation.
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return -1;
    }

    @Override
    public void takePhoto(Display display) {
        // A capture in progress makes this call a no-op, and the caller hears nothing.
        if (busy) {
            return;
        }
        final Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = findFrontCamera(info);
        if (cameraId < 0) {
            deliverError(1);
            return;
        }
        // A null display counts as rotation 0; for example, an orientation of 270 on an upright
        // device gives 270.
        final int rotation = BitmapUtils.photoRotation(info.orientation, display == null ? 0 : display.getRotation(), true);
        try {
            camera = Camera.open(cameraId);
            // This texture is never shown; it only gives the preview a surface to run on.
            texture = new SurfaceTexture(0);
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (Exception e) {
            LOG.error("Failed to open camera", e);
            // release also undoes a partial open, such as a camera that opened before
            // setPreviewTexture threw.
            release();
            deliverError(2);
            return;
        }
        busy = true;
        capture(rotation);
    }

    /** Takes the picture once the preview runs; subclasses may grab a preview frame instead. */
    public void capture(final int rotation) {
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    // The camera is freed and busy cleared before delivery, so the callback may
                    // start another takePhoto.
                    release();
                    if (bitmap == null) {
                        deliverError(3);
                    } else {
                        // Rotated only, without mirroring, on this path.
                        deliverPhoto(BitmapUtils.rotate(bitmap, rotation, false));
                    }
                }
            });
        } catch (Exception e) {
            LOG.error("Failed to take picture", e);
            release();
            deliverError(3);
        }
    }

    public void release() {
        busy = false;
        if (camera != null) {
            try {
                // stopPreview may throw on a camera in a bad state; the exception is swallowed so
                // the camera is still released.
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
        if (texture != null) {
            texture.release();
            texture = null;
        }
    }

    public void deliverPhoto(final Bitmap bitmap) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPictureTaken(bitmap);
            }
        });
    }

    public void deliverError(final int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorCode);
            }
        });
    }
}
