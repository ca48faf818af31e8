/*
 * One named, coloured line whose values are only ever appended, with a running maximum.
 */
package chart;

import java.util.ArrayList;

/**
 * One line of the speed chart: the speeds measured one after another, in MB/s.
 */
public final class SpeedDataSet {
    public final String label;
    public final int color;
    public final ArrayList<Float> values = new ArrayList<>();
    /**
     * Starts at 0, so it is never below 0, even if every value is negative.
     */
    public float maxValue = 0f;

    public SpeedDataSet(String label, int color) {
        this.label = label;
        this.color = color;
    }

    public final void add(float value) {
        values.add(value);
        maxValue = Math.max(maxValue, value);
    }
}
