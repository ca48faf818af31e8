/*
 * Shows the title-bar divider once the tools tab is scrolled past 10 dp, and otherwise sets it
 * INVISIBLE so it keeps its layout space. Events that arrive while the fragment has no context are
 * ignored.
 */
package app.tabs2;

import android.view.View;

import app.foreground.DimensionUtils;


public final class MoreScrollListener implements View.OnScrollChangeListener {

    public final MoreFragment moreFragment;
    public final View divider;

    public MoreScrollListener(MoreFragment moreFragment, View divider) {
        this.moreFragment = moreFragment;
        this.divider = divider;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int flag = MoreFragment.DEFAULT_FLAG;
        if (moreFragment.getContext() == null) {
            return;
        }

        // For example, if 10 dp is 30 px, a scrollY of 31 shows the divider and 30 hides it.
        divider.setVisibility(scrollY > DimensionUtils.dpToPx(10) ? View.VISIBLE : View.INVISIBLE);
    }
}
