/*
 * Pushes one snapshot of tab state into the browser tab view: the enabled state, the tab count and
 * the text zoom saved in the secure_browser preferences. Nothing happens if the view or its
 * context is gone.
 */
package app.browser.task;

import android.content.Context;
import android.content.SharedPreferences;

import contract.BrowserTabView;
import app.analytics.Logger2;
import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

public final class TabStateApplier implements Runnable {
    public final boolean enabled;
    public final WebBrowserTabPresenter presenter;
    /**
     * Captured when the task is created, so the count shown is the one from that moment, not when
     * run executes.
     */
    public final int tabCount;

    public TabStateApplier(WebBrowserTabPresenter webBrowserTabPresenter, boolean enabled, int tabCount) {
        this.presenter = webBrowserTabPresenter;
        this.enabled = enabled;
        this.tabCount = tabCount;
    }

    @Override
    public final void run() {
        WebBrowserTabPresenter webBrowserTabPresenter = this.presenter;
        Logger2 logger2 = WebBrowserTabPresenter.LOGGER;
        BrowserTabView browserTabView = (BrowserTabView) webBrowserTabPresenter.view;
        if (browserTabView != null) {
            Context context = browserTabView.getContext();
            if (context != null) {
                browserTabView.updateState(this.enabled);
                browserTabView.showTabCount(this.tabCount);
                // Mode 0 opens the preferences as private to the app.
                SharedPreferences sharedPreferences = context.getSharedPreferences("secure_browser", 0);
                // 100 is used both when the preferences object is null and when web_text_zoom was
                // never saved; for example, a stored 150 replaces it.
                int textZoom = 100;
                if (sharedPreferences != null) {
                    textZoom = sharedPreferences.getInt("web_text_zoom", 100);
                }
                browserTabView.setTextZoom(textZoom);
            }
        }
    }
}
