/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a y axis: the axis line at its side, a grid line and label per step, and limit lines. */
public class YAxisRenderer extends AxisRenderer {
    public final YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.mEnabled || !mYAxis.mDrawAxisLine) {
            return;
        }
        RectF r = mViewPortHandler.mContentRect;
        mAxisLinePaint.setColor(mYAxis.mAxisLineColor);
        mAxisLinePaint.setStrokeWidth(mYAxis.mAxisLineWidth);
        float x = mYAxis.mAxisDependency == YAxis.AxisDependency.LEFT ? r.left : r.right;
        c.drawLine(x, r.top, x, r.bottom, mAxisLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.mEnabled || !mYAxis.mDrawGridLines) {
            return;
        }
        RectF r = mViewPortHandler.mContentRect;
        mGridPaint.setColor(mYAxis.mGridColor);
        mGridPaint.setStrokeWidth(mYAxis.mGridLineWidth);
        mGridPaint.setPathEffect(mYAxis.mGridDashPathEffect);
        // Grid lines are spaced evenly over the content height by label count, while
        // MPAndroidChart places them at the axis's computed entry values.
        int steps = Math.max(1, mYAxis.mLabelCount - 1);
        for (int i = 0; i <= steps; i++) {
            float y = r.bottom - r.height() * i / steps;
            c.drawLine(r.left, y, r.right, y, mGridPaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.mEnabled || !mYAxis.mDrawLabels) {
            return;
        }
        RectF r = mViewPortHandler.mContentRect;
        mAxisLabelPaint.setColor(mYAxis.mTextColor);
        mAxisLabelPaint.setTextSize(mYAxis.mTextSize);
        boolean left = mYAxis.mAxisDependency == YAxis.AxisDependency.LEFT;
        mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        int steps = Math.max(1, mYAxis.mLabelCount - 1);
        for (int i = 0; i <= steps; i++) {
            float value = mYAxis.mAxisMinimum + (mYAxis.mAxisMaximum - mYAxis.mAxisMinimum) * i / steps;
            float y = r.bottom - r.height() * i / steps;
            c.drawText(mYAxis.label(value), left ? r.left - 4f : r.right + 4f, y, mAxisLabelPaint);
        }
    }

    public void renderLimitLines(Canvas c) {
        RectF r = mViewPortHandler.mContentRect;
        for (LimitLine line : mYAxis.mLimitLines) {
            if (!line.mEnabled) {
                continue;
            }
            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(line.mLineColor);
            mLimitLinePaint.setStrokeWidth(line.mLineWidth);
            float y = mTrans.yPx(line.mLimit);
            c.drawLine(r.left, y, r.right, y, mLimitLinePaint);
            if (line.mLabel != null && !line.mLabel.isEmpty()) {
                mLimitLinePaint.setStyle(line.mTextStyle);
                mLimitLinePaint.setTextSize(line.mTextSize);
                // The label always sits just above the line at the left edge and ignores
                // mLabelPosition, while MPAndroidChart places it by that position.
                c.drawText(line.mLabel, r.left, y - 4f, mLimitLinePaint);
            }
        }
    }
}
