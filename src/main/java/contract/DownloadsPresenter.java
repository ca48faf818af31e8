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
}
