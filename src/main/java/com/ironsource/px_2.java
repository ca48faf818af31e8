/*
 * Kind 1 updates the tab manager's view and closes it, and kind 2 loads swipe-clean albums and
 * posts them back through the presenter's handler. The long value means something different per
 * kind: in kind 1 it is the tab id passed to the view, and in kind 2 it is a wall-clock start time
 * that decides how long the thread sleeps.
 */
package com.ironsource;

import android.app.Activity;
import android.os.SystemClock;

import java.util.List;

import contract.ManageTabView;
import ora.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;
import ora.lib.swipeclean.ui.activity.SwipeCleanMainActivity;
import ora.lib.swipeclean.ui.presenter.SwipeCleanMainPresenter;
import screenshot.model.Album;

/**
 * The app's shared runnable for a target and a long value: the kind picks the job.
 */
public final class px_2 implements Runnable {
    /** The albums' loading view stays up at least this long, so it doesn't flash. */
    private static final long MIN_LOADING_MILLIS = 500L;

    public final int kind;
    public final Object target;
    public final long value;

    public px_2(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // A new tab was added, or a tab chosen, as the current one: show it in the list, then
                // go back to the browser, which opens the current tab.
                WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) target;
                // A detached view ends the step, and the activity is then not finished either.
                ManageTabView view = (ManageTabView) presenter.view;
                if (view == null) {
                    return;
                }
                view.showTabs(value, presenter.tabManager.getTabs());
                // The view's context is finished only when it is an Activity; any other context
                // leaves the screen open.
                if (view.getContext() instanceof Activity) {
                    ((Activity) view.getContext()).finish();
                }
                return;
            }
            case 2: {
                // Loads the albums on this pool thread; value is when the load was asked for.
                SwipeCleanMainPresenter presenter = (SwipeCleanMainPresenter) target;
                List<Album> albums = presenter.albumManager.loadAlbums();
                // For example, a load asked for at T that ends at T+120 ms gives elapsed 120, so
                // the thread sleeps 380 ms; a load of 500 ms or more posts at once. Both ends use
                // currentTimeMillis, so the caller must pass that clock too.
                long elapsed = System.currentTimeMillis() - value;
                if (elapsed < MIN_LOADING_MILLIS) {
                    SystemClock.sleep(MIN_LOADING_MILLIS - elapsed);
                }
                // The view is read inside the posted block, on the handler's thread, so a screen
                // detached during loading gets nothing.
                presenter.handler.post(() -> {
                    Object view = presenter.view;
                    if (view instanceof SwipeCleanMainActivity) {
                        ((SwipeCleanMainActivity) view).showAlbums(albums);
                    }
                });
                return;
            }
            default:
        }
    }
}
