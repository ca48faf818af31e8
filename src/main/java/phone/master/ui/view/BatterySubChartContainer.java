/*
 * Line chart container for battery readings that fits its right Y axis to whole hundreds around
 * the data and always keeps zero in range. buildSeriesData or buildTwoSeriesData turn a list of
 * floats into LineData and record the indices of the highest and lowest value. setChartData then
 * sets the axis limits from the first data set, installs the data and highlights those indices, so
 * a build call has to come first. initView builds the LineChart with touch and scaling off, so the
 * only highlights are the ones this code sets.
 */
package phone.master.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import phone.clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import ora.lib.battery.ui.view.BatteryInfoChartContainerView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import androidx.core.content.ContextCompat;

public class BatterySubChartContainer extends BatteryInfoChartContainerView {
    public static final Logger LOG12 = new Logger("BatteryInfoChartContainerView");

    public BatterySubChartContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final float getAxisMinimum(float f) {
        // A non-negative minimum pins the floor at zero. Otherwise, for example, -250 truncates to
        // -250, integer division by 100 gives -2 (rounding toward zero), minus 1 gives -3, so
        // -300. -200 also gives -300, and -50 gives -100.
        if (f >= 0.0f) {
            return 0.0f;
        }
        return (float) (((((int) f) / 100) - 1) * 100);
    }

    @Override
    public final float getAxisMaximum(float f) {
        // Mirror of getAxisMinimum: 250 gives 300, 300 gives 400 and 0.5 gives 100, and a
        // non-positive maximum pins the top at zero.
        if (f <= 0.0f) {
            return 0.0f;
        }
        return (float) (((((int) f) / 100) + 1) * 100);
    }

    @Override
    public final void setChartData(LineData lineData) {
        // Only data set 0 sets the limits; the all-zero baseline from buildTwoSeriesData is
        // already covered because both limits keep zero in range.
        float maximumValue = getAxisMaximum(lineData.getDataSetByIndex(0).getYMax());
        float minimumValue = getAxisMinimum(lineData.getDataSetByIndex(0).getYMin());
        YAxis axisRight = this.chart.getAxisRight();
        axisRight.setAxisMaximum(maximumValue);
        axisRight.setAxisMinimum(minimumValue);
        this.chart.setData(lineData);
        int i = this.highestIndex;
        int i2 = this.lowestIndex;
        // Equal indices mean a single value, a flat line or an empty list (both stay 0). Then one
        // x is highlighted, or the highlight is cleared when the data has no entries.
        if (i == i2) {
            LineChart chart = this.chart;
            float f = (float) i;
            if (chart.mData.getEntryCount() <= 0) {
                chart.highlightValue(null);
            } else {
                chart.highlightValue(new Highlight(f));
            }
        } else {
            // Distinct extremes: both highlights on data set 0 are written into the chart's fields
            // directly and the chart is redrawn.
            Highlight[] highlightArr = {new Highlight(i, 0), new Highlight(i2, 0)};
            LineChart lineChart = this.chart;
            lineChart.mIndicesToHighlight = highlightArr;
            lineChart.setLastHighlighted(highlightArr);
            lineChart.invalidate();
        }
        invalidate();
    }

    @Override
    public final LineData buildTwoSeriesData(int i, List list) {
        ArrayList<Entry> arrayList = new ArrayList<>();
        ArrayList<Entry> arrayList2 = new ArrayList<>();
        // Reset first so an empty list leaves both indices at 0.
        this.highestIndex = 0;
        this.lowestIndex = 0;
        // Zero baseline across all slots
        for (int i2 = 0; i2 < i; i2++) {
            // Keeps the chart's x range at 0 to i-1 even when the values fill only the tail.
            arrayList2.add(new Entry((float) i2, 0.0f, Boolean.TRUE));
        }
        // Values are aligned to the end of the slot range
        int size = i - list.size();
        // Starting from -Float.MAX_VALUE and Float.MAX_VALUE lets the first value set both
        // extremes.
        float f2 = -3.4028235E38f;
        float f3 = Float.MAX_VALUE;
        // Example: 24 slots and values [3, 5, 5, 1] place them at x 20 to 23. Strict comparisons
        // keep the first index on ties, so highest is 21 and lowest is 23.
        for (int i3 = size; i3 < i; i3++) {
            float floatValue = (Float) list.get(i3 - size);
            arrayList.add(new Entry((float) i3, floatValue, Boolean.FALSE));
            if (f2 < floatValue) {
                this.highestIndex = i3;
                f2 = floatValue;
            }
            if (f3 > floatValue) {
                this.lowestIndex = i3;
                f3 = floatValue;
            }
        }
        LineDataSet lineDataSet = new LineDataSet(arrayList, "");
        // A single point draws no line segment, so a circle in colorPrimary marks it; with more
        // points, circles are off.
        if (arrayList.size() == 1) {
            int color = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            if (lineDataSet.mCircleColors == null) {
                lineDataSet.mCircleColors = new ArrayList<>();
            }
            lineDataSet.mCircleColors.clear();
            lineDataSet.mCircleColors.add(Integer.valueOf(color));
            lineDataSet.mDrawCircles = true;
        } else {
            lineDataSet.mDrawCircles = false;
        }
        lineDataSet.mDrawIcons = true;
        lineDataSet.mMode = LineDataSet.Mode.HORIZONTAL_BEZIER;
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        lineDataSet.mDrawFilled = true;
        lineDataSet.mFillDrawable = getResources().getDrawable(phone.clean.master.battery.antivirus.ora.R.drawable.bg_gradient_battery_usage_line_chart, this.getContext().getTheme());
        // Bound to the right axis, whose limits setChartData sets.
        lineDataSet.mAxisDependency = YAxis.AxisDependency.RIGHT;
        lineDataSet.mDrawValues = false;
        lineDataSet.mDrawVerticalHighlightIndicator = false;
        lineDataSet.mDrawHorizontalHighlightIndicator = false;
        LineDataSet lineDataSet2 = new LineDataSet(arrayList2, "");
        lineDataSet2.mDrawValues = false;
        // Hidden baseline, present only to fix the x range, never drawn.
        lineDataSet2.mVisible = false;
        return new LineData(new ILineDataSet[]{lineDataSet, lineDataSet2});
    }

    @Override
    public final LineData buildSeriesData(List<Float> list) {
        ArrayList<Entry> arrayList = new ArrayList<>();
        this.highestIndex = 0;
        this.lowestIndex = 0;
        int size = list.size();
        float f = -3.4028235E38f;
        float f2 = Float.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            float floatValue = list.get(i).floatValue();
            arrayList.add(new Entry((float) i, floatValue, Boolean.FALSE));
            if (f < floatValue) {
                this.highestIndex = i;
                f = floatValue;
            }
            if (f2 > floatValue) {
                this.lowestIndex = i;
                f2 = floatValue;
            }
        }
        LineDataSet lineDataSet = new LineDataSet(arrayList, "");
        lineDataSet.mDrawCircles = false;
        lineDataSet.mDrawIcons = true;
        lineDataSet.mMode = LineDataSet.Mode.HORIZONTAL_BEZIER;
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        lineDataSet.mDrawFilled = true;
        lineDataSet.mFillDrawable = getResources().getDrawable(phone.clean.master.battery.antivirus.ora.R.drawable.bg_gradient_battery_usage_line_chart, this.getContext().getTheme());
        lineDataSet.mAxisDependency = YAxis.AxisDependency.RIGHT;
        lineDataSet.mDrawValues = false;
        lineDataSet.mDrawVerticalHighlightIndicator = false;
        lineDataSet.mDrawHorizontalHighlightIndicator = false;
        return new LineData(new ILineDataSet[]{lineDataSet});
    }

    @Override
    public final void initView(Context context) {
        LOG12.debug("initView");
        this.chart = new LineChart(context);
        addView(this.chart, new FrameLayout.LayoutParams(-1, -1));
        this.chart.getXAxis().mEnabled = false;
        // The right axis stays enabled with labels, line and grid hidden, since the data is bound
        // to it and its limits scale the line.
        YAxis axisRight = this.chart.getAxisRight();
        axisRight.mDrawLabels = false;
        axisRight.mDrawAxisLine = false;
        axisRight.mDrawGridLines = false;
        this.chart.getAxisLeft().mEnabled = false;
        this.chart.getDescription().mEnabled = false;
        this.chart.getLegend().mEnabled = false;
        this.chart.setScaleEnabled(false);
        // Touch and scaling are off, so only setChartData sets highlights.
        this.chart.setTouchEnabled(false);
        this.chart.setMaxVisibleValueCount(200);
        this.chart.setPadding(0, 0, 0, 0);
    }
}
