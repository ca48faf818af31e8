/*
 * Draws a pill-shaped track with a round thumb that slides from the left end to the right end as
 * progress goes from 0 to 1. When checked, it also draws a halo that grows and fades. The checked
 * colors come from styled attributes with built-in defaults, and all sizes are fixed dp values
 * multiplied by density. setProgress stores the value and posts a redraw, but checked and
 * ignoreHighlight are plain fields, so changing them needs a separate invalidate. onDraw never
 * restores the unchecked colors, so once the view has been drawn checked, the track and thumb keep
 * the checked colors.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import styleables.ToggleStyleable;

/** Toggle switch drawer */
public class ToggleView extends View {

    public final Paint thumbPaint = new Paint();
    public final Paint trackPaint;
    /** only checked */
    public final Paint haloPaint;
    /** 0-1 */
    public float progress;
    public final float density;
    public boolean checked;
    /** Whether to skip drawing the halo */
    public boolean ignoreHighlight;

    public final int checkedThumbColor;
    public final int checkedTrackColor;
    public final int shadowColor;

    public ToggleView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // Read Attributes
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ToggleStyleable.attrs, 0, 0);
        try {
            // The indexes 1 and 0 are positions within ToggleStyleable.attrs. The literal colors
            // are used when an attribute is absent.
            checkedThumbColor = typedArray.getColor(1, 0xFF87D065);
            checkedTrackColor = typedArray.getColor(0, 0xFF5BA547);
        } finally {
            // Recycling in finally returns the TypedArray to its pool even if a read throws.
            typedArray.recycle();
        }

        // Init Thumb
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(0xFFB0B0B0);
        // Shadow layers need software rendering
        thumbPaint.setShadowLayer(5, 3, 3, 0x80000000);
        // Because the layer paint is thumbPaint, the whole view is drawn in software, not only the
        // thumb.
        setLayerType(View.LAYER_TYPE_SOFTWARE, thumbPaint);

        // Init Track
        trackPaint = new Paint();
        trackPaint.setColor(0xFF868686);
        // Init Halo
        haloPaint = new Paint();
        haloPaint.setColor(0x7787D065);

        // This is the same opaque gray as the thumb's unchecked color. Its alpha byte sets the
        // halo's starting opacity and its RGB sets the halo's color, overriding haloPaint's
        // initial color.
        shadowColor = 0xFFB0B0B0;

        // Get screen Density
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        density = displayMetrics.density;
    }

    /** Set Selection percentage 0-1 */
    public void setProgress(final float value) {
        progress = value;
        postInvalidate();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        final float viewHeight = getHeight();
        final float viewWidth = getWidth();
        // Apply checked colors
        if (checked) {
            trackPaint.setColor(checkedTrackColor);
            thumbPaint.setColor(checkedThumbColor);
        }

        // At density 2 the thumb diameter is 20px, the radius is 10px and the track is 40px wide.
        final float thumbDiameter = 10F * density;
        final float thumbRadius = 5F * density;
        // Track height = 2 * radius
        final float trackRadius = thumbRadius;
        // track width
        final float trackWidth = 20F * density;
        // In a 100x60 view at density 2, left=30, right=70, top=20 and bottom=40. The two end
        // circles of radius 10 at x=30 and x=70 round off the rectangle.
        final float left = (viewWidth - trackWidth) / 2F;
        final float right = viewWidth - left;
        final float top = (viewHeight - thumbDiameter) / 2F;
        final float bottom = viewHeight - top;
        // Paint Track
        final float trackTop = viewHeight / 2F;
        canvas.drawCircle(left, trackTop, trackRadius, trackPaint);
        canvas.drawCircle(right, trackTop, trackRadius, trackPaint);
        canvas.drawRect(left, top, right, bottom, trackPaint);

        // Paint Thumb
        final float cx = (viewWidth - left * 2F) * progress + left;
        final float cy = viewHeight / 2F;
        // The thumb radius is thumbDiameter/1.2, larger than the track radius. At density 2 it is
        // about 16.7px against 10px, so the thumb overhangs the track.
        canvas.drawCircle(cx, cy, thumbDiameter / 1.2F, thumbPaint);
        // Paint Halo
        if (checked && !ignoreHighlight) {
            // The halo is centered on the view, not the thumb. It is drawn after the thumb, so it
            // covers it. At density 2 and progress 0.5, its alpha is round(0.5*255)=128 and its
            // radius is 20px; at progress 1 it is fully transparent.
            int alpha = Math.round((1F - progress) * (shadowColor >>> 24));
            int haloColor = alpha << 24 | shadowColor & 0x00FFFFFF;
            haloPaint.setColor(haloColor);
            canvas.drawCircle(viewWidth / 2F, cy, thumbDiameter * 2F * progress, haloPaint);
        }
    }

}
