/*
 * Captures the arguments for opening a tab so that they can be handed to the presenter later, when
 * run is called.
 */
package browserbase;

import android.os.Message;

import contract.WebBrowserPresenterApi;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

/**
 * Runs when the new-tab animation ends: the tab is then opened from fromTabId, with the URL or
 * the opener message of a new window.
 */
public final class NewTabAnimationCallback implements Runnable {
    public final WebBrowserActivity activity;
    public final long fromTabId;
    public final String url;
    public final Message message;

    public NewTabAnimationCallback(WebBrowserActivity activity, long fromTabId, String url, Message message) {
        this.activity = activity;
        this.fromTabId = fromTabId;
        this.url = url;
        this.message = message;
    }

    @Override
    public void run() {
        // The presenter is fetched at run time rather than at construction, so a screen whose
        // presenter was dropped during the animation does nothing. url and message are passed on
        // unchecked.
        WebBrowserPresenterApi presenter = (WebBrowserPresenterApi) activity.presenterProvider.get();
        if (presenter != null) {
            presenter.handleMessage(fromTabId, message, url);
        }
    }
}
