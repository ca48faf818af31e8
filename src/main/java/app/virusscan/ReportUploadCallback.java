/*
 * Drives the upload of engine verdicts in batches: getTask wraps the batch at each index in an
 * inner ReportUploadTask of the scanner, and isFinished turns true once partitionCount results
 * have arrived. Cancelling follows the scan listener.
 */
package app.virusscan;

import java.util.List;

import app.analytics.TaskRunner;
import app.data.model.ItemDetail;
import app.scan.cloud.ScanListener;

/**
 * Hands out one upload per batch of engine verdicts; a failed batch is only logged.
 */
public final class ReportUploadCallback implements TaskRunner.TaskProvider<VirusScanner.ReportUploadTask, Object> {
    public final VirusScanner scanner;
    public final int partitionCount;
    public final List<List<ItemDetail>> partitions;
    public final ScanListener listener;

    public ReportUploadCallback(VirusScanner scanner, int partitionCount, List<List<ItemDetail>> partitions,
                                ScanListener listener) {
        this.scanner = scanner;
        this.partitionCount = partitionCount;
        this.partitions = partitions;
        this.listener = listener;
    }

    @Override
    public VirusScanner.ReportUploadTask getTask(int index) {
        // The index is bounded by partitionCount, not partitions.size(), so partitionCount must
        // not exceed the list's size or get throws.
        return index < partitionCount ? scanner.new ReportUploadTask(partitions.get(index)) : null;
    }

    @Override
    public boolean isCancelled() {
        return listener.isCanceled();
    }

    @Override
    public boolean isFinished(int completed) {
        return completed >= partitionCount;
    }

    @Override
    public void onTaskResult(int completed, TaskRunner.Task2 task, Object result) {
        // Only Boolean.TRUE counts as success; false, null or any other result is logged with the
        // completed count.
        if (!Boolean.TRUE.equals(result)) {
            VirusScanner.logger.warn("Fail to upload report batch " + completed, null);
        }
    }
}
