package app.elvifen.scan;

import java.util.ArrayList;
import java.util.List;

import ora.lib.elvifen.model.FileInfo;

/**
 * Collects the big files found by a scan
 */
public final class FileCollector {
    /**
     * The same list passed in, so additions are visible to the caller.
     */
    public final List<FileInfo> files;

    public FileCollector(ArrayList<FileInfo> fileInfos) {
        this.files = fileInfos;
    }

    /**
     * Listen to find one file
     *
     * @param fileInfo found file
     */
    public final void onFileFound(FileInfo fileInfo) {
        ElviFenScanTask.LOG.debug("==> onFound: " + fileInfo.path +
                " ," + fileInfo.getDisplayName() + ", size: " + fileInfo.size);
        // Not synchronized; callers must add from one thread only.
        files.add(fileInfo);
    }
}
