/*
 * Declares the URL entry screen's presenter calls: typed text feeds history suggestions, a history
 * entry can be deleted by id with the query run again, clipboard text can be pasted or cleared,
 * and the chosen URL opens in the current tab.
 */
package contract;

import app.tabs.TabSnapshot;
import mvp.Presenter;

/**
 * The presenter of the screen where a URL or search is typed: it suggests matching history
 * entries and opens what was chosen in the current tab.
 */
public interface EditUrlPresenter extends Presenter {
    void pasteFromClipboard();

    /** The typed text, for history suggestions. */
    void emitUrl(String url);

    void clearClipboard();

    /** Deletes the history entry, then suggests again for the query. */
    void processUrl(long historyId, String query);

    /** Opens the URL in the current tab. */
    void suggestUrl(String url);

    /**
     * Stops turning typed text into history suggestions.
     */
    void stopSuggestions();

    void clearClipboardUrl();

    /**
     * Takes the query so the suggestions can be rebuilt for it once the entry is gone, as
     * processUrl does.
     */
    void deleteHistory(long historyId, String query);

    void openUrl(String url);

    void emitHistoryEntry(TabSnapshot entry, String query);

    void emitPaste(String text);

    void emitSetAsDisplayUrl(String url);
}
