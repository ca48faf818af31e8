/*
 * Runnable that dispatches on kind. Kind 1 builds a debug toast from an AdRevenueInfo, kind 9
 * marks a bookmark for removal and reloads the list, and any other kind does nothing. target and
 * argument are untyped, so each kind needs the matching object types or the casts throw
 * ClassCastException.
 */
package callbacks;

import android.content.Context;
import android.widget.Toast;

import ads.AdRevenueInfo;
import app.analytics.AppContext;
import ora.lib.securebrowser.model.BookmarkInfo;
import ora.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import uiactions.UiActionRunnable;

/**
 * Background work a screen hands to a thread pool; kind tells which. Kind 9: removes a bookmark
 * (marked first, so it can be undone; WebUrlDeleteController deletes it after a delay), then
 * reloads the bookmark list without it. Kind 1 (on the main thread): the ad revenue debug toast.
 */
public final class ConfigStateCallbacks implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ConfigStateCallbacks(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            AdRevenueInfo info = (AdRevenueInfo) argument;
            // Falls back to the app-wide context when target is not a Context. When neither is
            // available, no toast is shown.
            Context context = target instanceof Context ? (Context) target : AppContext.context;
            if (context != null) {
                // The fields are joined with commas, the currency follows the revenue, and the
                // precision goes in parentheses.
                Toast.makeText(context, "ILRD: " + info.adType.getFormatName() + ", " + info.network + ", "
                        + info.revenue + " " + info.currency + " (" + info.precision + ")", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (kind == 9) {
            WebBrowserBookmarkPresenter presenter = (WebBrowserBookmarkPresenter) target;
            presenter.bookmarkManager.markRemove(((BookmarkInfo) argument).id);
            // run() is called directly, so the list reload happens on this same thread right after
            // the mark.
            new UiActionRunnable(presenter, 3).run();
        }
    }
}
