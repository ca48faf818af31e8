/*
 * FrameLayout for one tab whose child views are public fields assigned from outside after
 * inflation; each setter checks its field for null before using it.
 */
package widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Custom view of one tab: an icon over a title, with room for a red dot, a bubble and a custom
 * icon. The views are found by the activity after it inflates the tab layout into this view.
 */
public class TabItemView extends FrameLayout {
    /**
     * All six fields start out null and are filled in by whoever inflates the tab layout; the
     * setters here use only icon and titleText.
     */
    public ImageView icon;
    public View iconLayout;
    public TextView titleText;
    public View textContainer;
    public FrameLayout topEndContainer;
    public FrameLayout customIconContainer;

    public TabItemView(Context context) {
        super(context);
    }

    public void setTitleText(String title) {
        // A call made before the field is assigned is silently dropped, so assign the views before
        // styling the tab.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setTitleTextColor(int color) {
        if (titleText != null) {
            titleText.setTextColor(color);
        }
    }

    public void setIcon(int resId) {
        if (icon != null) {
            icon.setImageResource(resId);
        }
    }

    public void setIconColorFilter(int color) {
        if (icon != null) {
            // SRC_IN keeps the icon's alpha shape and paints it entirely in the given colour, so
            // one drawable can be recoloured freely.
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
