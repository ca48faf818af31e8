/*
 * Holds colour constants shared by the charts.
 */
package chartutils;

import android.graphics.Color;

/**
 * Colours shared by the charts: baseColor is a data set's colour before one is given.
 */
public final class ChartColors {
    public static final int baseColor = Color.rgb(140, 234, 255);

    /**
     * No instances; the class only holds static constants.
     */
    private ChartColors() {
    }
}
