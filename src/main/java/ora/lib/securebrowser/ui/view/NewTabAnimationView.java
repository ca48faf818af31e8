/*
 * Draws a growing rectangle onto an offscreen layer that is cleared and redrawn on every onDraw,
 * then copied to the screen. animationProgress sets the rectangle's size: with inverted set, a
 * rectangle in the background color grows from the top-left corner; otherwise a layer filled with
 * a fixed color has a rounded rectangle cut out that grows from the bottom center.
 */
package ora.lib.securebrowser.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import compat.CompatUtils;

import app.foreground.DimensionUtils;

import phone.clean.master.battery.antivirus.ora.R;

public class NewTabAnimationView extends View {

    public static final int DEFAULT_MODE = 0;

    public Bitmap layerBitmap;
    public Canvas layerCanvas;
    public Paint erasePaint;
    public Paint backgroundPaint;

    public float animationProgress;
    public RectF animRect;

    public boolean inverted;
    public boolean isAnimating;
    public Runnable callback;

    public NewTabAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layerBitmap == null) {
            // Created lazily at the view's size on the first draw and reused afterwards, so the
            // view must already have non-zero width and height, which Bitmap.createBitmap
            // requires.
            layerBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Clearing to transparent each frame drops the previous frame's shape before the new one
        // is drawn.
        layerBitmap.eraseColor(0);

        if (layerCanvas == null) {
            layerCanvas = new Canvas(layerBitmap);
        }

        if (this.inverted) {
            // Paints are built once on first use and kept, so later color changes need them reset
            // to null.
            if (backgroundPaint == null) {
                backgroundPaint = new Paint();
                backgroundPaint.setAntiAlias(true);
                backgroundPaint.setColor(CompatUtils.getColor(getContext(), R.color.bg_browser));
                backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            }
        } else {
            layerCanvas.drawColor(0x05000000);
            if (erasePaint == null) {
                erasePaint = new Paint();
                erasePaint.setAntiAlias(true);
                erasePaint.setColor(0);
                erasePaint.setShadowLayer(DimensionUtils.dpToPx(8F), 0.0F, 0.0F, 0x33000000);

                // Cuts the rounded rectangle out of the dimmed layer
                erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            }
        }

        if (animRect == null) {
            animRect = new RectF();
        }

        if (inverted) {
            // Grows from the origin: at progress 0.5 on a 400 by 800 view the rect runs from 0,0
            // to 200,400.
            animRect.set(0.0F, 0.0F, (float)getWidth() * animationProgress, (float)getHeight() * animationProgress);
        } else {
            // Centered horizontally and anchored to the bottom edge: at progress 0.5 on a 400 by
            // 800 view it spans 100 to 300 across and 400 to 800 down; at 1 it covers the whole
            // view.
            animRect.set((float)getWidth() * 0.5F * (1.0F - animationProgress),
                    (float)getHeight() * (1.0F - animationProgress), (float)getWidth() * 0.5F * (1.0F + animationProgress),
                    (float)getHeight());
        }

        if (inverted) {
            layerCanvas.drawRect(animRect, backgroundPaint);
        } else {
            // Corner radius is 4 dp in both directions.
            layerCanvas.drawRoundRect(animRect, DimensionUtils.dpToPx(4F), DimensionUtils.dpToPx(4F), erasePaint);
        }

        canvas.drawBitmap(layerBitmap, 0.0F, 0.0F, null);
    }
}
