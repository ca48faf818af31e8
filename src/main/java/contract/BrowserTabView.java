/*
 * Declares tab-screen updates as no-op defaults; updateState, showTabCount and applyTextZoom
 * forward to setBookmarkAdded, setTabButtonCount and setTextZoom, so a tab that overrides those
 * three also answers the presenter's names.
 */
package contract;

import mvp.BaseView;

/**
 * A browser tab screen, as its presenter drives it.
 * The screens that show it implement what they show; each step has a default that does nothing,
 * but for the presenter's names of steps the tab implements under other names.
 */
public interface BrowserTabView extends BaseView {
    default void setTextZoom(int textZoom) {}
    default void setBookmarkAdded(boolean added) {}
    default void setTabButtonCount(int count) {}
    default void onHiddenChanged(boolean hidden) {}
    /**
     * Parameters are Object, so implementers cast them to the tab list and id types they expect.
     */
    default void showTabs(Object tabs, Object currentTabId, Object extra) {}
    default void refreshTabs(boolean scrollToCurrent) {}
    /** The page's bookmark state, as the tab's presenter reads it: shown as setBookmarkAdded shows it. */
    default void updateState(boolean enabled) { setBookmarkAdded(enabled); }
    default void showTabCount(int count) { setTabButtonCount(count); }
    default void setLoadingVisible(boolean visible) {}
    default void applyTextZoom(int zoom) { setTextZoom(zoom); }

    /** The screen's context: the activity that shows it. */
    default android.content.Context getContext() {
        // Null when the implementer is not a Context.
        return this instanceof android.content.Context ? (android.content.Context) this : null;
    }
}
