/*
 * SurfaceView that shows two image sources side by side, split at sliderOffset from the centre,
 * with pan and zoom kept in imageMatrix. Rendering runs on a pool thread: scheduleRender starts at
 * most one pass at a time, folds requests made meanwhile into the renderAgain flag, and starts
 * nothing without a live surface. Flags read across the main and pool threads are volatile, and
 * reset releases the sources under lock. Touches go to GestureHandler, which shares imageMatrix
 * and reports the resulting image bounds so they can be pulled back inside photoSize.
 */
package ora.lib.jalrivia.ui.view.beforeafterlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import beforeafter.GeometryPools;
import beforeafter.ImageSource;

import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2;

import java.util.function.Consumer;

import app.analytics.Logger2;
import app.analytics.ThreadPools;

import gesture.GestureHandler;

public class BeforeAfterImageView extends SurfaceView {
    public static final Logger2 LOG = new Logger2("BeforeAfterImageView");
    public int backgroundColor;
    public ImageSource leftRenderer;
    public ImageSource rightRenderer;
    public float viewportWidth;
    public final RectF viewBounds;

    public final Matrix imageMatrix;
    public final GeometryPools decodeState;
    public final Object lock;
    public volatile boolean ready;
    public volatile boolean debugMode;
    public volatile float sliderOffset;
    public SurfaceHolder surfaceHolder;
    /**
     * Set on the scheduling thread when a pass is queued; surfaceDestroyed waits for it to clear.
     */
    public volatile boolean rendering;
    public volatile boolean renderPending;
    /**
     * Set when a render is asked for while a pass is running.
     */
    public volatile boolean renderAgain;
    /**
     * Must be set before a gesture reports bounds, since the bounds listener reads it.
     */
    public Size2 photoSize;
    public final GestureHandler gestureHandler;
    public Consumer<Boolean> sliderCallback;

    public BeforeAfterImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        backgroundColor = Color.BLACK;
        viewBounds = new RectF();
        imageMatrix = new Matrix();
        decodeState = new GeometryPools();
        lock = new Object();
        ready = true;
        debugMode = false;
        rendering = false;
        renderAgain = false;
        final GestureHandler.Listener gestureDetectorListener = new GestureHandler.Listener() {
            // Called with the image's current bounds; each axis is handled on its own. When the
            // bounds span at least the photo's extent, or overhang both edges, they are centred on
            // it; otherwise the one crossed edge is shifted back flush.
            @Override
            public final void onBoundsChanged(final RectF boundingRect) {
                // Check horizontal bounds
                if (boundingRect.left < 0.0F && boundingRect.right > photoSize.width || boundingRect.width() >= photoSize.width) {
                    // Example with photo width 1000: bounds -100 to 1200 are 1300 wide, so their
                    // centre 550 moves to 500, a shift of -50.
                    imageMatrix.postTranslate(photoSize.width / 2.0F - boundingRect.centerX(), 0.0F);
                } else if (boundingRect.left < 0.0F) {
                    // Example: bounds -50 to 600 shift by 50 so the left edge sits at 0.
                    float leftShift = -boundingRect.left;
                    imageMatrix.postTranslate(leftShift, 0.0F);
                } else if (boundingRect.right > photoSize.width) {
                    // Example: bounds 200 to 1100 shift by -100 so the right edge sits at 1000.
                    float rightShift = photoSize.width - boundingRect.right;
                    imageMatrix.postTranslate(rightShift, 0.0F);
                }

                // Check vertical bounds
                if (boundingRect.top < 0.0F && boundingRect.bottom > photoSize.height || boundingRect.height() >= photoSize.height) {
                    imageMatrix.postTranslate(0.0F, photoSize.height / 2.0F - boundingRect.centerY());
                } else if (boundingRect.top < 0.0F) {
                    float topShift = -boundingRect.top;
                    imageMatrix.postTranslate(0.0F, topShift);
                } else if (boundingRect.bottom > photoSize.height) {
                    float bottomShift = photoSize.height - boundingRect.bottom;
                    imageMatrix.postTranslate(0.0F, bottomShift);
                }
            }
        };
        final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(final SurfaceHolder holder) {
                // Storing the holder lets scheduleRender run, and a first pass is asked for at
                // once.
                surfaceHolder = holder;
                scheduleRender();
            }

            @Override
            public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
            }

            @Override
            public void surfaceDestroyed(final SurfaceHolder holder) {
                // Cleared first so scheduleRender refuses new passes while the wait below runs.
                surfaceHolder = null;
                // Wait for an in-flight render so nothing draws to the surface after it is gone.
                while (rendering) {
                    Thread.yield();
                }
                holder.getSurface().release();
            }
        };
        this.getHolder().addCallback(surfaceCallback);
        gestureHandler = new GestureHandler(context, gestureDetectorListener);
        // The handler works on this same matrix, so its pan and zoom changes are what gets drawn.
        gestureHandler.matrix = imageMatrix;
    }

    /**
     * Example: bounds 1000 by 500 and target 2000 by 1500 give a translation of 500, 500 and a
     * scale of max(2, 3) = 3 about the point 500, 250.
     */
    public final void centerAndScale(final float newWidth, final float newHeight) {
        imageMatrix.reset();

        // Center the image: translate so image center matches the target center
        final float dx = (newWidth - viewBounds.width()) / 2f;
        final float dy = (newHeight - viewBounds.height()) / 2f;
        imageMatrix.setTranslate(dx, dy);

        // Scale using the larger ratio so the target size is fully covered
        final float scaleFactor = Math.max(newWidth / viewBounds.width(), newHeight / viewBounds.height());
        // Scale about the center of the view bounds, before the translation
        imageMatrix.preScale(scaleFactor, scaleFactor, viewBounds.width() / 2f, viewBounds.height() / 2f);
    }

    public final void scheduleRender() {
        if (surfaceHolder == null) {
            return;
        }
        if (rendering) {
            // Already rendering, request another pass after completion
            renderAgain = true;
            return;
        }

        // rendering is set here, on the calling thread, before the task is queued, so a call made
        // before the task starts already takes the renderAgain path.
        rendering = true;
        // A new pass covers all earlier requests, so any pending repeat is dropped.
        renderAgain = false;
        final SurfaceHolder currentHolder = surfaceHolder;
        // The task is given the holder captured now, not the field as it may later be.
        ThreadPools.highPriorityPool.execute(new e_2(12, this, currentHolder));
    }

    /**
     * Example: width 1000 and offset 100 give 400; a positive offset narrows the right side.
     */
    public float getRightSideWidth() {
        return this.getWidth() / 2f - this.sliderOffset;
    }

    public float getSliderOffset() {
        return this.sliderOffset;
    }

    @Override
    public final void onSizeChanged(final int newWidth, final int newHeight, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // viewBounds always matches the view size; it is copied into the gesture handler's content
        // bounds and both sources are resized to it.
        viewBounds.set(0.0F, 0.0F, newWidth, newHeight);
        gestureHandler.contentBounds.set(viewBounds);
        if (this.leftRenderer != null) {
            this.leftRenderer.resize(viewBounds);
        }

        if (this.rightRenderer != null) {
            this.rightRenderer.resize(viewBounds);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(final MotionEvent event) {
        final GestureHandler touchHandler = this.gestureHandler;
        // An IllegalArgumentException from the gesture code drops that event without a render; the
        // event is still consumed.
        try {
            touchHandler.detector.onTouchEvent(event);
            touchHandler.handleTouch(event);
            scheduleRender();
        } catch (IllegalArgumentException ignored) {
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setDebugMode(final boolean newDebugMode) {
        // An unchanged value skips the render.
        if (this.debugMode == newDebugMode) {
            return;
        }

        this.debugMode = newDebugMode;
        this.scheduleRender();
    }

    public void setPhotoBackgroundColor(final int color) {
        backgroundColor = color;
    }

    public void setSliderOffset(final float newSliderOffset) {
        sliderOffset = newSliderOffset;
        // Each offset change asks for a render; while one runs, this only sets renderAgain.
        this.scheduleRender();
    }

    /**
     * Width and height pair in floats; photoSize uses it as the limit for image bounds.
     */
    public static final class Size2 {
        public final float width;
        public final float height;

        public Size2(final float width, final float height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public final String toString() {
            return "Size{width=" + this.width + ", height=" + this.height + '}';
        }
    }
}
