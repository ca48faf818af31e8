/*
 * Handles a tap on one entry of a download's popup menu, bound at construction to a single
 * download item and the downloads screen holder. The share entry builds a send intent for the
 * item's file and opens the system chooser. The remove, download-again and cancel entries each
 * fetch the screen's presenter through its presenterDelegate and hand it the same item, and any
 * other id does nothing.
 */
package ora.lib.securebrowser.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import contract.DownloadsPresenter;

import app.tabs.DownloadItem;

import java.io.File;

import app.ui.widget.ActionPopupMenu;

import app.foreground.FileStats;
import app.foreground.SystemUtils;

public final class DownloadActionHandler implements ActionPopupMenu.ItemClickListener {
    public final WebBrowserDownloadsActivity.DownloadsActivityHolder activity;
    public final DownloadItem item;

    public DownloadActionHandler(WebBrowserDownloadsActivity.DownloadsActivityHolder activity,
                                 DownloadItem item) {
        this.activity = activity;
        this.item = item;
    }

    // Action ids: 1 shares the file, 2 removes, 3 downloads again, 4 cancels.
    @Override
    public final void onItemClick(ActionPopupMenu.ActionItem actionItem) {
        int id = actionItem.id;
        if (id == 1) {
            WebBrowserDownloadsActivity downloadsActivity = activity.activity;
            File file = item.file;

            String extension = FileStats.getExtension(file.getName());
            String mimeType;
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            } else {
                mimeType = "*/*";
            }
            if (mimeType == null) {
                mimeType = "*/*";
            }
            SystemUtils.LOG.debug("MimeType: " + mimeType + ", file: " + file);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, SystemUtils.getFileUri(downloadsActivity, file));
            intent.setType(mimeType);
            // Without this flag the receiving app could not read the URI that
            // SystemUtils.getFileUri built for the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, file.getName());
            if (!(downloadsActivity instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            downloadsActivity.startActivity(chooser);

        } else if (id == 2) {
            ((DownloadsPresenter) activity.activity.presenterDelegate.getPresenter())
                    .removeDownload(item);

        } else if (id == 3) {
            ((DownloadsPresenter) activity.activity.presenterDelegate.getPresenter())
                    .downloadAgain(item);

        } else if (id == 4) {
            ((DownloadsPresenter) activity.activity.presenterDelegate.getPresenter())
                    .cancelDownload(item);

        }
    }
}
