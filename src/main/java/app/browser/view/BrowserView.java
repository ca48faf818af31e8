/*
 * View contract for the browser history list: it supplies a context and receives history
 * snapshots, item moves, clear requests and refresh requests.
 */
package app.browser.view;

import android.content.Context;

import java.util.List;

import app.tabs.TabSnapshot;
import mvp.BaseView;

public interface BrowserView extends BaseView {
    Context getContext();
    void showHistory(List<TabSnapshot> list);
    void notifyItemMoved(int i, int i2);

    void clearItems();

    void refresh();
}
