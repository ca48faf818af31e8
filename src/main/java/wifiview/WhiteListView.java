/*
 * View-side interface for the white list screen; every callback defaults to doing nothing, so a
 * screen overrides only what it shows.
 */
package wifiview;

import java.util.List;
import wifimodel.WhiteListEntry;
import mvp.BaseView;

/**
 * The Wi-Fi white list screen, as its presenter drives it.
 * The screens that show it implement what they show; each step has a default that does nothing.
 */
public interface WhiteListView extends BaseView {
    default void showAlternativeWifis(List<WhiteListEntry> wifis) {}
    default void onWhiteListItemRemoved(WhiteListEntry entry) {}
    default void showWhiteList(List<WhiteListEntry> list) {}
    default void showLoading() {}
    default void onWhiteListItemAdded(WhiteListEntry whiteListEntry) {}
    default void showWhiteListEntry(Object entry) {}

    /** The screen's context: the activity that shows it. */
    default android.content.Context getContext() {
        // Returns this as the context when the implementer is itself a Context such as an
        // Activity, and null otherwise, so callers must handle null.
        return this instanceof android.content.Context ? (android.content.Context) this : null;
    }
}
