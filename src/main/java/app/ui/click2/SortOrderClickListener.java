/*
 * Handles a tap on one sort tab: tapping the tab already shown flips that page's sort direction,
 * re-sorts its items and swaps the arrow icon, while tapping any other tab only switches the pager
 * to it.
 */
package app.ui.click2;

import android.view.View;
import android.widget.ImageView;

import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ui.appmanager.AppListFragment;

import phone.clean.master.battery.antivirus.ora.R;

public final
class SortOrderClickListener
        implements
        View.OnClickListener
{
    public final SortTabHost adapter;
    /**
     * Tab index, which is also the pager page and the order type used to look up the fragment.
     */
    public final int position;
    public final ImageView orderIcon;

    public
    SortOrderClickListener (SortTabHost adObj, int pos, ImageView orderObj)
    {
        adapter = adObj;
        position = pos;
        orderIcon = orderObj;
    }

    @Override
    public final
    void onClick (View view)
    {
        AppManagerActivity activity = adapter.activity;
        int currentSel = activity.viewPager.getCurrentItem();
        int pos = position;
        if (currentSel == pos)
        {
            AppListFragment fragment = activity.pagerAdapter.findFragmentByOrderType(pos);
            // When no fragment is found, the click is ignored.
            if (fragment != null)
            {
                // Flipped before re-sorting, so the sort and the icon both use the new direction.
                fragment.sortAscending = !fragment.sortAscending;
                // Re-sorts the fragment's own current item list.
                fragment.applySortAndFilter(fragment.appItems);
                int imgResId = fragment.sortAscending ? R.drawable.ic_vector_order_asc : R.drawable.ic_vector_order_des;
                orderIcon.setImageResource(imgResId);
            }
        }
        else
        {
            activity.viewPager.setCurrentItem(pos);
        }
    }
}
