/*
 * Lets a screen implement only the calls it needs, because every method has a default.
 * showSuggestions and showClipboardUrl forward to showHistory and setHighlightedUrl, so overriding
 * those two serves both names. The raw list is passed on unchecked, so it must hold TabSnapshot
 * items.
 */
package browsercontract;

import app.tabs.TabSnapshot;
import java.util.List;
import mvp.BaseView;

/**
 * The browser address editing screen, as its presenter drives it.
 * The screens that show it implement what they show; each step has a default that does nothing,
 * but for the presenter's names of steps the screen implements under other names.
 */
public interface EditUrlView extends BaseView {
    default void showHistory(List<TabSnapshot> entryList) {}
    default void setHighlightedUrl(String string) {}
    default void onActionComplete() {}
    /** The history entries that match the typed text: shown as the history list. */
    @SuppressWarnings("unchecked")
    default void showSuggestions(java.util.List suggestions) { showHistory(suggestions); }
    /** A URL on the clipboard, offered at the top of the list; null takes it away. */
    default void showClipboardUrl(String url) { setHighlightedUrl(url); }

    /** The screen's context: the activity that shows it. */
    default android.content.Context getContext() {
        // An implementation that isn't a Context, such as a fragment, gets null unless it
        // overrides this.
        return this instanceof android.content.Context ? (android.content.Context) this : null;
    }
}
