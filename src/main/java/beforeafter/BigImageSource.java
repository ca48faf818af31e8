/*
 * Holds a large image file and what is needed to draw it at view size: a region decoder over the
 * file, the EXIF-derived rotation, a downsampled thumbnail, and a canvas-backed bitmap that
 * full-resolution regions are decoded into. ImageSource.setup fills these fields, and it must run
 * before resize or logDebugInfo, because both dereference canvas or thumbnail. Equality and
 * hashing use the file path alone, so two instances for the same path are equal whatever their
 * decoded state.
 */
package beforeafter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import app.analytics.Logger2;
import app.ui.widget.DateTimeUtils;

import java.util.Objects;

public final class BigImageSource extends ImageSource {

    public static final Logger2 logger = new Logger2("BigImageBeforeAfterImageSource");
    public final String filePath;
    public BitmapRegionDecoder regionDecoder;
    public int fullWidth;
    public int fullHeight;
    /**
     * One of 0, 90, 180 or 270, set from the EXIF orientation in setup.
     */
    public int rotation;
    // canvas related fields
    public Canvas canvas;
    public Bitmap canvasBitmap;

    // last requested region and size of the last decoded region
    public final Rect lastVisibleRect = new Rect();
    /**
     * Origin-anchored rect of the last decode's sampled output size, in the file's stored
     * orientation.
     */
    public final Rect decodedRect = new Rect();
    // reusable decode options
    public BitmapFactory.Options decodeOptions;
    // field to cache decoded bitmap
    public Bitmap decodedBitmap;
    public Bitmap thumbnail;
    /**
     * Scale that fits the whole displayed image inside the view rect.
     */
    public float initialScale;

    public BigImageSource(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void resize(RectF visibleViewRect) {
        // The old bitmap is recycled before it is replaced, and canvas is then pointed at the new
        // one so later clears and decodes use the fresh buffer.
        if (canvasBitmap != null) {
            canvasBitmap.recycle();
        }
        canvasBitmap = createCanvasBitmap(visibleViewRect);
        canvas.setBitmap(canvasBitmap);
        // For 90 or 270 the displayed image is fullHeight wide. For example, a 1000x500 view and a
        // 4000x3000 image give min(1000/3000, 500/4000) = 0.125, versus min(0.25, 0.1667) = 0.1667
        // unrotated.
        if (rotation == 90 || rotation == 270) {
            initialScale = Math.min(
                    visibleViewRect.width() / fullHeight,
                    visibleViewRect.height() / fullWidth
            );
        } else {
            initialScale = Math.min(
                    visibleViewRect.width() / fullWidth,
                    visibleViewRect.height() / fullHeight
            );
        }
    }

    @Override
    public void logDebugInfo() {
        logger.debug("ImageFilePath: " + filePath);
        logger.debug("RotateDegree: " + rotation);
        logger.debug("OriginalBitmapSize: " + fullWidth + "x" + fullHeight);
        logger.debug("InitialScale: " + initialScale);
        logger.debug("ThumbnailBitmapSize: " + thumbnail.getWidth() + "x" + thumbnail.getHeight() + ", RAM size: " + DateTimeUtils.formatFileSize(1, thumbnail.getByteCount()));
    }

    /**
     * Adds 10 px to each dimension and swaps width and height for 90 or 270, so the bitmap matches
     * the file's stored orientation that decodes are written in; decodeOptions must already be
     * set.
     */
    public final Bitmap createCanvasBitmap(RectF touchableRect) {
        if (rotation == 90 || rotation == 270) {
            return Bitmap.createBitmap((int) touchableRect.height() + 10, (int) touchableRect.width() + 10, decodeOptions.inPreferredConfig);
        } else {
            return Bitmap.createBitmap((int) touchableRect.width() + 10, (int) touchableRect.height() + 10, decodeOptions.inPreferredConfig);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BigImageSource that = (BigImageSource) o;
        return Objects.equals(filePath, that.filePath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(filePath);
    }
}
