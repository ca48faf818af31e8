/*
 * Immutable snapshot of one download. Path, file name and the image flag are derived once in the
 * constructor from file and mimeType, and equality uses the id alone.
 */
package app.tabs;

import java.io.File;

/**
 * One row of the system download list as the downloads screen shows it. The state is the
 * DownloadManager status (1 pending, 2 running, 4 paused, 8 successful, 16 failed); status holds
 * the same value. Identity is the download id alone.
 */
public final class DownloadItem {
    public final long id;
    public final File file;
    public final String url;
    public final String mimeType;
    public final boolean exists;
    public final long lastModified;
    public final int state;
    public final int status;
    public final long totalSize;
    public final long downloadedSize;
    public final String path;
    public final String fileName;
    public final boolean isImage;

    public DownloadItem(long id, File file, String url, String mimeType, boolean exists, long lastModified,
                        int state, long totalSize, long downloadedSize) {
        this.id = id;
        this.file = file;
        this.url = url;
        this.mimeType = mimeType;
        this.exists = exists;
        this.lastModified = lastModified;
        this.state = state;
        this.status = state;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
        // path and fileName are null when there is no file, so callers must check them before use.
        this.path = file != null ? file.getAbsolutePath() : null;
        this.fileName = file != null ? file.getName() : null;
        // A case-sensitive prefix test: "image/png" counts, while "Image/png" or a null type does
        // not.
        this.isImage = mimeType != null && mimeType.startsWith("image/");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Two items with the same id are equal even when their other fields differ, so a refreshed
        // row of the same download matches the old one in sets and lists.
        return this.id == ((DownloadItem) obj).id;
    }

    @Override
    public final int hashCode() {
        // Built from id only, in step with equals.
        return Long.hashCode(this.id);
    }
}
