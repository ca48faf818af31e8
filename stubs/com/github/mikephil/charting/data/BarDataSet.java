/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** The bars of one series; a stacked bar's segment i takes colour i. */
public class BarDataSet implements IBarDataSet {
    public final List<BarEntry> mEntries;
    public String mLabel = "";
    public List<Integer> mColors = new ArrayList<>();
    public boolean mDrawValues = true;

    public BarDataSet(List<BarEntry> entries) {
        mEntries = entries == null ? new ArrayList<BarEntry>() : entries;
        mColors.add(0xFF8CEAFF);
    }

    public BarDataSet(List<BarEntry> entries, String label) {
        this(entries);
        mLabel = label;
    }

    @Override
    public List<BarEntry> getEntries() {
        return mEntries;
    }

    @Override
    public int getColor(int index) {
        // An empty colour list gives the default colour here, while MPAndroidChart's modulo by a
        // zero size throws.
        return mColors.isEmpty() ? 0xFF8CEAFF : mColors.get(index % mColors.size());
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
