/*
 * Adds to BaseView a way for the presenter to get the screen's Context.
 */
package recentappcontract;

import android.content.Context;

import mvp.BaseView;

/**
 * The recent apps screen as its presenter sees it.
 */
public interface RecentAppView extends BaseView {
    Context getContext();
}
