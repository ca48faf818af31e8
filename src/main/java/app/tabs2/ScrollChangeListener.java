/*
 * Reacts to scrolling of a CleanFragment's content. Once scrollY passes 10dp the bar becomes
 * visible; otherwise it turns invisible but keeps its space. Past 100dp the fragment's side
 * message view hides; otherwise it shows.
 */
package app.tabs2;

import android.view.View;

import app.foreground.DimensionUtils;

public final class ScrollChangeListener implements View.OnScrollChangeListener {

    public final CleanFragment owner;
    public final View bar;

    public ScrollChangeListener(CleanFragment owner, View bar) {
        this.owner = owner;
        this.bar = bar;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CleanFragment fragment = this.owner;
        View barView = this.bar;
        // Skips everything while the fragment has no context, as when it is not attached.
        if (fragment.getContext() != null) {
            int visibility;
            if (scrollY > DimensionUtils.dpToPx(10.0F)) {
                visibility = 0;
            } else {
                visibility = 4;
            }

            barView.setVisibility(visibility);
            if (scrollY > DimensionUtils.dpToPx(100.0F)) {
                fragment.sideMessageView.hide();
            } else {
                fragment.sideMessageView.show();
            }
        }

    }
}
