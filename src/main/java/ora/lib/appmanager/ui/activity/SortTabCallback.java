/*
 * Styles one sort tab in the app manager's tab strip. A selected tab gets bold, selected title
 * text and an icon for its fragment's sort direction; an unselected tab gets plain text and a
 * neutral order icon.
 */
package ora.lib.appmanager.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import app.ui.click2.SortTabHost;

import phone.clean.master.battery.antivirus.ora.R;

import ui.appmanager.AppListFragment;

public final class SortTabCallback extends AppManagerActivity.AbstractTabCallback {
    public final SortTabHost owner;
    public final TextView titleView;
    public final ImageView orderIcon;
    public SortTabCallback(SortTabHost owner, TextView titleView, ImageView orderIcon) {
        this.owner = owner;
        this.titleView = titleView;
        this.orderIcon = orderIcon;
    }

    @Override
    public final void onTabSelected(int index) {
        titleView.setSelected(true);
        titleView.getPaint().setFakeBoldText(true);
        // The tab index is the lookup key. If no fragment is found, the order icon keeps its
        // previous image.
        AppListFragment appListFragment = owner.activity.pagerAdapter.findFragmentByOrderType(index);
        if (appListFragment != null) {
            int resId = appListFragment.sortAscending ? R.drawable.ic_vector_order_asc : R.drawable.ic_vector_order_des;
            orderIcon.setImageResource(resId);
        }
    }

    @Override
    public final void onTabUnselected() {
        titleView.setSelected(false);
        titleView.getPaint().setFakeBoldText(false);
        orderIcon.setImageResource(R.drawable.ic_vector_order_unselected);
    }
}
