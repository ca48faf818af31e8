/*
 * Holds the speed chart's lines and the largest value seen across all of them.
 */
package chart;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines shown by the speed chart and the largest value among them.
 */
public final class SpeedChartData {
    public final List<SpeedDataSet> dataSets = new ArrayList<>();
    public float maxValue = 0f;

    /**
     * Recomputes the largest value from the lines now held.
     */
    public final void notifyDataChanged() {
        // Resetting to 0 first lets the maximum drop after values are removed, which updateBounds
        // alone cannot do.
        maxValue = 0f;
        for (SpeedDataSet dataSet : dataSets) {
            updateBounds(dataSet);
        }
    }

    /**
     * Can only raise maxValue; a lower value leaves it unchanged.
     */
    public final void updateBounds(SpeedDataSet dataSet) {
        maxValue = Math.max(maxValue, dataSet.maxValue);
    }
}
