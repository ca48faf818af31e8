/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.highlight;

/** A highlighted entry: its x value and the index of its data set. */
public class Highlight {
    public final float mX;
    public final int mDataSetIndex;

    public Highlight(float x) {
        this(x, 0);
    }

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
