/*
 * Builds a horizontal row of four ScanView2 items, each with its own icon and an equal share of
 * the width. getItemView returns an item by position in the order the items were added: 0 privacy,
 * 1 virus, 2 malware and 3 file.
 */
package ora.lib.antivirus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import phone.clean.master.battery.antivirus.ora.R;

import belderen.ScanView2;

public class ScanView extends LinearLayout {
    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(HORIZONTAL);

        // A width of 0 with weight 1 splits the row into four equal parts; the same params object
        // is passed for all four children.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);

        ScanView2 privacyView = new ScanView2(context);
        privacyView.iconView.setImageResource(R.drawable.ic_vector_privacy);

        ScanView2 virusView = new ScanView2(context);
        virusView.iconView.setImageResource(R.drawable.ic_vector_virus);

        ScanView2 malwareView = new ScanView2(context);
        malwareView.iconView.setImageResource(R.drawable.ic_vector_malware);

        ScanView2 fileView = new ScanView2(context);
        fileView.iconView.setImageResource(R.drawable.ic_vector_file);

        addView(privacyView, layoutParams);
        addView(virusView, layoutParams);
        addView(malwareView, layoutParams);
        addView(fileView, layoutParams);
    }

    public final ScanView2 getItemView(int index) {
        // Only the upper bound is checked. For example, index 4 with four children throws, while a
        // negative index goes on to getChildAt, which returns null.
        if (index >= getChildCount()) {
            throw new IllegalArgumentException("index out of range, index: " + index + ", childCount: " + getChildCount());
        }

        return (ScanView2) getChildAt(index);
    }
}
