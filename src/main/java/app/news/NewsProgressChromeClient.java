/*
 * Mirrors a WebView's load progress into the NewsActivity progress bar, and when loading completes
 * it hides the bar and stops the swipe-refresh spinner. It reads the activity's views directly on
 * every progress callback. If the activity has no bar assigned, the callbacks change nothing.
 */
package app.news;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ora.lib.news.ui.activity.NewsActivity;

/**
 * Shows the news page's load progress in the screen's progress bar and ends pull-to-refresh once
 * the page has loaded.
 */
public final class NewsProgressChromeClient extends WebChromeClient {
    public final NewsActivity activity;
    public final Context context;

    public NewsProgressChromeClient(NewsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // A finishing activity or a missing bar ends the callback early, so no view is touched
        // during teardown; a null refresh layout is handled separately below.
        if (activity.isFinishing() || activity.progressBar == null) {
            return;
        }
        activity.progressBar.setProgress(newProgress);
        // Progress runs from 0 to 100, so 100 means loaded; a later load that reports, say, 30
        // makes the bar visible again through the else branch.
        if (newProgress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
            if (activity.swipeRefreshLayout != null) {
                activity.swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
