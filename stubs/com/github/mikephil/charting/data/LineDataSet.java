/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** The points of one line, how it is drawn (mode, width, colour, fill, circles) and its y range. */
public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    public final List<Entry> mEntries;
    public String mLabel;
    public List<Integer> mColors = new ArrayList<>();
    public List<Integer> mCircleColors = new ArrayList<>();
    public boolean mDrawCircles = true;
    public boolean mDrawIcons = true;
    public boolean mDrawValues = true;
    public boolean mVisible = true;
    public boolean mDrawFilled = false;
    public Drawable mFillDrawable;
    public float mLineWidth = 2.5f;
    public Mode mMode = Mode.LINEAR;
    public YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    public boolean mDrawVerticalHighlightIndicator = true;
    public boolean mDrawHorizontalHighlightIndicator = true;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<Entry>() : entries;
        mLabel = label;
        mColors.add(0xFF8CEAFF);
        mCircleColors.add(0xFF8CEAFF);
    }

    /** Line widths are kept between 0.2 and 10 dp, as the library does. */
    public void setLineWidth(float width) {
        // The width is kept in dp as given, while MPAndroidChart converts it to pixels.
        mLineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public int getColor() {
        return mColors.isEmpty() ? 0xFF8CEAFF : mColors.get(0);
    }

    @Override
    public List<Entry> getEntries() {
        return mEntries;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public float getYMax() {
        // This is computed afresh on each call, so later changes to the entry list show at once,
        // while MPAndroidChart caches these bounds until it recalculates them.
        float max = -Float.MAX_VALUE;
        for (Entry e : mEntries) {
            max = Math.max(max, e.y);
        }
        return max;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : mEntries) {
            min = Math.min(min, e.y);
        }
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : mEntries) {
            max = Math.max(max, e.x);
        }
        return max;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : mEntries) {
            min = Math.min(min, e.x);
        }
        return min;
    }
}
