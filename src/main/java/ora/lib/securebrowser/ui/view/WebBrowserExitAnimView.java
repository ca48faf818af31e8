/*
 * Exit animation in which a brush bitmap sweeps vertically over either half of the view while a
 * solid colour fills the area behind it. onMeasure derives the brush height and the travel range
 * minY..maxY from the view width and the bitmap's aspect ratio. The static update callbacks feed
 * animator progress (0 to 100) into setLeftProgress or setRightProgress, which move the brush and
 * invalidate. onDraw fills the left half from minY down to the left brush and the right half from
 * the right brush down to maxY. It then draws the brush over the fills.
 */
package ora.lib.securebrowser.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

public class WebBrowserExitAnimView extends View {
    public final Bitmap brushBitmap;
    /**
     * Cached bitmap dimensions feed the aspect-ratio calculation in onMeasure.
     */
    public final int bitmapWidth;
    public final int bitmapHeight;
    public final Rect bitmapRect;
    public final Paint bitmapPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public Animator animator;
    /**
     * Both halves share this one rectangle, so the brush is drawn wherever the most recent
     * progress setter placed it.
     */
    public Rect brushBounds;
    public int viewWidth;
    public int brushHeight;
    public int brushOffset;
    public int leftBrushY;
    public int rightBrushY;
    public int minY;
    public int maxY;

    public WebBrowserExitAnimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        bitmapPaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(10);
        fillPaint.setStyle(Paint.Style.FILL);
        int color = CompatUtils.getColor(getContext(), R.color.bg_browser_clean_complete);
        fillPaint.setColor(color);
        brushBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_browser_exit_brush);
        bitmapWidth = brushBitmap.getWidth();
        bitmapHeight = brushBitmap.getHeight();
        bitmapRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
    }
    public static final int FLAG_NONE = 0;

    // Animator update callbacks for the left and right brush
    public static void onLeftProgressUpdate(WebBrowserExitAnimView view, ValueAnimator animator) {
        // The cast assumes the animator produces Float values.
        view.setLeftProgress((Float) animator.getAnimatedValue());
    }

    public static void onRightProgressUpdate(WebBrowserExitAnimView view, ValueAnimator animator) {
        view.setRightProgress((Float) animator.getAnimatedValue());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so nothing reaches views underneath during the
        // animation.
        return true;
    }

    private void setLeftProgress(float progress) {
        // Y轴百分比0~100 0对应minY, 100对应maxY
        leftBrushY = (int) ((maxY - minY) * progress / 100.0f) + minY;
        // The brush top sits brushOffset above leftBrushY, where the fill ends, so the brush image
        // covers the fill's edge.
        brushBounds = new Rect(0
                , leftBrushY - brushOffset, viewWidth / 2, leftBrushY + brushHeight - brushOffset);
        invalidate();
    }

    private void setRightProgress(float progress) {
        // Y轴百分比0~100 0对应maxY, 100对应minY
        rightBrushY = (int) ((maxY - minY) * (100 - progress) / 100.0f) + minY;
        brushBounds = new Rect(viewWidth / 2, rightBrushY - brushOffset
                , viewWidth, rightBrushY + brushHeight - brushOffset);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = minY;
        float right = viewWidth / 2.0f;
        float bottom = leftBrushY;
        canvas.drawRect(0, left, right, bottom, fillPaint);

        float rectLeft = viewWidth / 2.0f;
        int rectTop = rightBrushY;
        int rectRight = viewWidth;
        int rectBottom = maxY;
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, fillPaint);

        // Drawn last so the brush lies over both filled rectangles.
        canvas.drawBitmap(brushBitmap, bitmapRect, brushBounds, bitmapPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // Example: for a width of 1080 and a 270x400 bitmap, the scale is 540 / 270 = 2, so
        // brushHeight is 800, brushOffset 160, minY -640 and maxY equals the height plus 160. At
        // those ends the brush sits just above the top edge or just below the bottom edge.
        brushHeight = (int) (viewWidth / 2.0f / bitmapWidth * bitmapHeight);
        brushOffset = brushHeight / 5;
        minY = -brushHeight + brushOffset;
        maxY = viewHeight + brushOffset;
        // Starting at the range ends makes both fill rectangles zero-height, so nothing is painted
        // before the animation runs.
        leftBrushY = minY;
        rightBrushY = maxY;
    }

}
