/*
 * Draws two shapes behind its child views: a filled circle in the theme's primary color that grows
 * and fades, and a rectangular outline whose alpha is set from outside. Callers drive both by
 * calling setFraction and setHlAlpha, each of which stores the value and posts a redraw. The
 * rippleEnabled and overlayEnabled flags choose which shapes dispatchDraw paints. Both shapes are
 * painted before super.dispatchDraw, so the children appear on top.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import phone.clean.master.battery.antivirus.ora.R;

import app.ui.widget.ThemeAttrUtils;

/** ripple controller */
public class RippleView extends LinearLayout {

    // rim
    public final Paint strokePaint = new Paint();
    // ripple
    public final Paint fillPaint = new Paint();
    // range: 0-1F
    public float fraction;
    // range: 0-255
    public int highlightAlpha;
    public boolean rippleEnabled;
    public boolean overlayEnabled;
    public final int primaryColor;

    public RippleView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // Init Rim
        strokePaint.setStyle(Style.STROKE);
        // The width is in raw pixels, not scaled by density, so the outline looks thinner on
        // denser screens.
        strokePaint.setStrokeWidth(20.0F);

        // Get colorPrimary
        Resources resources = getResources();
        int themeResourceId = ThemeAttrUtils.getThemeResourceId(R.attr.colorPrimary, context,
                phone.clean.master.battery.antivirus.ora.R.color.th_primary);
        // This color is resolved once, here. The ripple fill and the rim color both come from it.
        primaryColor = resources.getColor(themeResourceId);

        // Init Rim Color
        strokePaint.setColor(primaryColor);
    }

    /** RippleFraction 0-1F */
    public void setFraction(final float fraction) {
        this.fraction = fraction;
        postInvalidate();
    }

    /** Rim highlight alpha 0-255 */
    public void setHlAlpha(final int alpha) {
        highlightAlpha = alpha;
        postInvalidate();
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        // Paint Ripple
        if (rippleEnabled) {
            // The circle is centered two thirds of the way across and halfway down. For a 300x90
            // view, cx=200 and cy=45, so the radius grows from 0 to 200 as fraction goes from 0 to
            // 1.
            final float cx = getWidth() * 2 / 3F;
            final float cy = getHeight() / 2F;
            final float startRadius = Math.max(cx, cy);
            final int oriColor = fillPaint.getColor();
            float scale = 1F - fraction;
            // The fill fades as the ripple grows. With an opaque primary color and fraction 0.25,
            // scale is 0.75 and alpha is round(0.75*255)=191; at fraction 1 the alpha is 0.
            int alpha = Math.round(scale * (primaryColor >>> 24));
            // Because & binds tighter than |, this keeps the primary color's RGB and replaces only
            // its alpha byte.
            int fillColor = primaryColor & 0xFFFFFF | alpha << 24;
            fillPaint.setColor(fillColor);
            canvas.drawCircle(cx,
                              cy,
                              startRadius * fraction,
                              fillPaint);
            // Restoring the color leaves fillPaint's stored color unchanged between frames.
            fillPaint.setColor(oriColor);
        }

        // Paint Rim
        if (overlayEnabled) {
            final int oriColor = strokePaint.getColor();
            // The rim keeps strokePaint's RGB and takes highlightAlpha as its alpha. The value is
            // expected to be 0-255; any higher bits are shifted out of the int.
            int floatColor = highlightAlpha << 24 | oriColor & 0x00FFFFFF;
            strokePaint.setColor(floatColor);
            canvas.drawRect(0F, 0F, getWidth(), getHeight(), strokePaint);
            strokePaint.setColor(oriColor);
        }

        super.dispatchDraw(canvas);
    }

}
