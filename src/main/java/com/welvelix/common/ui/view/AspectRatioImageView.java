/*
 * Image view whose measure specs are recomputed by AspectRatioMeasurer from a width ratio and a
 * height ratio read from styled attributes.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.dialog.AspectRatioMeasurer;
import app.ui.widget.AttrIds;

public class AspectRatioImageView extends AppCompatImageView {

    public int ratioWidth;
    public int ratioHeight;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ratioWidth = 0;
        ratioHeight = 0;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.attrsBorder);

            // The width ratio comes from index 1 and the height ratio from index 0; both stay 0
            // when the attribute or the whole attrs set is absent.
            ratioWidth = typedArray.getInteger(1, 0);
            ratioHeight = typedArray.getInteger(0, 0);

            typedArray.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first element of the result is used as the width spec and the second as the height
        // spec, in place of the parent's.
        int[] arr = AspectRatioMeasurer.measureWithAspectRatio(widthMeasureSpec, heightMeasureSpec, ratioWidth, ratioHeight);
        super.onMeasure(arr[0], arr[1]);
    }
}
