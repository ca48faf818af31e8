/*
 * Chart marker that shows the highlighted point's y value with one decimal place, followed by a
 * unit when a UnitProvider is set. refreshContent stores the entry and sets the label.
 * getOffsetForDrawingAtPoint then reads that stored entry, so refreshContent must run first for
 * the same highlight. With a provider, the marker is shifted left by its full width and placed
 * above a maximum point or below a minimum point of the chart's first data set.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import phone.clean.master.battery.antivirus.ora.R;

public final class BatteryInfoMarkerView extends MarkerView {
    /**
     * When set, it must also be a BatteryInfoChartContainerView, because the offset code casts it
     * to that type.
     */
    public UnitProvider delegate;
    /**
     * Not assigned in this class; it must be set before refreshContent runs.
     */
    public TextView valueTextView;
    public Entry entry;

    public interface UnitProvider {
        String getUnitString();
    }

    public BatteryInfoMarkerView(Context context) {
        super(context, R.layout.view_battery_info_marker);
    }

    public Entry getAssociatedEntry() {
        return this.entry;
    }

    public void setDelegate(UnitProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void refreshContent(Entry entry, Highlight highlight) {
        this.entry = entry;
        float value = entry.getY();
        UnitProvider unitProvider = this.delegate;
        TextView textView = this.valueTextView;
        if (unitProvider != null) {
            // For example, y 3.14 with unit V gives the label 3.1 V.
            textView.setText(String.format("%.1f %s", value, unitProvider.getUnitString()));
        } else {
            textView.setText(String.format("%.1f", value));
        }
        super.refreshContent(entry, highlight);
    }

    @Override
    public final MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        UnitProvider unitProvider = this.delegate;
        if (unitProvider == null) {
            return super.getOffsetForDrawingAtPoint(posX, posY);
        }
        // Negating the width puts the marker's right edge at the point.
        float width = -getWidth();
        BatteryInfoChartContainerView batteryInfoChartContainerView = (BatteryInfoChartContainerView) this.delegate;
        float value = getAssociatedEntry().getY();
        float maxY = batteryInfoChartContainerView.chart.getLineData().getDataSetByIndex(0).getYMax();
        float minY = batteryInfoChartContainerView.chart.getLineData().getDataSetByIndex(0).getYMin();
        // Draw above the point for the maximum, below it for the minimum
        float offsetY;
        // Uses an exact float comparison: only an entry equal to the data set's max or min is
        // accepted, and any other value throws below. For a flat series where max equals min, the
        // marker goes above.
        if (value == maxY) {
            offsetY = -getHeight();
        } else {
            if (value != minY) {
                throw new IllegalArgumentException("the marker view doesn't represent max nor min, representedY: " + value);
            }
            offsetY = 0.0f;
        }
        // Writes into the inherited offset object instead of returning a new one, so the
        // superclass call applies it.
        MPPointF mPOffset = this.mOffset;
        mPOffset.x = width;
        mPOffset.y = offsetY;
        return super.getOffsetForDrawingAtPoint(posX, posY);
    }
}
