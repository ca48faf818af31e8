/*
 * Progress bar that recolors its foreground on every setProgress call from two adjustable
 * boundaries, both inclusive. With the defaults, 33 takes the first color, 34 to 66 the second,
 * and 67 or more the third.
 */
package ora.lib.devicestatus.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welvelix.common.ui.view.HorizontalProgressBar;

public class ColorfulHorizontalProgressBar extends HorizontalProgressBar {
    public int mSecondaryBoundary = 33;
    public int mThirdBoundary = 66;

    public ColorfulHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF3F3F3);
    }

    @Override
    public void setProgress(int progress) {
        if (progress <= mSecondaryBoundary) {
            setForegroundColor(0xFF32A841);
        } else if (progress <= mThirdBoundary) {
            setForegroundColor(0xFFFFC200);
        } else {
            setForegroundColor(0xFFF54133);
        }

        super.setProgress(progress);
    }

    /**
     * Changing a boundary does not recolor the bar until the next setProgress call.
     */
    public void setSecondaryBoundary(int secondaryBoundary) {
        mSecondaryBoundary = secondaryBoundary;
    }

    public void setThirdBoundary(int thirdBoundary) {
        mThirdBoundary = thirdBoundary;
    }
}
