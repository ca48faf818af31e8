/*
 * FrameLayout that caps its width at a maxWidth read from a dimension attribute. It does this by
 * replacing the parent's width spec with an exact one before measuring; a maxWidth of 0 disables
 * the cap.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.widget.AttrIds;

public class MaxWidthFrameLayout extends FrameLayout {

    public int maxWidth;

    public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        this.maxWidth = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.attrsPadding);
            // A dimension in pixels; 0 when the attribute is absent or attrs is null.
            this.maxWidth = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.maxWidth > 0) {
            int size = MeasureSpec.getSize(widthMeasureSpec);
            // A spec size of 0, common with UNSPECIFIED, is left alone so the cap never forces a
            // zero width.
            if (size > 0) {
                int width = Math.min(size, this.maxWidth);
                // The width becomes EXACTLY the smaller value whatever the parent's mode. For
                // example, 1080 with a 600 cap gives exactly 600, and 400 gives exactly 400.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
