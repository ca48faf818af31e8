/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Starts empty here, while MPAndroidChart's Description starts with "Description Label".
     */
    public String text = "";
}
