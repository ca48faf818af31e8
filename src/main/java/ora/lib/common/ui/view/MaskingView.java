/*
 * Paints a centered, filled circle whose color, alpha, maximum radius and progress all come from
 * public fields set by outside code. Once showRect is true, it also paints a rectangle over the
 * whole view. Animators stored on the view drive those fields. The view itself only cancels them
 * and drops its callback when it leaves the window.
 */
package ora.lib.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MaskingView extends View {
    public static final int DEFAULT_MODE = 0;
    public Point center;
    public ValueAnimator alphaAnimator;
    public boolean showRect;
    public float maxRadius;
    public int color;
    public int alpha;
    public int viewHeight;
    public int viewWidth;
    public float progress;
    public ValueAnimator radiusAnimator;
    public MaskingCallback callback;

    public MaskingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.progress = 0;
        this.viewHeight = 0;
        this.viewWidth = 0;
        this.alpha = 0;
        this.showRect = false;
        this.center = new Point();
    }

    @Override
    public final void onDetachedFromWindow() {
        ValueAnimator valueAnimator = this.radiusAnimator;
        // Only a running animator has its listeners removed, is cancelled and is cleared; a
        // finished one keeps its reference.
        if (!(valueAnimator == null || !valueAnimator.isRunning())) {
            this.radiusAnimator.removeAllUpdateListeners();
            this.radiusAnimator.cancel();
            this.radiusAnimator = null;
        }
        valueAnimator = this.alphaAnimator;
        if (!(valueAnimator == null || !valueAnimator.isRunning())) {
            this.alphaAnimator.removeAllUpdateListeners();
            this.alphaAnimator.cancel();
            this.alphaAnimator = null;
        }
        if (this.callback != null) {
            this.callback = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; a new Paint is built on every draw.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.color);
        paint.setAlpha(this.alpha);
        // radius grows from 60% to 70% of maxRadius as progress goes from 0 to 1
        float radius = (this.progress * 10.0F + 60.0F) / 100.0F * this.maxRadius;
        // Example: maxRadius 500 and progress 0.5 give (5 + 60) / 100 * 500 = 325.
        canvas.drawCircle(center.x, center.y, radius, paint);
        if (this.showRect) {
            // This draws with the same paint, so the rectangle has the circle's color and alpha
            // and covers the whole view, circle included.
            canvas.drawRect(new Rect(0, 0, this.viewWidth, this.viewHeight), paint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The center is recomputed on every size change so the circle stays in the middle;
        // viewWidth and viewHeight size the rectangle drawn when showRect is set.
        this.center.x = getMeasuredWidth() / 2;
        this.center.y = getMeasuredHeight() / 2;
        this.viewHeight = h;
        this.viewWidth = w;
    }

    public void setCallback(MaskingCallback callback) {
        this.callback = callback;
    }

    /**
     * Marker interface with no methods; MaskingAnimatorListener casts it to a concrete type to
     * reach the listener.
     */
    public interface MaskingCallback {
    }
}
