/*
 * Exposes the generated ToggleView attribute array; reading its values by index relies on the
 * order given above.
 */
package styleables;

import phone.clean.master.battery.antivirus.ora.R;

/** The styled attributes of ToggleView, by index: 0 checked track colour, 1 checked thumb colour. */
public final class ToggleStyleable {
    public static final int[] attrs = R.styleable.ToggleView;

    private ToggleStyleable() {}
}
