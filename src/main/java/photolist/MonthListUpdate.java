/*
 * Carries the presenter and the results of a location removal, and is run later on whatever thread
 * it is posted to. It reads the presenter's current view at that moment rather than keeping one.
 */
package photolist;

import java.util.List;

import ora.lib.garvevel.ui.presenter.GarveVelMainPresenter;
import photoprivacycontract.GarveVelMainView;

/**
 * Shows the photos grouped by month on the presenter's view, on the thread it is posted to; a
 * view dropped meanwhile gets nothing. The total and safe counts travel with the groups.
 */
public final class MonthListUpdate implements Runnable {
    public final GarveVelMainPresenter presenter;
    /**
     * Typed loosely and cast when shown, so its elements must be PhotoGroup for the view.
     */
    public final List<?> groups;
    public final int totalCount;
    public final int safeCount;

    public MonthListUpdate(GarveVelMainPresenter presenter, List<?> groups, int totalCount, int safeCount) {
        this.presenter = presenter;
        this.groups = groups;
        this.totalCount = totalCount;
        this.safeCount = safeCount;
    }

    @Override
    public void run() {
        GarveVelMainView view = (GarveVelMainView) presenter.getView();
        // A null view skips all three calls, including the loading dialog's dismissal.
        if (view != null) {
            // The loading dialog of the removal goes, its result shows, then the new list.
            view.dismissLoadingDialog();
            view.showLocationRemovalResult(totalCount, safeCount);
            view.showHistory((List) groups);
        }
    }
}
