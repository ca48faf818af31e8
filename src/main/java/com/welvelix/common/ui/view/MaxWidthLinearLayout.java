/*
 * A LinearLayout whose width is capped at a pixel limit. The limit comes from the first entry of a
 * styled attribute array or from setMaxWidth, and onMeasure applies it by rewriting the width spec
 * before the normal measuring runs.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui.widget.AttrIds;

public class MaxWidthLinearLayout extends LinearLayout {
    public int maxWidth;

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        maxWidth = 0;

        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, AttrIds.attrsMargin);
            maxWidth = arr.getDimensionPixelSize(0, 0);
            arr.recycle();
        }
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (width > 0) {
                // For example, a parent offering 1080 px with maxWidth 600 gives an EXACTLY spec
                // of 600, even if the parent's mode was AT_MOST; a maxWidth of 0 or an offered
                // size of 0 leaves the spec as it was.
                width = Math.min(width, maxWidth);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
