/*
 * Declares bookmark screen updates as no-op defaults, so an implementing screen overrides only the
 * ones it shows.
 */
package contract;

import mvp.BaseView;

/**
 * The browser bookmarks screen, as its presenter drives it.
 * The screens that show it implement what they show; each step has a default that does nothing.
 */
public interface BookmarkView extends BaseView {
    default void onBookmarkLoaded(Object bookmarkInfo) {}
    default void refreshBookmarks() {}
    default void showBookmarks(java.util.List bookmarks) {}

    /** The screen's context: the activity that shows it. */
    default android.content.Context getContext() {
        // Returns null when the implementing class is not a Context, so callers must check before
        // using it.
        return this instanceof android.content.Context ? (android.content.Context) this : null;
    }
}
