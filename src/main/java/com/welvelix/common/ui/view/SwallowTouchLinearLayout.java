/*
 * A LinearLayout whose onTouchEvent claims every touch that reaches it, so touches its children do
 * not take stop here.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SwallowTouchLinearLayout extends LinearLayout {

    public SwallowTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
