/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of a bar chart; mBarWidth is a bar's width in x units. */
public class BarData {
    public final List<IBarDataSet> mDataSets;
    public float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    /** The largest top of any bar (a stacked bar's positive sum). */
    public float getYMax() {
        // This is never below 0 here, unlike MPAndroidChart, whose maximum is negative when every
        // bar is.
        float max = 0f;
        for (IBarDataSet set : mDataSets) {
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.mYVals != null ? e.mPositiveSum : e.y);
            }
        }
        return max;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }
}
