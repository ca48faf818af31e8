/*
 * Consumer bound to the big-files screen. A pick from the size popup updates the activity's stored
 * index and label, then asks the presenter to filter with the two stored indexes.
 */
package androidx.fragment.app;

import androidx.core.util.Pair;

import bigfilescontract.ElviFenPresenter;
import ora.lib.elvifen.ui.activity.ElviFenMainActivity;
import util.function.Consumer2;

/**
 * Receives the key picked in a filter popup of the big-files screen; kind selects the filter.
 */
public final class z_2 implements Consumer2<Integer> {
    public final ElviFenMainActivity activity;
    public final int kind;

    public z_2(ElviFenMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Integer selectedIndex) {
        // Only kind 1 acts; any other kind ignores the pick.
        switch (this.kind) {
            case 1: {
                // The size filter. Its pick is kept in selectedTypeIndex, which the size popup shows
                // as its current choice and applyFilters takes as its first argument.
                ElviFenMainActivity activity = this.activity;
                ElviFenMainActivity.LOG.log("==> onSizeCategorySelected: " + selectedIndex);
                // Clears the open popup marker, since the pick closes the popup.
                activity.openPopupId = -1;
                activity.selectedTypeIndex = selectedIndex;
                // option.second goes to setText as an int, so it is a string resource id. Example:
                // pick 2 with option (2, r) sets the label to resource r; a pick that no option
                // has leaves the label unchanged.
                for (Pair<Integer, Integer> option : activity.sizeOptions) {
                    if (option.first.equals(selectedIndex)) {
                        activity.sizeTextView.setText(option.second);
                    }
                }
                ElviFenPresenter presenter = (ElviFenPresenter) activity.presenterDelegate.getPresenter();
                // selectedSizeIndex is passed as it stands; this pick changes only the first
                // argument.
                presenter.applyFilters(activity.selectedTypeIndex, activity.selectedSizeIndex);
                return;
            }
            default:
        }
    }
}
