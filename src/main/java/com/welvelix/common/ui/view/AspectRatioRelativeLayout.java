/*
 * RelativeLayout that hands its measure specs and two integer ratio attributes to
 * AspectRatioMeasurer, then measures with the specs it returns.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ui.dialog.AspectRatioMeasurer;
import app.ui.widget.AttrIds;

public class AspectRatioRelativeLayout extends RelativeLayout {

    public int ratioWidth;
    public int ratioHeight;

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.ratioWidth = 0;
        this.ratioHeight = 0;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.attrsCorner);
            // The width ratio is at index 1 and the height ratio at index 0 of the attribute set;
            // without attrs both keep the value 0 set above.
            this.ratioWidth = typedArray.getInteger(1, 0);
            this.ratioHeight = typedArray.getInteger(0, 0);
            typedArray.recycle();
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // arr[0] replaces the width spec and arr[1] the height spec before RelativeLayout measures
        // its children.
        int[] arr = AspectRatioMeasurer.measureWithAspectRatio(widthMeasureSpec, heightMeasureSpec, this.ratioWidth, this.ratioHeight);
        super.onMeasure(arr[0], arr[1]);
    }
}
