/*
 * Checks AxisLabelFormatter's a on x values inside and past its list of day names.
 */
package app.chart;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Network traffic chart: x values label as the given day names, others as their number. */
public class AxisLabelFormatterTest {

    @Test
    public void labelsByIndexAndFallsBackPastTheEnd() {
        AxisLabelFormatter formatter = new AxisLabelFormatter(new ArrayList<>(Arrays.asList("Mon", "Tue")));
        assertEquals("Mon", formatter.a(0f));
        // 1.7 is truncated to index 1.
        assertEquals("Tue", formatter.a(1.7f));
        // Index 2 is past the two names, so the float's own text is used.
        assertEquals("2.0", formatter.a(2f));
    }
}
