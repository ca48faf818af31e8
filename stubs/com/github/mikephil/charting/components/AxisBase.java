/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its range (automatic unless set), labels, grid and line colours. */
public class AxisBase extends ComponentBase {
    public ValueFormatter mAxisValueFormatter;
    public int mGridColor = 0xFFE0E0E0;
    public int mAxisLineColor = 0xFFBDBDBD;
    public boolean mDrawGridLines = true;
    public int mLabelCount = 6;
    public boolean mForceLabels = false;
    public float mGranularity = 1.0f;
    public boolean mGranularityEnabled = false;
    public boolean mCustomAxisMin = false;
    public boolean mCustomAxisMax = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mGridLineWidth = 1f;
    public float mAxisLineWidth = 1f;
    public boolean mDrawAxisLine = true;
    public boolean mDrawLabels = true;
    public android.graphics.DashPathEffect mGridDashPathEffect;
    public android.graphics.DashPathEffect mAxisLineDashPathEffect;
    public final java.util.ArrayList<LimitLine> mLimitLines = new java.util.ArrayList<>();

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public String label(float value) {
        // With no formatter the value is cut to an int, so 2.7 shows as 2. MPAndroidChart's
        // default formatter keeps decimals suited to the range.
        return mAxisValueFormatter != null ? mAxisValueFormatter.a(value) : String.valueOf((int) value);
    }
}
