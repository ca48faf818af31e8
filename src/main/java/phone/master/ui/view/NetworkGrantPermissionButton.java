/*
 * Draws a blurred gray ring behind the button's normal content while glowVisible is true, using
 * the radius and alpha held in fields. onLayout keeps the ring centered on the current size.
 */
package phone.master.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.analytics.Logger2;

import androidx.appcompat.widget.AppCompatButton;

import app.foreground.DimensionUtils;

public class NetworkGrantPermissionButton extends AppCompatButton {

    public static final Logger2 LOG = new Logger2("NetworkGrantPermissionButton");

    public final Paint glowPaint = new Paint();
    public float radius;
    public float centerY;
    public float centerX;
    public boolean sized = false;
    public ValueAnimator animator;
    public boolean glowVisible = false;
    public int glowAlpha;

    public NetworkGrantPermissionButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setColor(Color.GRAY);

        // The 30 px blur softens the 30 dp stroke into a halo.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL);
        glowPaint.setMaskFilter(blurMaskFilter);
        glowPaint.setStrokeWidth(DimensionUtils.dpToPx(30));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            sized = true;
            // getWidth() / 2 is integer division, so a 301 px wide button centers at 150.
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;

            LOG.debug("getWidth = " + getWidth());
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawn before super.onDraw, so the button's background and text paint over the glow.
        if (glowVisible) {
            glowPaint.setAlpha(glowAlpha);
            canvas.drawCircle(centerX, centerY, radius, glowPaint);
        }
        super.onDraw(canvas);
    }
}
