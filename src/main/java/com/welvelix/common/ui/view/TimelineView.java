/*
 * Draws the timeline row in onDraw from two public flags and an optional drawable, in a 12dp
 * marker area centred in the view. Lines are 2dp wide, in light grey. A missing marker falls back
 * to a circle drawn with the line paint.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * One row of a vertical timeline: a marker in the middle, a line above it when e is set and a
 * line below it when f is set. b() redraws after a change.
 */
public class TimelineView extends View {
    /** The row state of a plain middle row. */
    public static final int x = 0;

    /**
     * e and f are plain fields, so changing them needs b() to redraw.
     */
    public boolean e = true, f = true;
    public Drawable marker;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In pixels: 12dp rounded, so 24 at density 2.0.
     */
    private final int markerSize;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * density);
        markerSize = Math.round(12 * density);
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    /**
     * Needed after writing e or f directly, because only setMarker invalidates on its own.
     */
    public void b() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (e) canvas.drawLine(cx, 0, cx, cy - markerSize / 2f, linePaint);
        if (f) canvas.drawLine(cx, cy + markerSize / 2f, cx, getHeight(), linePaint);
        if (marker != null) {
            int half = markerSize / 2;
            // The drawable is scaled into a markerSize square centred on the view.
            marker.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            marker.draw(canvas);
        } else {
            // Paint's default FILL style makes this a solid disc in the line colour.
            canvas.drawCircle(cx, cy, markerSize / 2f, linePaint);
        }
    }
}
