/*
 * View contract for a screen that shows a list of items and can be told to refresh.
 */
package app.browser.view;

import java.util.ArrayList;

import mvp.BaseView;

public interface BrowserListView extends BaseView {
    void showItems(ArrayList arrayList);

    void onRefresh();
}
