/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;

/** A horizontal line across the chart at a value, with an optional label. */
public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    public float mLimit;
    public float mLineWidth = 2f;
    public int mLineColor = Color.rgb(237, 91, 91);
    public Paint.Style mTextStyle = Paint.Style.FILL_AND_STROKE;
    public String mLabel = "";
    public LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }
}
