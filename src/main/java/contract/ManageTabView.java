/*
 * Declares the tab list screen's view calls; showTabs is a default that forwards to updateTabs, so
 * implementers write only updateTabs, and closes are reported one tab at a time or as a count.
 */
package contract;

import android.content.Context;

import java.util.ArrayList;

import app.tabs.BrowserTab;
import mvp.BaseView;

/**
 * The tab list screen as its presenter sees it.
 */
public interface ManageTabView extends BaseView {
    Context getContext();

    /** Shows the tabs (BrowserTab items) with the current one marked. */
    void updateTabs(long selectedId, ArrayList tabs);

    default void showTabs(long selectedId, ArrayList tabs) {
        updateTabs(selectedId, tabs);
    }

    void showTabClosed(BrowserTab browserTab);

    void showTabsClosed(int count);
}
