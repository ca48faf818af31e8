/*
 * Bridges the ScanListener of FileScanner to a FindDuplicateFilesTask. Each progress report
 * becomes a ProgressInfo published on the task, and the scanner's cancellation check reads the
 * task's cancelled state.
 */
package duplicate.files;

import scanner.FileScanner;

public final class ScanCallbackBinding implements FileScanner.ScanListener {
    public final FindDuplicateFilesTask task;

    public ScanCallbackBinding(FindDuplicateFilesTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int fileCount, long totalSize) {
        FindDuplicateFilesTask.ProgressInfo info = task.new ProgressInfo();
        info.index = fileCount;
        info.size = totalSize;
        FindDuplicateFilesTask.postProgress(task, new Object[]{info});
    }

    @Override
    public boolean isCancelled() {
        return task.isCancelled();
    }
}
