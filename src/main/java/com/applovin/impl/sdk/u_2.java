/*
 * The activity, a list position and a kind are fixed at construction. When the step runs, only
 * kind 4 acts; every other kind returns without effect.
 */
package com.applovin.impl.sdk;

import android.view.View;

import ora.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;

/**
 * A step posted to the tab manager's list once it is laid out; kind selects the branch.
 */
public final class u_2 implements Runnable {
    public final WebBrowserManageTabActivity activity;
    public final int position;
    public final int kind;

    public u_2(WebBrowserManageTabActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                // Brings the selected tab into view, then shows the list that was hidden for the
                // first fill.
                activity.tabsRecyclerView.scrollToPosition(position);
                // The list is made visible only after the scroll call, so it first appears at the
                // position rather than at the top.
                activity.tabsRecyclerView.setVisibility(View.VISIBLE);
                return;
            default:
        }
    }
}
