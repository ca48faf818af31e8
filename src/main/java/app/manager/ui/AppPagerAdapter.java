/*
 * Supplies a ViewPager2 with four AppListFragment pages, one per order type 0–3, passing each page
 * its order type and sort direction as arguments. The lookup methods keep no record of the pages
 * they create. Instead they scan the activity's FragmentManager for AppListFragment instances, so
 * they find only pages that are currently added. updateVisibility walks those pages and shows or
 * hides each page's actionView to match the host activity's isActionViewShown.
 */
package app.manager.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import host.AppListHost;
import ui.appmanager.AppListFragment;

import java.util.ArrayList;
import java.util.List;

public final class AppPagerAdapter extends FragmentStateAdapter {
    public final FragmentManager fragmentManager;

    /**
     * Position i maps to orderTypes[i], and getItemCount returns its length, so adding an entry
     * adds a page.
     */
    public static final int[] orderTypes = new int[]{0, 1, 2, 3};

    public AppPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        int orderType = orderTypes[position];
        // Only order type 0 sorts ascending; types 1, 2 and 3 sort descending.
        boolean isAsc = orderType == 0;
        Fragment fragment = new AppListFragment();
        Bundle args = new Bundle();
        args.putInt("order_type", orderType);
        args.putBoolean("is_sort_asc", isAsc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return orderTypes.length;
    }

    @Nullable
    public AppListFragment findFragmentByOrderType(int orderType) {
        // An order type outside 0–3 becomes -1, so it matches only a fragment whose orderType is
        // -1. The first match in FragmentManager order wins, and null is returned when no page
        // matches or it has not been added yet.
        switch (orderType) {
            case 0:
                orderType = 0;
                break;
            case 1:
                orderType = 1;
                break;
            case 2:
                orderType = 2;
                break;
            case 3:
                orderType = 3;
                break;
            default:
                orderType = -1;
        }
        List<Fragment> fragments = this.fragmentManager.getFragments();
        for (Fragment f : fragments) {
            if (f instanceof AppListFragment) {
                AppListFragment appListFragment = (AppListFragment) f;
                if (appListFragment.orderType == orderType) {
                    return appListFragment;
                }
            }
        }

        return null;
    }

    /**
     * Returns every AppListFragment in the activity's FragmentManager, whether or not this adapter
     * created it; the list is empty when none are added.
     */
    public ArrayList<AppListFragment> getSortFragments() {
        ArrayList<AppListFragment> appListFragments = new ArrayList<>();

        List<Fragment> fragments = this.fragmentManager.getFragments();
        for (Fragment f : fragments) {
            if (f instanceof AppListFragment) {
                appListFragments.add((AppListFragment) f);
            }
        }
        return appListFragments;
    }

    /**
     * Keeps each page's viewState.visible in step with the visibility actually set on its
     * actionView. Pages not hosted by an AppListHost are skipped.
     */
    public void updateVisibility() {
        for (AppListFragment fragment : this.getSortFragments()) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof AppListHost) {
                AppListHost appListHost = (AppListHost) activity;
                boolean visible = appListHost.isActionViewShown();
                View view = fragment.actionView;
                // A page whose actionView is not yet set keeps its previous viewState.
                if (view == null) {
                    continue;
                }
                if (visible) {
                    fragment.viewState.visible = true;
                    view.setVisibility(View.VISIBLE);
                } else {
                    fragment.viewState.visible = false;
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
}
