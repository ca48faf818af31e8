/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/** A line chart: lines (filled if asked), the right axis grid and limit lines, x labels and a marker. */
public class LineChart extends Chart<LineData> {
    public final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    public YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    public YAxisRenderer getRendererRightYAxis() {
        return mAxisRendererRight;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        mAxisRendererRight = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineData data = mData;
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float textSize = mXAxis.mTextSize;
        float labelWidth = mAxisRight.mEnabled ? textSize * 3f : 0f;
        mViewPortHandler.setContentRect(getPaddingLeft(), getPaddingTop() + textSize,
                getWidth() - getPaddingRight() - labelWidth,
                getHeight() - getPaddingBottom() - (mXAxis.mEnabled ? textSize * 1.5f : 0f));
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.mDataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
        if (mAxisRight.mCustomAxisMin) {
            yMin = mAxisRight.mAxisMinimum;
        } else {
            mAxisRight.mAxisMinimum = yMin;
        }
        if (mAxisRight.mCustomAxisMax) {
            yMax = mAxisRight.mAxisMaximum;
        } else {
            mAxisRight.mAxisMaximum = yMax;
        }
        // Only the right axis is scaled and rendered. The left axis, the legend and the
        // description are never drawn, as they are in MPAndroidChart.
        Transformer trans = mAxisRendererRight.getTransformer();
        trans.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
        mAxisRendererRight.renderGridLines(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        mAxisRendererRight.renderLimitLines(canvas);
        for (ILineDataSet set : data.mDataSets) {
            if (set instanceof LineDataSet) {
                drawDataSet(canvas, (LineDataSet) set, trans);
            }
        }
        if (mXAxis.mEnabled && mXAxis.mDrawLabels) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mXAxis.mTextColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // X labels fall at mLabelCount evenly spaced values, not at MPAndroidChart's rounded
            // intervals. For example, 6 labels over 0..10 give 0, 2, 4, 6, 8, 10.
            int steps = Math.max(1, mXAxis.mLabelCount - 1);
            for (int i = 0; i <= steps; i++) {
                float x = xMin + (xMax - xMin) * i / steps;
                canvas.drawText(mXAxis.label(x), trans.xPx(x), getHeight() - getPaddingBottom() - textSize * 0.3f, paint);
            }
        }
        if (mMarker != null && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
                if (set == null) {
                    continue;
                }
                for (Entry e : set.getEntries()) {
                    if (e.x == h.getX()) {
                        mMarker.refreshContent(e, h);
                        mMarker.draw(canvas, trans.xPx(e.x), trans.yPx(e.y));
                        break;
                    }
                }
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, Transformer trans) {
        if (!set.mVisible || set.mEntries.isEmpty()) {
            return;
        }
        Path line = new Path();
        Entry prev = null;
        for (Entry e : set.mEntries) {
            float x = trans.xPx(e.x);
            float y = trans.yPx(e.y);
            if (prev == null) {
                line.moveTo(x, y);
            } else if (set.mMode == LineDataSet.Mode.HORIZONTAL_BEZIER || set.mMode == LineDataSet.Mode.CUBIC_BEZIER) {
                float px = trans.xPx(prev.x);
                float py = trans.yPx(prev.y);
                float mid = (px + x) / 2f;
                line.cubicTo(mid, py, mid, y, x, y);
            } else if (set.mMode == LineDataSet.Mode.STEPPED) {
                line.lineTo(x, trans.yPx(prev.y));
                line.lineTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            prev = e;
        }
        if (set.mDrawFilled && set.mFillDrawable != null) {
            Path fill = new Path(line);
            // The fill reaches the bottom of the content area, not the fill formatter's line that
            // MPAndroidChart uses.
            float bottom = mViewPortHandler.mContentRect.bottom;
            fill.lineTo(trans.xPx(prev.x), bottom);
            fill.lineTo(trans.xPx(set.mEntries.get(0).x), bottom);
            fill.close();
            int saved = canvas.save();
            canvas.clipPath(fill);
            Drawable d = set.mFillDrawable;
            d.setBounds((int) mViewPortHandler.mContentRect.left, (int) mViewPortHandler.mContentRect.top,
                    (int) mViewPortHandler.mContentRect.right, (int) bottom);
            d.draw(canvas);
            canvas.restoreToCount(saved);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.mLineWidth * getResources().getDisplayMetrics().density);
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        // The circle radius is fixed at 4 dp, whereas MPAndroidChart uses the data set's circle
        // radius.
        float radius = 4f * getResources().getDisplayMetrics().density;
        for (int i = 0; i < set.mEntries.size(); i++) {
            Entry e = set.mEntries.get(i);
            float x = trans.xPx(e.x);
            float y = trans.yPx(e.y);
            if (set.mDrawCircles) {
                paint.setColor(set.mCircleColors.isEmpty() ? set.getColor() : set.mCircleColors.get(i % set.mCircleColors.size()));
                canvas.drawCircle(x, y, radius, paint);
            }
            if (set.mDrawIcons && e.mIcon != null) {
                int w = e.mIcon.getIntrinsicWidth() > 0 ? e.mIcon.getIntrinsicWidth() / 2 : (int) radius;
                int h = e.mIcon.getIntrinsicHeight() > 0 ? e.mIcon.getIntrinsicHeight() / 2 : (int) radius;
                e.mIcon.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
                e.mIcon.draw(canvas);
            }
        }
    }
}
