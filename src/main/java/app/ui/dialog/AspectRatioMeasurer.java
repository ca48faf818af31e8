package app.ui.dialog;

import android.view.View;

public final class AspectRatioMeasurer {

    /**
     * Returns exact measure specs that fit the available size while keeping the
     * desired width/height ratio; the given specs are returned unchanged when the
     * ratio or the available size is unknown.
     */
    public static int[] measureWithAspectRatio(int widthSpec, int heightSpec, int desiredWidth, int desiredHeight) {
        if (desiredWidth <= 0 || desiredHeight <= 0) {
            return new int[]{widthSpec, heightSpec};
        }

        // A size of 0, as with UNSPECIFIED, counts as undefined.
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        boolean widthDefined = width > 0;
        boolean heightDefined = height > 0;

        if (!widthDefined && !heightDefined) {
            return new int[]{widthSpec, heightSpec};
        }

        // Height the full width would need, e.g. width 300 at 4:3 needs 225.
        int adjustedHeight = width * desiredHeight / desiredWidth;
        // Width is fitted to the height instead when width is unknown or the ratio-correct height
        // would overflow.
        if (!widthDefined || (heightDefined && adjustedHeight > height)) {
            width = height * desiredWidth / desiredHeight;
        } else {
            height = adjustedHeight;
        }

        return new int[]{
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        };
    }
}
