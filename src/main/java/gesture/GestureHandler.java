/*
 * Two inputs drive one matrix. The ScaleGestureDetector's onScale posts a capped scale around the
 * pinch focus, and handleTouch posts translations between successive move events. Callers must
 * pass events to detector themselves, since handleTouch does not. Each change ends in
 * notifyBounds, which reports contentBounds mapped through the matrix in one reused RectF.
 */
package gesture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Pinch-to-zoom and one-finger drag on a picture. Each gesture step is applied to the owner's
 * matrix; the listener then gets the picture's new bounds (contentBounds mapped through the
 * matrix) so it can keep the picture in place.
 */
public final class GestureHandler {

    /** Told after each zoom or drag step. */
    public interface Listener {
        void onBoundsChanged(RectF boundingRect);
    }

    private static final float MAX_SCALE = 5.0f;

    public final ScaleGestureDetector detector;
    public final Listener listener;
    /** The matrix the gestures change; nothing happens while it is null. */
    public Matrix matrix;
    /** The picture's bounds before the matrix is applied. */
    public final RectF contentBounds = new RectF();
    /**
     * The same rect is reused for every notification, so a listener that keeps it will see it
     * change on the next step.
     */
    private final RectF mapped = new RectF();
    private float lastX;
    private float lastY;
    private boolean dragging;

    public GestureHandler(Context context, Listener listener) {
        this.listener = listener;
        this.detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (matrix == null) {
                    return false;
                }
                float[] values = new float[9];
                matrix.getValues(values);
                // Only MSCALE_X is read, so the cap assumes the x and y scales are equal.
                float current = values[Matrix.MSCALE_X];
                float factor = d.getScaleFactor();
                // Only zooming in past MAX_SCALE is capped; there is no lower bound. Example: at
                // scale 4 with factor 1.5 the product 6 exceeds 5, so the factor becomes 1.25 and
                // the scale ends at 5.
                if (current * factor > MAX_SCALE) {
                    factor = MAX_SCALE / current;
                }
                // Scaling around the focus point keeps the spot under the fingers still.
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                notifyBounds();
                return true;
            }
        });
    }

    /** Drags the picture with one finger; a second finger ends the drag. */
    public final void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // The picture moves only with one pointer and no pinch in progress, so a pinch
                // does not also pan it.
                if (dragging && event.getPointerCount() == 1 && !detector.isInProgress() && matrix != null) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    notifyBounds();
                }
                // The last position is updated even when no move was applied, so the next applied
                // move starts from here instead of jumping.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // After a second finger lands, dragging stays off until the next ACTION_DOWN, even
                // once that finger lifts.
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
        }
    }

    private void notifyBounds() {
        // matrix is non-null here because both callers check it first.
        matrix.mapRect(mapped, contentBounds);
        listener.onBoundsChanged(mapped);
    }
}
