/*
 * Handles long presses on the browser bottom bar. A long press on its bookmark button tells the
 * hosting activity that the tab was dismissed and logs an analytics event; presses on any other
 * view are left unhandled.
 */
package app.browser2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import web.browser.tab.BrowserTabFragment;

import analytics.AnalyticsTracker;

import ora.lib.securebrowser.ui.view.BrowserBottomBar;

public final class BrowserBarLongClickListener implements View.OnLongClickListener {
    public final BrowserBottomBar bottomBar;

    public BrowserBarLongClickListener(BrowserBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override public final boolean onLongClick(View view) {
        BrowserBottomBar bottomBar = this.bottomBar;
        if (view == bottomBar.bookmarkButton) {
            // The cast assumes the bar's listener is the tab fragment's action handler; any other
            // listener type throws ClassCastException.
            BrowserTabFragment.BottomBarActionHandler bottomBarActionHandler = (BrowserTabFragment.BottomBarActionHandler) bottomBar.listener;
            FragmentActivity activity = bottomBarActionHandler.browserTabFragment.getActivity();
            if (activity instanceof BrowserTabFragment.BrowserTabHost) {
                ((BrowserTabFragment.BrowserTabHost) activity).onTabDismissed();
                AnalyticsTracker.getInstance().logEvent("long_click_browser_bookmark", null);
            }
            // Returns true for the bookmark button even when the activity is not a tab host, so
            // the press is consumed without a host call.
            return true;
        }
        return false;
    }
}
