/*
 * A text view that draws an outline behind its text. It keeps a second TextView built from the
 * same attributes, whose paint strokes the glyphs in a given color and width. That inner view
 * copies this view's text, measure specs, layout bounds and layout params, and onDraw paints it
 * first so the normal filled text lands on top.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.widget.AttrIds;

public class StrokeTextView extends AppCompatTextView {
    public final TextView strokeView;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The inner view is never added to a parent; it is measured, laid out and drawn only by
        // the calls in this class.
        strokeView = new TextView(context, attrs, 0);
        TypedArray arr = context.obtainStyledAttributes(attrs, AttrIds.attrsText);
        // Index 1 gives the stroke width in pixels (default 0) and index 0 the stroke color
        // (default black).
        int strokeWidth = arr.getDimensionPixelSize(1, 0);
        int strokeColor = arr.getColor(0, Color.BLACK);
        arr.recycle();
        Paint paint = strokeView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(strokeColor);
        strokeView.setGravity(getGravity());
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence tx = strokeView.getText();
        // Text is copied during measure, so a text change reaches the outline on the next measure
        // pass; postInvalidate then asks for a redraw.
        if (tx == null || !tx.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }
}
