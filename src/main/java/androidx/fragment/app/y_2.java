/*
 * Consumer bound to the big-files screen that applies a pick from one filter popup to the
 * activity's fields, its label and its adapter in one step.
 */
package androidx.fragment.app;

import androidx.core.util.Pair;

import ora.lib.elvifen.ui.activity.ElviFenMainActivity;
import util.function.Consumer2;

/**
 * Receives the key picked in the type filter popup of the big-files screen; kind selects the
 * filter (1: file type).
 */
public final class y_2 implements Consumer2<Integer> {
    public final ElviFenMainActivity activity;
    public final int kind;

    public y_2(ElviFenMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Integer selectedIndex) {
        // Any other kind drops the pick without touching the screen.
        if (kind != 1) {
            return;
        }
        // The type filter. Its pick is kept in selectedTimeIndex, which the type popup shows as
        // its current choice; the list is filtered by the picked category at once.
        ElviFenMainActivity activity = this.activity;
        ElviFenMainActivity.LOG.log("==> onTypeCategorySelected: " + selectedIndex);
        // Clears the open popup marker, since the pick closes the popup.
        activity.openPopupId = -1;
        activity.selectedTimeIndex = selectedIndex;
        // Every option whose key equals the pick sets the label; with no match the label keeps its
        // old text.
        for (Pair<Integer, Integer> option : activity.typeOptions) {
            if (option.first.equals(selectedIndex)) {
                activity.typeTextView.setText(option.second);
            }
        }
        // Filtering goes straight to the adapter, not through the presenter.
        activity.adapter.filterByCategory(selectedIndex);
    }
}
