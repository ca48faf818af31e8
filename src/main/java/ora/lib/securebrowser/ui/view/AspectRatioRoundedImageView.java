/*
 * Image view with rounded corners whose measured size is adjusted by a width-to-height ratio read
 * from XML attributes. The constructor stores both ratio parts, and onMeasure hands them with the
 * parent's specs to AspectRatioMeasurer before the normal rounded-image measurement runs.
 */
package ora.lib.securebrowser.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import app.ui.dialog.AspectRatioMeasurer;

import eventbus.AttributeIds;

public class AspectRatioRoundedImageView extends RoundedImageView {

    public int aspectRatioWidth;
    public int aspectRatioHeight;

    public AspectRatioRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        aspectRatioWidth = 0;
        aspectRatioHeight = 0;

        if (context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttributeIds.sectionAttrs);
            // Index 1 of the styled array holds the width part and index 0 the height part; a
            // missing attribute, or no attribute set at all, leaves 0.
            aspectRatioWidth = typedArray.getInteger(1, 0);
            aspectRatioHeight = typedArray.getInteger(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] newMeasures = AspectRatioMeasurer.measureWithAspectRatio(
                widthMeasureSpec, heightMeasureSpec, aspectRatioWidth, aspectRatioHeight);
        super.onMeasure(newMeasures[0], newMeasures[1]);
    }
}
