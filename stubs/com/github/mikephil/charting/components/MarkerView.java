/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** A marker made of a layout, drawn at the highlighted point and kept inside the chart. */
public class MarkerView extends RelativeLayout implements IMarker {
    public final MPPointF mOffset = new MPPointF();
    private final MPPointF drawOffset = new MPPointF();
    private Chart<?> chartView;

    public MarkerView(Context context) {
        super(context);
    }

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    public void setChartView(Chart<?> chart) {
        chartView = chart;
    }

    public Chart<?> getChartView() {
        return chartView;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        drawOffset.x = mOffset.x;
        drawOffset.y = mOffset.y;
        // With no chart set, nothing is clamped here, while MPAndroidChart still pulls a negative
        // x or y back to the left or top edge.
        if (chartView != null) {
            if (posX + drawOffset.x < 0) {
                drawOffset.x = -posX;
            } else if (posX + getWidth() + drawOffset.x > chartView.getWidth()) {
                drawOffset.x = chartView.getWidth() - posX - getWidth();
            }
            if (posY + drawOffset.y < 0) {
                drawOffset.y = -posY;
            } else if (posY + getHeight() + drawOffset.y > chartView.getHeight()) {
                drawOffset.y = chartView.getHeight() - posY - getHeight();
            }
        }
        return drawOffset;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saved = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
