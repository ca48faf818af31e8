/*
 * A text view that switches between two sets of styling (text color, typeface style and
 * background) according to a selected flag. The style fields are plain public fields that
 * setIsSelected reads at the moment it is called, so they must be filled in first; changing them
 * later has no visible effect until the next setIsSelected.
 */
package app.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;

public final class SelectableTextView extends AppCompatTextView {

    public boolean selected;
    public int normalTextColor;
    public int selectedTextColor;
    public Drawable normalBackground;
    public Drawable selectedBackground;
    public int normalTypefaceStyle;
    public int selectedTypefaceStyle;
    public int cornerRadius;

    public SelectableTextView(Context context) {
        super(context, null, 0);

        this.selected = false;
    }

    public final boolean getIsSelected() {
        return this.selected;
    }

    public final void setIsSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            setTextColor(selectedTextColor);
            // Selecting keeps the current font family and only changes its style.
            setTypeface(getTypeface(), selectedTypefaceStyle);
            setBackground(selectedBackground);
        } else {
            setTextColor(normalTextColor);
            // A null typeface makes the view use the platform default face for this style, so any
            // custom family set earlier is dropped.
            setTypeface(null, normalTypefaceStyle);
            setBackground(normalBackground);
        }
    }

    public final void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

}
