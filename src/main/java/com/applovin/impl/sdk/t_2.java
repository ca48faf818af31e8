/*
 * Each emission of the observed list refills the fragment's list in full and sums the two counts
 * over the new items. The total is then the sum of both counts. The tab redraw runs last.
 */
package com.applovin.impl.sdk;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.List;

import app.brinelia.RecentAppLaunchFragment;
import app.cache.key.VersionedCacheKey;

/**
 * Observer of the recent-apps launch list: keeps the list on the fragment, shows the total,
 * foreground and background launch counts in the header, and rebuilds the selected tab.
 */
public final class t_2 implements Observer<List<VersionedCacheKey>> {
    public final RecentAppLaunchFragment fragment;
    public final TextView totalView;
    public final TextView foregroundView;
    public final TextView backgroundView;

    public t_2(RecentAppLaunchFragment fragment, TextView totalView, TextView foregroundView, TextView backgroundView) {
        this.fragment = fragment;
        this.totalView = totalView;
        this.foregroundView = foregroundView;
        this.backgroundView = backgroundView;
    }

    @Override
    public final void onChanged(List<VersionedCacheKey> apps) {
        // The list is cleared even when apps is null, so a null emission empties it and all three
        // views show 0.
        fragment.appList.clear();
        int foreground = 0;
        int background = 0;
        if (apps != null) {
            fragment.appList.addAll(apps);
            // width holds an app's foreground launches, height its background launches.
            for (VersionedCacheKey app : apps) {
                foreground += app.width;
                background += app.height;
            }
        }
        // For example, two apps with 3/1 and 2/4 launches give foreground 5, background 5 and a
        // total of 10.
        totalView.setText(String.valueOf(foreground + background));
        foregroundView.setText(String.valueOf(foreground));
        backgroundView.setText(String.valueOf(background));
        // Runs after appList is refilled, so the redraw of the current tab sees the new items.
        fragment.selectTab(fragment.selectedTab);
    }
}
