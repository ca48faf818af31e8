/*
 * Draws a view with alpha, 3D rotation, scale and translation by attaching a zero-length,
 * fill-after Animation whose transformation is rebuilt from the public fields on each draw. ofView
 * keeps one instance per view in a weak cache. applyMatrix builds the matrix used both for drawing
 * and by computeBounds, so drawn output and computed bounds agree. To repaint, a caller records
 * the old area with updateBounds, changes the fields, then calls invalidateBounds.
 */
package app.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Applies alpha, rotation, scale and translation to a view through a zero-length animation.
 */
public final class TransformAnimation extends Animation {
    public static final boolean LEGACY_SDK = Integer.valueOf(Build.VERSION.SDK) < 11;

    /**
     * Keys are held weakly, and each value keeps only a WeakReference to its view, so a cache
     * entry does not keep its view alive.
     */
    public static final WeakHashMap<View, TransformAnimation> sCache = new WeakHashMap<View, TransformAnimation>();

    public final Camera camera = new Camera();

    public final WeakReference<View> viewRef;

    public boolean hasCustomPivot;
    public float pivotX;
    public float pivotY;

    public float alpha = 1;

    public float rotationX;
    public float rotationY;
    public float rotationZ;

    public float translationX;
    public float translationY;

    public float scaleX = 1;
    public float scaleY = 1;

    public final RectF bounds = new RectF();
    public final RectF tempBounds = new RectF();

    public final Matrix matrix = new Matrix();

    /**
     * A zero duration with fill-after keeps the end transformation applied once the animation
     * finishes, so the field values stay in effect.
     */
    public TransformAnimation(final View view) {
        setDuration(0);
        setFillAfter(true);

        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    public static TransformAnimation ofView(final View view) {
        TransformAnimation transform = sCache.get(view);
        // A cached instance is reused only while it is still the view's animation; if another
        // animation replaced it, a fresh one with default field values is installed.
        if (transform == null || transform != view.getAnimation()) {
            transform = new TransformAnimation(view);
            sCache.put(view, transform);
        }
        return transform;
    }

    /**
     * The result is in the parent's coordinates. Example: a 100 by 50 view at (10, 20) with scaleX
     * 2 and the default pivot maps x from 0..100 to -50..150, then after the offset to -40..160.
     */
    public void computeBounds(final RectF outBounds, final View view) {
        outBounds.set(0, 0, view.getWidth(), view.getHeight());

        final Matrix transform = matrix;
        transform.reset();

        applyMatrix(view, transform);

        transform.mapRect(outBounds);

        outBounds.offset(view.getLeft(), view.getTop());

        final float left = outBounds.right < outBounds.left ? outBounds.right : outBounds.left;
        final float right = outBounds.right < outBounds.left ? outBounds.left : outBounds.right;
        final float top = outBounds.bottom < outBounds.top ? outBounds.bottom : outBounds.top;
        final float bottom = outBounds.bottom < outBounds.top ? outBounds.top : outBounds.bottom;

        outBounds.left = left;
        outBounds.right = right;
        outBounds.top = top;
        outBounds.bottom = bottom;
    }

    @Override
    public void applyTransformation(final float interpolatedTime,
                                    final Transformation transformation) {

        // interpolatedTime is ignored, because the output depends only on the fields.
        final View view = viewRef.get();
        if (view != null) {
            transformation.setAlpha(alpha);
            applyMatrix(view, transformation.getMatrix());
        }
    }

    public void invalidateBounds() {
        final View inner = viewRef.get();
        if (inner != null && inner.getParent() != null) {
            computeBounds(tempBounds, inner);
            // Joining the stored bounds repaints the area the view left as well as the one it now
            // covers; until updateBounds first runs, bounds is empty and adds nothing.
            tempBounds.union(bounds);
            ((View)inner.getParent()).invalidate(
                    (int)Math.floor(tempBounds.left),
                    (int)Math.floor(tempBounds.top),
                    (int)Math.ceil(tempBounds.right),
                    (int)Math.ceil(tempBounds.bottom));
        }
    }

    public void updateBounds() {
        final View view = viewRef.get();
        if (view != null) {
            computeBounds(bounds, view);
        }
    }

    public void applyMatrix(final View view, final Matrix transform) {
        final float w = view.getWidth();
        final float h = view.getHeight();

        final float px = hasCustomPivot ? pivotX : w / 2f;
        final float py = hasCustomPivot ? pivotY : h / 2f;

        float rotX = rotationX;
        float rotY = rotationY;

        final float rotation = rotationZ;
        // Camera.getMatrix overwrites transform, so with any rotation its incoming contents are
        // dropped. The pre and post translations turn the rotation about the pivot instead of the
        // origin.
        if (rotX != 0 || rotY != 0 || rotation != 0) {
            Camera c = camera;
            c.save();
            c.rotateX(rotX);
            c.rotateY(rotY);
            c.rotateZ(-rotation);
            c.getMatrix(transform);
            c.restore();

            transform.preTranslate(-px, -py);
            transform.postTranslate(px, py);
        }

        float sX = scaleX;
        float sY = scaleY;
        // Scaling is about the origin, and the shift puts the pivot back: px maps to px*sX -
        // px*(sX - 1) = px. Example: w 100, px 50, sX 2 gives a shift of -50. A zero width or
        // height makes px / w divide by zero.
        if (sX != 1.0f || sY != 1.0f) {
            transform.postScale(sX, sY);
            transform.postTranslate(-(px / w) * ((w * sX) - w), -(py / h) * ((h * sY) - h));
        }

        transform.postTranslate(translationX, translationY);
    }
}
