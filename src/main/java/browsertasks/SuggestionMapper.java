/*
 * Serves as an RxJava Function in the address-bar suggestion chain. Each typed string is passed to
 * the presenter's urlStore history search, and the resulting list flows downstream.
 */
package browsertasks;

import java.util.List;

import app.tabs.TabSnapshot;
import io.reactivex.functions.Function;
import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

/**
 * Maps the text typed in the address bar to the history entries whose URL contains it, newest
 * first.
 */
public final class SuggestionMapper implements Function<String, List<TabSnapshot>> {
    public final WebBrowserEditUrlPresenter presenter;
    public final int type;

    public SuggestionMapper(WebBrowserEditUrlPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public List<TabSnapshot> apply(String query) {
        // A null query is turned into the empty string, so the search always receives a string.
        return presenter.urlStore.searchHistory(query == null ? "" : query);
    }
}
