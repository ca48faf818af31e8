/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.components;

/** A part of a chart that can be switched off (axis, description, legend). */
public class ComponentBase {
    public boolean mEnabled = true;
    public int mTextColor = 0xFF000000;
    public float mTextSize = 10f * android.content.res.Resources.getSystem().getDisplayMetrics().density;
}
