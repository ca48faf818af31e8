/*
 * Handles the select-all switch on the AlvaVel main screen. Checking it calls the adapter's
 * selectAllExceptBest. Unchecking empties each cluster's selection directly on the adapter.
 */
package alvavel;

import android.widget.CompoundButton;

import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;

import model.PhotoCluster;

import alvavel.ui.adapter.AlvaVelAdapter;

public final class AlvaVelCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AlvaVelMainActivity activity;

    public AlvaVelCheckedListener(AlvaVelMainActivity alvaVelMainActivity) {
        activity = alvaVelMainActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean selectAll) {
        AlvaVelMainActivity mainActivity = activity;
        if (selectAll) {
            mainActivity.photoAdapter.selectAllExceptBest();
        } else {
            // Clear the selection of every cluster and reset the totals
            AlvaVelAdapter photoAdapter = mainActivity.photoAdapter;
            int size = photoAdapter.items.size();
            for (int i = 0; i < size; i++) {
                ((PhotoCluster) photoAdapter.getGroup(i)).selectedPhotos.clear();
            }
            // The totals are reset by hand to match the emptied sets before the list and selection
            // listeners are notified.
            photoAdapter.selectedCount = 0;
            photoAdapter.selectedSize = 0L;
            photoAdapter.notifyDataSetChanged();
            photoAdapter.notifySelectionChanged();
        }
    }
}
