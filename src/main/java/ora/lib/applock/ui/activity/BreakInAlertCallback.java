/*
 * Updates the break-in alert list's toolbar each time the adapter reports a new selection map: the
 * count text, the delete button's tint and clickability, and the select-all checkbox.
 */
package ora.lib.applock.ui.activity;

import applock.ui.adapter.BreakInAlertListener;

import java.util.HashMap;

import applock.ui.adapter.BreakInAlertAdapter;

import ads.util.AdUtils;

import phone.clean.master.battery.antivirus.ora.R;

public final class BreakInAlertCallback implements BreakInAlertListener {
    public final BreakInAlertListActivity activity;

    public BreakInAlertCallback(BreakInAlertListActivity breakInAlertListActivity) {
        this.activity = breakInAlertListActivity;
    }

    @Override
    public final void onSelectionChanged(HashMap hashMap) {
        // An empty map blanks the count, masks the delete button and disables it. Otherwise the
        // button gets a fixed tint and the count shows the map size; for example, three selected
        // entries format title_selected_count with 3.
        boolean isEmpty = AdUtils.isEmptyMap(hashMap);
        BreakInAlertListActivity breakInAlertListActivity = this.activity;
        if (isEmpty) {
            breakInAlertListActivity.selectedCountText.setText("");
            breakInAlertListActivity.deleteButton.setColorFilter(BreakInAlertListActivity.MASK_COLOR);
            breakInAlertListActivity.deleteButton.setClickable(false);
        } else {
            breakInAlertListActivity.deleteButton.setColorFilter(-16777216);
            breakInAlertListActivity.deleteButton.setClickable(true);
            breakInAlertListActivity.selectedCountText.setText(breakInAlertListActivity.getString(R.string.title_selected_count, new Object[]{Integer.valueOf(hashMap.size())}));
        }
        // State 1 only when the selection size equals the adapter's item count, for example 5 of
        // 5, which includes an empty map over an empty list. Any other count gives state 2.
        if (hashMap.size() == breakInAlertListActivity.adapter.getItemCount()) {
            breakInAlertListActivity.selectCheckBox.setCheckState(1);
        } else {
            breakInAlertListActivity.selectCheckBox.setCheckState(2);
        }
    }
}
