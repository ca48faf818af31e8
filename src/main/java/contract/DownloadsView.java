/*
 * Declares downloads screen updates as no-op defaults, so a screen overrides only what it shows;
 * the list arrives as TabList entries, and single items are reported on removal, update,
 * completion or failure.
 */
package contract;

import app.tabs.DownloadItem;
import app.tabs.TabList;
import java.io.File;
import java.util.List;
import mvp.BaseView;

/**
 * The browser downloads screen, as its presenter drives it.
 * The screens that show it implement what they show; each step has a default that does nothing.
 */
public interface DownloadsView extends BaseView {
    default void showDownloading(String s) {}
    default void showItemRemoved(DownloadItem downloadItem) {}
    default void showDownloadFailed() {}
    default void showDownloads(List<TabList> list) {}
    default void showFileDownloaded(File file) {}
    /**
     * Takes Object, so implementers cast it to the item type they expect.
     */
    default void onDownloadUpdated(Object downloadItem) {}
    default void showDownloadComplete(java.io.File file) {}
    default void showDownloadsChanged() {}

    /** The screen's context: the activity that shows it. */
    default android.content.Context getContext() {
        // Null when the implementer is not a Context.
        return this instanceof android.content.Context ? (android.content.Context) this : null;
    }
}
