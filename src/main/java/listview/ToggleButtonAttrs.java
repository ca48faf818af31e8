/*
 * Keeps the ThinkToggleButton styleable array in one place, and the private constructor stops
 * instances.
 */
package listview;

import phone.clean.master.battery.antivirus.ora.R;

/** The styled attributes of ThinkToggleButton, by index: 0 bg off, 1 bg on, 2 hold off, 3 hold on. */
public final class ToggleButtonAttrs {
    public static final int[] attrs = R.styleable.ThinkToggleButton;

    private ToggleButtonAttrs() {}
}
