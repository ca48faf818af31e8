/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Draws (stacked) bars from the bottom up, scaled to the tallest bar, with x labels below. */
public class BarChart extends Chart<BarData> {
    public boolean mFitBars = false;
    public boolean mDrawBarShadow = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This setter and setDrawBarShadow only store their flag, and onDraw reads neither.
     * MPAndroidChart pads the x range to fit whole bars and draws shadow bars.
     */
    public void setFitBars(boolean fit) {
        mFitBars = fit;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarData data = mData;
        if (data == null || data.mDataSets.isEmpty()) {
            return;
        }
        int count = 0;
        for (IBarDataSet set : data.mDataSets) {
            count = Math.max(count, set.getEntries().size());
        }
        if (count == 0) {
            return;
        }
        float textSize = 10f * getResources().getDisplayMetrics().density;
        float bottom = getHeight() - getPaddingBottom() - (mXAxis.mEnabled ? textSize * 1.5f : 0f);
        float top = getPaddingTop();
        float left = getPaddingLeft();
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float min = mAxisLeft.mCustomAxisMin ? mAxisLeft.mAxisMinimum : 0f;
        float max = mAxisLeft.mCustomAxisMax ? mAxisLeft.mAxisMaximum : data.getYMax();
        float scale = max > min ? (bottom - top) / (max - min) * mPhaseY : 0f;
        for (IBarDataSet set : data.mDataSets) {
            for (BarEntry e : set.getEntries()) {
                // The entry's x is used as a slot index, whereas MPAndroidChart places bars on a
                // scaled x axis. For example, x 2 with 4 slots over 400 px centres the bar at
                // left+250.
                float cx = left + slot * (e.x + 0.5f);
                float half = slot * data.mBarWidth / 2f;
                float[] values = e.mYVals != null ? e.mYVals : new float[] {e.y};
                float base = 0f;
                for (int i = 0; i < values.length; i++) {
                    float from = e.mRanges != null && i < e.mRanges.length ? e.mRanges[i].from : base;
                    float to = e.mRanges != null && i < e.mRanges.length ? e.mRanges[i].to : base + values[i];
                    base = to;
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(cx - half, bottom - (to - min) * scale, cx + half, bottom - (from - min) * scale, paint);
                }
            }
        }
        if (mXAxis.mEnabled) {
            paint.setColor(mXAxis.mTextColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                canvas.drawText(mXAxis.label(i), left + slot * (i + 0.5f), getHeight() - getPaddingBottom() - textSize * 0.3f, paint);
            }
        }
    }
}
