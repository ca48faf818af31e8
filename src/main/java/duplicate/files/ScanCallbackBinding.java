package duplicate.files;

import scanner.FileScanner;

/**
 * Connects scanner events to the given find task.
 */
public final class ScanCallbackBinding implements FileScanner.ScanListener {
    public final FindDuplicateFilesTask task;

    public ScanCallbackBinding(FindDuplicateFilesTask task) {
        this.task = task;
    }
}
