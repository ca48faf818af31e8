/*
 * Subclass of CameraCapture that overrides only capture. takePhoto still opens the camera and
 * starts the preview, and then a one-shot preview callback takes the next frame. The raw NV21
 * bytes go through YuvImage to a JPEG at quality 90, which is decoded to a Bitmap, rotated and
 * mirrored before delivery.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import app.analytics.Logger2;

/**
 * For devices where takePicture fails without a visible preview: the photo is one preview frame,
 * converted from NV21 to JPEG and decoded.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends CameraCapture {
    public static final Logger2 LOG = Logger2.create(CameraPreview.class);
    public final Context context;

    public CameraPreview(Context context, PictureCallback callback) {
        super(callback);
        // Only the application context is kept, so the Context passed in is not held.
        this.context = context.getApplicationContext();
    }

    @Override
    public void capture(final int rotation) {
        try {
            // One-shot: the camera calls this for a single frame, then drops the callback.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    Bitmap bitmap = null;
                    try {
                        // The frame has the preview size, not the picture size, so its dimensions
                        // come from the current parameters.
                        Camera.Size size = cam.getParameters().getPreviewSize();
                        YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
                        byte[] jpeg = out.toByteArray();
                        bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                    } catch (Exception e) {
                        // Any conversion failure leaves bitmap null, which ends in error 3 below.
                        LOG.error("Failed to convert preview frame", e);
                    }
                    // As in the parent, release runs before delivery on both outcomes.
                    release();
                    if (bitmap == null) {
                        deliverError(3);
                    } else {
                        // Unlike the parent's path, this frame is mirrored as well as rotated.
                        deliverPhoto(BitmapUtils.rotate(bitmap, rotation, true));
                    }
                }
            });
        } catch (Exception e) {
            LOG.error("Failed to grab preview frame", e);
            release();
            deliverError(3);
        }
    }
}
