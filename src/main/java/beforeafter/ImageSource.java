/*
 * Draws one side of a before/after comparison from an image file, either from a downsampled
 * thumbnail or from a region decoded at full resolution, clipped at a divider line. setup opens
 * the decoder, reads the EXIF rotation, decodes the thumbnail and computes the fit scale.
 * drawImage then maps the view rect through the caller's matrix into image pixels, keeps this side
 * of the divider and draws it, using rotateRect and unrotateRect for rotation. setup and drawImage
 * cast this to BigImageSource, so they accept only that subclass, and they borrow geometry from
 * the shared pools.
 */
package beforeafter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.io.IOException;

import app.analytics.Logger2;
import app.foreground.DimensionUtils;
import app.utils.ImageUtils;
import exif.ExifReader;

public abstract class ImageSource {
    public final Paint paint = new Paint();
    /** Set once the bitmaps are freed; the source draws nothing after that. */
    public volatile boolean released;
    public GeometryPools pools;
    /**
     * True keeps the part left of the divider, false the part right of it; this also picks the
     * corner the label goes in.
     */
    public boolean isLeftAligned;
    public volatile boolean isDecoding;

    public abstract void resize(RectF visibleViewRect);

    public abstract void logDebugInfo();

    public final void setup(boolean isLeftAligned, GeometryPools pools, RectF visibleViewRect) {
        this.isLeftAligned = isLeftAligned;
        this.pools = pools;
        paint.setFlags(paint.getFlags() | Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(DimensionUtils.dpToPx(14.0F));

        BigImageSource big = (BigImageSource) this;
        String filePath = big.filePath;

        // setup regionDecoder
        try {
            // A failure to open the file is rethrown unchecked, so setup stops before
            // decodeOptions, rotation or the sizes are set.
            big.regionDecoder = BitmapRegionDecoder.newInstance(filePath, false);
        } catch (IOException ioException) {
            throw new RuntimeException(ioException);
        }
        // setup reusable options
        BitmapFactory.Options options = new BitmapFactory.Options();
        big.decodeOptions = options;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = false;

        // read rotation degree from the EXIF orientation
        int rotation;
        try {
            int orientation = new ExifReader(filePath).getOrientation();
            // EXIF orientation codes 3, 6 and 8 map to 180, 90 and 270 degrees; every other code,
            // and a failed read below, means no rotation.
            if (orientation == 3) {
                rotation = 180;
            } else if (orientation == 6) {
                rotation = 90;
            } else if (orientation == 8) {
                rotation = 270;
            } else {
                rotation = 0;
            }
        } catch (IOException ioException) {
            ImageUtils.logger.error(null, ioException);
            rotation = 0;
        }
        big.rotation = rotation;

        // cal bitmap size
        big.fullWidth = big.regionDecoder.getWidth();
        // Both sizes are in the file's stored orientation, before any rotation is applied.
        big.fullHeight = big.regionDecoder.getHeight();

        // make canvas
        big.canvasBitmap = big.createCanvasBitmap(visibleViewRect);
        // The canvas wraps the bitmap just sized from the view rect; that size depends on
        // decodeOptions and rotation, which is why both are set above.
        big.canvas = new Canvas(big.canvasBitmap);

        // decode thumbnail
        // halve the thumbnail size until it holds at most 2,250,000 pixels
        int thumbnailWidth = big.fullWidth;
        int thumbnailHeight = big.fullHeight;
        // Both sides halve together, keeping the aspect ratio: 6000x4000 (24M px) becomes
        // 3000x2000 (6M px), then 1500x1000 (1.5M px), and the loop stops there.
        while ((thumbnailWidth * thumbnailHeight) > 2250 * 1000) {
            thumbnailWidth /= 2;
            thumbnailHeight /= 2;
        }
        Rect thumbnailRect = new Rect(0, 0, thumbnailWidth, thumbnailHeight);
        // The thumbnail decode writes into a bitmap of exactly the thumbnail size.
        big.decodeOptions.inBitmap = Bitmap.createBitmap(thumbnailRect.width(), thumbnailRect.height(), Bitmap.Config.ARGB_8888);
        // The sample size is the full-to-thumbnail width ratio, 6000 / 1500 = 4 in that example,
        // so decoding the whole image yields the thumbnail size.
        big.decodeOptions.inSampleSize = big.fullWidth / thumbnailRect.width();
        // do decode thumbnail
        big.thumbnail = big.regionDecoder.decodeRegion(new Rect(0, 0, big.fullWidth, big.fullHeight), big.decodeOptions);

        // This is the same fit-to-view scale that resize computes, with the sides swapped for 90
        // and 270.
        if (big.rotation == 90 || big.rotation == 270) {
            big.initialScale = Math.min(
                    visibleViewRect.width() / big.fullHeight,
                    visibleViewRect.height() / big.fullWidth
            );
        } else {
            big.initialScale = Math.min(
                    visibleViewRect.width() / big.fullWidth,
                    visibleViewRect.height() / big.fullHeight
            );
        }

        // clear fields
        big.lastVisibleRect.setEmpty();
        // Emptying the cache markers makes the first full-resolution drawImage decode instead of
        // reusing stale data.
        big.decodedRect.setEmpty();
        big.decodedBitmap = null;

        String message = "New ImageSource, size: " + big.fullWidth + "x" + big.fullHeight + ", rotate: " + big.rotation + ", path: " + filePath;
        BigImageSource.logger.debug(message);
    }

    /**
     * matrix maps view coordinates onto the displayed image scaled by initialScale.
     * centerLineXOnScreen is the divider's offset from the view's horizontal center, and
     * drawThumbnail selects the thumbnail path instead of a full-resolution decode.
     */
    public final void drawImage(Canvas canvas, Matrix matrix, RectF visibleViewRect, float centerLineXOnScreen, boolean drawThumbnail, boolean drawText) {
        BigImageSource big = (BigImageSource) this;
        if (drawThumbnail) {
            // Working on a pooled copy leaves the caller's matrix unchanged.
            Matrix viewToThumbnailMatrix = pools.matrixPool.acquire();
            viewToThumbnailMatrix.set(matrix);

            // Undoing initialScale maps view coordinates to full-image pixels; the second scale
            // then converts those to thumbnail pixels.
            float ratio = 1f / big.initialScale;
            viewToThumbnailMatrix.postScale(ratio, ratio);
            ratio = 1f * big.thumbnail.getWidth() / big.fullWidth;
            viewToThumbnailMatrix.postScale(ratio, ratio);

            RectF mapViewRect = pools.obtainRectF();
            viewToThumbnailMatrix.mapRect(mapViewRect, visibleViewRect);
            Rect visibleThumbnailRect = pools.obtainRect();
            mapViewRect.round(visibleThumbnailRect);

            // This gives the divider position as a fraction of the view width. With width 1000 and
            // centerLineXOnScreen -250 the ratio is 0.25, so a visible thumbnail rect 400 wide
            // starting at x 100 puts the divider at x 200.
            ratio = (visibleViewRect.width() / 2 + centerLineXOnScreen) / visibleViewRect.width();
            float thumbnailRectWidth = visibleThumbnailRect.width();
            int centerLineXOnThumbnail = Math.round(ratio * thumbnailRectWidth) + visibleThumbnailRect.left;

            RectF dstRectOfViewRect = pools.obtainRectF();
            dstRectOfViewRect.set(visibleViewRect);

            // Continuing that example, a left-aligned source keeps thumbnail x 100..200 and draws
            // it into the left 250 px of the view; a right-aligned one keeps 200..500 and fills
            // the remaining 750 px from the right edge.
            if (isLeftAligned) {
                visibleThumbnailRect.right = centerLineXOnThumbnail;
                dstRectOfViewRect.right = dstRectOfViewRect.left + (visibleThumbnailRect.width() / thumbnailRectWidth) * dstRectOfViewRect.width();
            } else {
                visibleThumbnailRect.left = centerLineXOnThumbnail;
                dstRectOfViewRect.left = dstRectOfViewRect.right - (visibleThumbnailRect.width() / thumbnailRectWidth) * dstRectOfViewRect.width();
            }
            // Rotation is applied between save and restore so the label below is drawn unrotated.
            canvas.save();
            // The source rect is mapped into the thumbnail's stored orientation, and the
            // destination is counter-rotated so that the canvas rotation puts it back in its place
            // on screen.
            if (big.rotation != 0) {
                canvas.rotate(big.rotation, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
                // modify visibleRect
                // for bitmap view is rotated 90deg, the visibleRect is no longer belong to the bitmap
                // we NEED to revert visibleRect
                rotateRect(big.thumbnail.getWidth(), big.thumbnail.getHeight(), visibleThumbnailRect, big.rotation);
                unrotateRect(canvas.getWidth(), canvas.getHeight(), dstRectOfViewRect, big.rotation);
            }
            canvas.drawBitmap(big.thumbnail, visibleThumbnailRect, dstRectOfViewRect, paint);
            canvas.restore();

            if (drawText) {
                String label = "Thumb-" + big.thumbnail.getWidth() + "x" + big.thumbnail.getHeight();
                drawLabel(canvas, label);
            }

            // Each pooled object acquired in this branch goes back to its own pool.
            pools.rectFPool.release(mapViewRect);
            pools.matrixPool.release(viewToThumbnailMatrix);
            pools.rectPool.release(visibleThumbnailRect);
            pools.rectFPool.release(dstRectOfViewRect);
        } else {
            // Undoing initialScale maps view coordinates into full-image pixels in display
            // orientation.
            Matrix viewToSourceMatrix = pools.matrixPool.acquire();
            viewToSourceMatrix.set(matrix);
            float ratio = 1f / big.initialScale;
            viewToSourceMatrix.postScale(ratio, ratio);

            RectF mapViewRect = pools.obtainRectF();
            viewToSourceMatrix.mapRect(mapViewRect, visibleViewRect);
            /*
            calculate decode rect
             */
            // convert viewRect to decodeRect
            Rect decodeRect = pools.obtainRect();
            mapViewRect.round(decodeRect);
            // check if decodeRect change
            if (decodeRect.equals(big.lastVisibleRect)) {
                if (Logger2.logLevel <= Log.VERBOSE) {
                    BigImageSource.logger.debug("VisibleViewRect does not change, no need to decode from image");
                }
            } else {
                big.lastVisibleRect.set(decodeRect);
                // clear canvasBitmap to transparent
                // we do not only reset canvasBitmap, we also use canvasBitmap in decodeRegion because of inBitmap
                big.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // With inBitmap set, the decoder writes into canvasBitmap, so the size of that
                // bitmap bounds what a single decode can hold.
                big.decodeOptions.inBitmap = big.canvasBitmap;

                // The sample size doubles until the sampled region fits the view width: a 3500 px
                // wide region in a 1000 px view goes 1, 2, 4 and decodes at a quarter of its size.
                int sampleSize = 1;
                while ((visibleViewRect.width() * sampleSize) < mapViewRect.width()) {
                    sampleSize *= 2;
                }
                big.decodeOptions.inSampleSize = sampleSize;
                // modify decodeRect
                if (big.rotation != 0) {
                    // for bitmap in file is rotated 90deg, we should make decodeRect of bitmap in file is not belong to the bitmap
                    // because we need to rotate it to in order to draw on canvasBitmap
                    rotateRect(big.fullWidth, big.fullHeight, decodeRect, big.rotation);
                }

                // decodeRect is now in the file's stored orientation, which is what decodeRegion
                // reads from.
                big.decodedBitmap = big.regionDecoder.decodeRegion(decodeRect, big.decodeOptions);
                // outWidth and outHeight give the sampled output size; it is kept as a rect at the
                // origin and later used as the draw source.
                big.decodedRect.set(0, 0, big.decodeOptions.outWidth, big.decodeOptions.outHeight);
                /*- cause we use mCanvasBitmap to decode region, we should check size of each decode, avoid following case:
                - canvasBitmap created by resize
                - decode small region, sampleSize >=2
                - decode big region, sampleSize could be <2
                - we would see a small region in bigRegion
                 */
                if (big.decodedBitmap.getWidth() < big.decodeOptions.outWidth || big.decodedBitmap.getHeight() < big.decodeOptions.outHeight) {
                    BigImageSource.logger.warn("mDecodedBitmapCache is smaller than decoded bitmap, mDecodedBitmapCache: " + big.decodedBitmap.getWidth() + "x" + big.decodedBitmap.getHeight() + ", mOptions: "
                                    + big.decodeOptions.outWidth + "x" + big.decodeOptions.outHeight,
                            null);
                }

            }
            // reuse decodeRect as the source rect in the cached decoded bitmap
            if (big.rotation == 90 || big.rotation == 270) {
                // decodedRect is in stored orientation, so swapping its sides gives the decoded
                // area in display orientation for the divider math below; rotateRect maps it back
                // before drawing.
                decodeRect.set(0, 0, big.decodedRect.height(), big.decodedRect.width());
            } else {
                decodeRect.set(0, 0, big.decodedRect.width(), big.decodedRect.height());
            }

            // This is the same divider split as in the thumbnail path, now measured in
            // decoded-bitmap pixels.
            ratio = (visibleViewRect.width() / 2 + centerLineXOnScreen) / visibleViewRect.width();
            float decodeRectWidth = decodeRect.width();
            int centerLineXOnDecodedBitmap = Math.round(ratio * decodeRectWidth) + decodeRect.left;

            RectF dstRectOfViewRect = pools.obtainRectF();
            dstRectOfViewRect.set(visibleViewRect);

            if (isLeftAligned) {
                decodeRect.right = centerLineXOnDecodedBitmap;
                dstRectOfViewRect.right = dstRectOfViewRect.left + (decodeRect.width() / decodeRectWidth) * dstRectOfViewRect.width();
            } else {
                decodeRect.left = centerLineXOnDecodedBitmap;
                dstRectOfViewRect.left = dstRectOfViewRect.right - (decodeRect.width() / decodeRectWidth) * dstRectOfViewRect.width();
            }

            canvas.save();
            // Decoded pixels are stored unrotated, so the same rotate and counter-rotate step as
            // in the thumbnail path applies.
            if (big.rotation != 0) {
                canvas.rotate(big.rotation, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
                // modify visibleRect
                // for bitmap view is rotated 90deg, the visibleRect is no longer belong to the bitmap
                // we NEED to revert visibleRect
                rotateRect(big.decodedRect.width(), big.decodedRect.height(), decodeRect, big.rotation);
                unrotateRect(canvas.getWidth(), canvas.getHeight(), dstRectOfViewRect, big.rotation);
            }
            canvas.drawBitmap(big.decodedBitmap, decodeRect, dstRectOfViewRect, paint);
            canvas.restore();

            if (drawText) {
                String label = "Orig-" + big.fullWidth + "x" + big.fullHeight;
                drawLabel(canvas, label);
            }

            pools.rectFPool.release(mapViewRect);
            pools.rectPool.release(decodeRect);
            pools.rectFPool.release(dstRectOfViewRect);
            pools.matrixPool.release(viewToSourceMatrix);
        }
    }

    /**
     * Maps rect in place from display coordinates, where a 90 or 270 image is bitmapHeight wide,
     * into the bitmap's stored coordinates. For a 400x300 bitmap at 90, rotating by -90 about
     * (150, 200) and then shifting by (50, -50) sends (x, y) to (y, 300 - x), so display rect
     * 0,0,300,400 covers stored 0,0,400,300.
     */
    public final void rotateRect(int bitmapWidth, int bitmapHeight, Rect rect, int rotateDegree) {
        if (rotateDegree == 0) {
            return;
        }
        // rotate rect in decoded bitmap to real rect
        Matrix matrix = pools.matrixPool.acquire();
        matrix.reset();
        float pivotX;
        float pivotY;
        if (rotateDegree == 90 || rotateDegree == 270) {
            pivotX = bitmapHeight / 2f;
            pivotY = bitmapWidth / 2f;
        } else {
            pivotX = bitmapWidth / 2f;
            pivotY = bitmapHeight / 2f;
        }
        matrix.postRotate(-rotateDegree, pivotX, pivotY);
        // if degree is 90 or 270, we NEED to translate rotated bitmap, because such rotate will cause bitmap out-of-bounds
        if (rotateDegree == 90 || rotateDegree == 270) {
            matrix.postTranslate(pivotY - pivotX, pivotX - pivotY);
        }
        RectF mapRect = pools.obtainRectF();
        mapRect.set(rect);
        matrix.mapRect(mapRect);
        // Rounding writes the mapped bounds back into the caller's rect.
        mapRect.round(rect);
        pools.matrixPool.release(matrix);
        pools.rectFPool.release(mapRect);
    }

    /**
     * Rotates drawRect in place by the inverse of the canvas rotation, about the canvas center, so
     * that after canvas.rotate with the same pivot the bitmap lands on the original rect. For 90
     * and 270 the bounds swap width and height around the same center.
     */
    public final void unrotateRect(int canvasWidth, int canvasHeight, RectF drawRect, int rotateDegree) {
        if (rotateDegree == 0) {
            return;
        }
        Matrix matrix = pools.matrixPool.acquire();
        matrix.reset();
        matrix.postRotate(-rotateDegree, canvasWidth / 2f, canvasHeight / 2f);
        matrix.mapRect(drawRect);
        pools.matrixPool.release(matrix);
    }

    /**
     * Draws a debug label in a bottom corner, left or right as isLeftAligned says, using the
     * shared paint and leaving its color and text alignment changed afterwards.
     */
    public final void drawLabel(Canvas canvas, String label) {
        Rect textBounds = pools.obtainRect();
        textBounds.setEmpty();
        // draw label
        Paint paint = this.paint;
        // measure text
        paint.getTextBounds(label, 0, label.length(), textBounds);
        int labelWidth = textBounds.width();
        int labelHeight = textBounds.height();
        // position
        textBounds.top = canvas.getHeight() - DimensionUtils.dpToPx(10.0F) - labelHeight;
        textBounds.bottom = textBounds.top + labelHeight;
        if (isLeftAligned) {
            textBounds.left = DimensionUtils.dpToPx(10.0F);
            textBounds.right = textBounds.left + labelWidth;
        } else {
            textBounds.right = canvas.getWidth() - DimensionUtils.dpToPx(10.0F);
            textBounds.left = textBounds.right - labelWidth;
        }
        // measure background
        int padding = DimensionUtils.dpToPx(5.0F);
        // draw label background
        paint.setColor(Color.argb(200, 255, 255, 255));
        canvas.drawRoundRect(textBounds.left - padding, textBounds.top - padding,
                textBounds.right + padding, textBounds.bottom + padding,
                DimensionUtils.dpToPx(2.0F), DimensionUtils.dpToPx(2.0F), paint);
        // draw label text
        paint.setColor(0xFF222222);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The baseline is top, plus half the spare height, minus fontMetrics.top, which centers
        // the font's full top-to-bottom span vertically in the box.
        int offsetY = ((textBounds.bottom - textBounds.top - fontMetrics.bottom) + fontMetrics.top) / 2 + textBounds.top - fontMetrics.top;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, textBounds.centerX(), offsetY, paint);
        pools.rectPool.release(textBounds);
    }
}
