/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/** A bar; a stacked bar keeps its segment values, their sums and their ranges. */
public class BarEntry extends Entry {
    public float[] mYVals;
    public Range[] mRanges;
    public float mNegativeSum;
    public float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
