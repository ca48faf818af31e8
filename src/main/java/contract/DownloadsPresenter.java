/*
 * Declares the downloads screen's presenter calls; all but clearing finished downloads and the
 * undo act on one DownloadItem.
 */
package contract;

import app.tabs.DownloadItem;
import mvp.Presenter;

/**
 * The downloads screen's presenter.
 */
public interface DownloadsPresenter extends Presenter {
    void removeDownload(DownloadItem item);

    void clearFinishedDownloads();

    void cancelDownload(DownloadItem item);

    void downloadAgain(DownloadItem item);

    /** The message bar's undo: brings back the downloads still waiting to be removed. */
    void performAction();
}
