/*
 * Handles a click by acting on target according to type; only type 3 does anything.
 */
package selection;

import android.view.View;

import phone.master.ui.view.NetworkResultsView;

/**
 * Click on one of two choices that select what a view shows; type tells which.
 * Type 3: the mobile-data tab of the network results, which then lists mobile traffic.
 */
public final class SelectClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public SelectClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Clicks with any other type are ignored.
        if (type == 3) {
            // With type 3, target must be a NetworkResultsView, or the cast throws.
            NetworkResultsView resultsView = (NetworkResultsView) target;
            // Only switches when Wi-Fi is selected; a click while mobile is already selected does
            // nothing.
            if (!resultsView.mobileSelected) {
                resultsView.selectMobile();
            }
        }
    }
}
