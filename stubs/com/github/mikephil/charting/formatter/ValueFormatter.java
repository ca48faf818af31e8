/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.formatter;

/** Turns chart values into text; a subclass overrides whichever of the three it knows. */
public abstract class ValueFormatter {
    /** The label drawn on an axis for the value. */
    public String a(float value) {
        return b(value);
    }

    /** The text of a value. */
    public String b(float value) {
        return format(value);
    }

    public String format(float value) {
        return String.valueOf(value);
    }
}
