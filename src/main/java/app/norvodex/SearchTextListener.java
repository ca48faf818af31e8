/*
 * Search listener for the settings screen's title bar. Each text change is logged, stored on the
 * activity as the current search text, and passed to the adapter's filter. Closing the search does
 * nothing.
 */
package app.norvodex;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.telsara.ui.activity.TelsaRaSettingsActivity;

final public class SearchTextListener implements TitleBar.SearchListener {
    public final TelsaRaSettingsActivity activity;

    public SearchTextListener(TelsaRaSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchTextChanged(String keyword) {
        android.support.v4.media.a_2.u("onSearchTextChanged: ",keyword,TelsaRaSettingsActivity.LOG);
        activity.searchText = keyword;
        activity.adapter.filter.filter(keyword);
    }

    @Override
    public void onSearchClosed() {

    }
}
