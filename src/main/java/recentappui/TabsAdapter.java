/*
 * ViewPager2 adapter that maps each page position to the entry at the same index of a list. The
 * page count follows the list size.
 */
package recentappui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import tabs.TabEntry;

/**
 * Pages of the recent apps screen, one per tab entry, in the entries' order.
 */
public final class TabsAdapter extends FragmentStateAdapter {
    public final List<TabEntry> entries;

    public TabsAdapter(FragmentActivity activity, List<TabEntry> entries) {
        super(activity);
        // The list is kept, not copied. Changing it changes the pages, and the adapter must then
        // be told through its notify methods.
        this.entries = entries;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment the entry already holds rather than building a new one.
        return entries.get(position).fragment;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
