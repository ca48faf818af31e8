package phone.master.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import phone.clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;
import java.util.List;

import core.Logger;

import oc.c;

import ora.lib.battery.ui.view.BatteryInfoChartContainerView;

import qc.i_2;
import qc.j_2;

import uc.e_2;

public class BatterySubChartContainer extends BatteryInfoChartContainerView {
    public static final Logger LOG12 = new Logger("BatteryInfoChartContainerView");

    public BatterySubChartContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Rounds down to the next lower multiple of 100 for negative values; for example, -150 becomes
     * -200 and -100 becomes -200. Non-negative values give 0.
     */
    @Override
    public final float getAxisMinimum(float f) {
        if (f >= 0.0f) {
            return 0.0f;
        }
        return (float) (((((int) f) / 100) - 1) * 100);
    }

    /**
     * Rounds up to the next higher multiple of 100; for example, 150 becomes 200 and 200 becomes
     * 300. Non-positive values give 0.
     */
    @Override
    public final float getAxisMaximum(float f) {
        if (f <= 0.0f) {
            return 0.0f;
        }
        return (float) (((((int) f) / 100) + 1) * 100);
    }

    @Override
    public final void setChartData(i_2 lineData) {
        // The axis range comes from the first data set only, so the zero baseline series does not
        // widen it.
        float maximumValue = getAxisMaximum(lineData.c(0).b());
        float minimumValue = getAxisMinimum(lineData.c(0).i());
        pc.a_2 axisRight = this.chart.getAxisRight();
        axisRight.e(maximumValue);
        axisRight.f(minimumValue);
        this.chart.setData(lineData);
        int i = this.highestIndex;
        int i2 = this.lowestIndex;
        // When the highest and lowest points share an index, one point is highlighted; the
        // highlight is cleared if the chart has no entries.
        if (i == i2) {
            c chart = this.chart;
            float f = (float) i;
            if (chart.b.d() <= 0) {
                chart.i(null);
            } else {
                chart.i(new sc.c(f));
            }
        } else {
            sc.c[] highlightArr = {new sc.c(i, 0), new sc.c(i2, 0)};
            LineChart lineChart = this.chart;
            lineChart.y = highlightArr;
            lineChart.setLastHighlighted(highlightArr);
            lineChart.invalidate();
        }
        invalidate();
    }

    @Override
    public final i_2 buildTwoSeriesData(int i, List list) {
        ArrayList<Entry> arrayList = new ArrayList<>();
        ArrayList<Entry> arrayList2 = new ArrayList<>();
        this.highestIndex = 0;
        this.lowestIndex = 0;
        // Zero baseline across all slots
        for (int i2 = 0; i2 < i; i2++) {
            arrayList2.add(new Entry((float) i2, 0.0f, Boolean.TRUE));
        }
        // Values are aligned to the end of the slot range
        int size = i - list.size();
        // This is -Float.MAX_VALUE, so the first value always becomes both the highest and the
        // lowest.
        float f2 = -3.4028235E38f;
        float f3 = Float.MAX_VALUE;
        for (int i3 = size; i3 < i; i3++) {
            float floatValue = (Float) list.get(i3 - size);
            arrayList.add(new Entry((float) i3, floatValue, Boolean.FALSE));
            // Strict comparisons keep the first index when values are equal.
            if (f2 < floatValue) {
                this.highestIndex = i3;
                f2 = floatValue;
            }
            if (f3 > floatValue) {
                this.lowestIndex = i3;
                f3 = floatValue;
            }
        }
        j_2 lineDataSet = new j_2(arrayList, "");
        // With a single point no line can be drawn, so that point gets a colored marker instead.
        if (arrayList.size() == 1) {
            int color = s2.a_2.getColor(getContext(), R.color.colorPrimary);
            if (lineDataSet.D == null) {
                lineDataSet.D = new ArrayList<>();
            }
            lineDataSet.D.clear();
            lineDataSet.D.add(Integer.valueOf(color));
            lineDataSet.J = true;
        } else {
            lineDataSet.J = false;
        }
        lineDataSet.k = true;
        lineDataSet.C = j_2.a_2.HORIZONTAL_BEZIER;
        lineDataSet.q0(1.5f);
        lineDataSet.l0(s2.a_2.getColor(getContext(), R.color.colorPrimary));
        lineDataSet.B = true;
        lineDataSet.y = getResources().getDrawable(phone.clean.master.battery.antivirus.ora.R.drawable.bg_gradient_battery_usage_line_chart, this.getContext().getTheme());
        lineDataSet.d = pc.j_2.a_2.RIGHT;
        lineDataSet.j = false;
        lineDataSet.u = false;
        lineDataSet.v = false;
        j_2 lineDataSet2 = new j_2(arrayList2, "");
        lineDataSet2.j = false;
        lineDataSet2.n = false;
        return new i_2(new e_2[]{lineDataSet, lineDataSet2});
    }

    @Override
    public final i_2 buildSeriesData(List<Float> list) {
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
        j_2 lineDataSet = new j_2(arrayList, "");
        lineDataSet.J = false;
        lineDataSet.k = true;
        lineDataSet.C = j_2.a_2.HORIZONTAL_BEZIER;
        lineDataSet.q0(1.5f);
        lineDataSet.l0(s2.a_2.getColor(getContext(), R.color.colorPrimary));
        lineDataSet.B = true;
        lineDataSet.y = getResources().getDrawable(phone.clean.master.battery.antivirus.ora.R.drawable.bg_gradient_battery_usage_line_chart, this.getContext().getTheme());
        lineDataSet.d = pc.j_2.a_2.RIGHT;
        lineDataSet.j = false;
        lineDataSet.u = false;
        lineDataSet.v = false;
        return new i_2(new e_2[]{lineDataSet});
    }

    @Override
    public final void initView(Context context) {
        LOG12.debug("initView");
        this.chart = new LineChart(context);
        addView(this.chart, new FrameLayout.LayoutParams(-1, -1));
        this.chart.getXAxis().a = false;
        pc.a_2 axisRight = this.chart.getAxisRight();
        axisRight.t = false;
        axisRight.s = false;
        axisRight.r = false;
        this.chart.getAxisLeft().a = false;
        this.chart.getDescription().a = false;
        this.chart.getLegend().a = false;
        this.chart.setScaleEnabled(false);
        this.chart.setTouchEnabled(false);
        this.chart.setMaxVisibleValueCount(200);
        this.chart.setPadding(0, 0, 0, 0);
    }
}
