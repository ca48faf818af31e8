package browsercontract;

import app.tabs.TabSnapshot;
import java.util.List;
import mvp.BaseView;

/**
 * The browser address editing screen, as its presenter drives it.
 * The screens that show it implement what they show; each step has a default that does nothing.
 */
public interface EditUrlView extends BaseView {
    default void showHistory(List<TabSnapshot> entryList) {}
    default void setHighlightedUrl(String string) {}
    default void onActionComplete() {}
    default void showSuggestions(java.util.List suggestions) {}
    default void showClipboardUrl(String url) {}

    /** The screen's context: the activity that shows it. */
    default android.content.Context getContext() {
        return this instanceof android.content.Context ? (android.content.Context) this : null;
    }
}
