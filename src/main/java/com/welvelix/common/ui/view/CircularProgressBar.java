/*
 * Round progress indicator with two modes. In determinate mode, dispatchDraw strokes a full track
 * circle and a progress arc starting at twelve o'clock, both inside bounds, which onMeasure insets
 * by half the stroke width. In indeterminate mode, a SpinnerDrawable shown in a child ImageView
 * animates instead; setIndeterminate, setVisibility and onDetachedFromWindow start and stop it,
 * and onLayout sizes it from the view's smaller side. Colors and stroke width come from styled
 * attributes or fixed defaults.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.foreground.DimensionUtils;
import dialog.SpinnerDrawable;
import app.ui.widget.AttrIds;

public class CircularProgressBar extends FrameLayout {

    public final Paint strokePaint;
    public final Paint fillPaint;

    public final RectF bounds;

    public final int trackColor;
    public final int strokeWidth;
    public final int fillColor;

    /**
     * Denominator for the arc; setMax keeps it at least 1.
     */
    public int max = 100;
    public int progress = 0;
    public int progressColor;
    /**
     * Selects which drawing appears: the stroked arc when false, the spinner child when true.
     */
    public boolean indeterminate = false;

    public final SpinnerDrawable spinner;
    public final ImageView imageView;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        int progressColor;
        int trackColor;
        int strokeWidth;
        int fillColor;
        boolean roundedCap;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.attrsShadow, 0, 0);
            try {
                progressColor = typedArray.getColor(4, -12942662);
                // Without an explicit track color, the track is the progress color with alpha 48
                // of 255, so it follows whatever progress color was read.
                if (typedArray.hasValue(3)) {
                    trackColor = typedArray.getColor(3, 1683075321);
                }
                else {
                    trackColor = Color.argb(48, Color.red(progressColor), Color.green(progressColor), Color.blue(progressColor));
                }

                // Stroke width defaults to 3dp converted to pixels.
                strokeWidth = typedArray.getDimensionPixelSize(2, DimensionUtils.dpToPx(3.0F));
                roundedCap = typedArray.getBoolean(1, false);
                // A fill color of 0 means no filled circle is drawn, since dispatchDraw checks for
                // a non-zero value.
                fillColor = typedArray.getColor(0, 0);
            } finally {
                typedArray.recycle();
            }
        } else {
            progressColor = -12942662;
            trackColor = 1683075321;
            strokeWidth = DimensionUtils.dpToPx(3.0F);
            fillColor = 0;
            roundedCap = false;
        }


        this.progressColor = progressColor;
        this.trackColor = trackColor;
        this.strokeWidth = strokeWidth;

        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle edges.
        Paint strokePaint = new Paint(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        if (roundedCap) {
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
        }

        this.strokePaint = strokePaint;
        this.fillColor = fillColor;
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);

        this.bounds = new RectF();
        this.imageView = new ImageView(context);
        // -1 is MATCH_PARENT, so the spinner image covers the whole bar.
        this.imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.addView(this.imageView);
        this.spinner = new SpinnerDrawable(this.getContext(), this);
        // The spinner shares the track color and draws with the single progress color, starting at
        // index 0 of its color list.
        this.spinner.state.trackColor = this.trackColor;
        this.spinner.state.colors = new int[]{progressColor};
        this.spinner.state.colorIndex = 0;

        this.imageView.setImageDrawable(this.spinner);
        // Hidden until setIndeterminate(true); the spinning image is drawn on a hardware layer.
        this.imageView.setVisibility(View.GONE);
        this.imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The fill is drawn before the children, so the ImageView is painted on top of a non-zero
        // fillColor.
        if (this.fillColor != 0) {
            this.fillPaint.setColor(this.fillColor);
            canvas.drawOval(this.bounds, this.fillPaint);
        }
        super.dispatchDraw(canvas);

        if (!this.indeterminate) {
            this.strokePaint.setColor(this.trackColor);
            canvas.drawOval(this.bounds, this.strokePaint);
            this.strokePaint.setColor(this.progressColor);
            // The sweep angle is 360 times progress over max, drawn clockwise from -90 degrees,
            // the top. For example, progress 25 of max 100 sweeps 90 degrees and ends at three
            // o'clock.
            canvas.drawArc(this.bounds, -90.0F, 360.0F * (float) this.progress / ((float) this.max), false, this.strokePaint);
        }

    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    public final void onDetachedFromWindow() {
        SpinnerDrawable spinnerDrawable = this.spinner;
        // Stopping the spinner on detach keeps it from animating for a view that is no longer in a
        // window.
        if (spinnerDrawable != null) {
            spinnerDrawable.stop();
            this.spinner.setVisible(false, false);
        }

        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Spinner size follows the smaller side so the ring stays circular; before a real measure
        // both sides can be 0, and 50dp is used instead.
        int size = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
        if (size <= 0) {
            size = DimensionUtils.dpToPx(50.0F);
        }

        // Passes the size twice, the ring radius, the stroke width, and 4x and 2x the stroke. For
        // example, size 100 with stroke 6 gives radius (100 - 12) / 2 = 44, then 6, 24 and 12.
        this.spinner.setSizeParameters(size, size, (double) (size - this.strokeWidth * 2) / 2.0D, this.strokeWidth, this.strokeWidth * 4, this.strokeWidth * 2);
        // Alpha 255 makes the spinner fully opaque after each layout.
        this.spinner.state.alpha = 255;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A stroke is centered on the oval's outline, so insetting by half the stroke keeps the
        // whole stroke inside the view. For example, 100 x 100 with stroke 6 gives the rect 3, 3
        // to 97, 97.
        this.bounds.set((float) this.strokeWidth / 2.0F, (float) this.strokeWidth / 2.0F, (float) this.getMeasuredWidth() - (float) this.strokeWidth / 2.0F, (float) this.getMeasuredHeight() - (float) this.strokeWidth / 2.0F);
    }

    public synchronized void setIndeterminate(boolean indeterminate) {
        // A call with the current mode does nothing, so the spinner is not restarted.
        if (indeterminate != this.indeterminate) {
            this.indeterminate = indeterminate;
            if (this.indeterminate) {
                this.imageView.setVisibility(View.VISIBLE);
                this.spinner.start();
            } else {
                this.imageView.setVisibility(View.GONE);
                this.spinner.stop();
            }

            this.invalidate();
        }

    }

    public void setMax(int max) {
        if (this.max != max) {
            // Values below 1 become 1; for example, setMax(0) stores 1, which keeps the sweep
            // angle finite.
            this.max = Math.max(1, max);
            this.invalidate();
        }

    }

    public void setProgress(int progress) {
        if (this.progress != progress) {
            // Clamped to 0..max; for example, -5 becomes 0, and 150 with max 100 becomes 100.
            this.progress = Math.min(Math.max(0, progress), this.max);
            this.invalidate();
        }

    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        // A new one-element array keeps the spinner drawing the same color as the arc.
        this.spinner.state.colors = new int[]{progressColor};
        this.spinner.state.colorIndex = 0;
        this.invalidate();
    }

    public void setStrokeCapRounded(boolean rounded) {
        if (rounded) {
            this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            this.strokePaint.setStrokeCap(Paint.Cap.BUTT);
        }

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        boolean isVisible = visibility == 0;

        Drawable spinner = this.spinner;
        if (spinner != null) {
            spinner.setVisible(isVisible, false);
            // Any visibility other than VISIBLE (0) stops the spinner. Becoming visible again
            // restarts it when the bar is indeterminate.
            if (visibility != 0) {
                this.spinner.stop();
            } else if (this.indeterminate) {
                this.spinner.start();
            }
        }

    }

}
