/*
 * Pager title listener for one tab's TextView. Selection switches it to bold primary colour, and
 * deselection switches it back to normal weight and grey.
 */
package callback;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Styles a tab's title: bold in the primary colour while its page is selected, plain grey
 * otherwise.
 */
public final class TabTitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    public final TextView titleView;

    public TabTitleChangeListener(TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The colour is resolved through the view's own context, so it follows that context's
        // theme and resources.
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.colorPrimary));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // A literal colour, so it does not change with the theme or resources, unlike the selected
        // colour.
        titleView.setTextColor(0xFF9E9E9E);
        titleView.setTypeface(Typeface.DEFAULT);
    }
}
