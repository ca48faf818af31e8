/*
 * Drives server md5 lookups in batches, one inner LookupTask per partition, and merges each
 * batch's map of md5 to ItemGroup into the verdicts map the caller passed in. Because that map is
 * a ConcurrentHashMap, putAll calls from different threads don't corrupt it.
 */
package app.virusscan;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.TaskRunner;
import app.data.model.ItemGroup;
import app.scan.cloud.ScanListener;

/**
 * Hands out one server lookup per batch of md5s and gathers the verdicts the server knows, keyed
 * by md5.
 */
public final class ServerLookupCallback implements TaskRunner.TaskProvider<VirusScanner.LookupTask, Object> {
    public final VirusScanner scanner;
    public final int partitionCount;
    public final List<List<String>> partitions;
    public final ConcurrentHashMap<String, ItemGroup> verdicts;
    public final ScanListener listener;

    public ServerLookupCallback(VirusScanner scanner, int partitionCount, List<List<String>> partitions,
                                ConcurrentHashMap<String, ItemGroup> verdicts, ScanListener listener) {
        this.scanner = scanner;
        this.partitionCount = partitionCount;
        this.partitions = partitions;
        this.verdicts = verdicts;
        this.listener = listener;
    }

    @Override
    public VirusScanner.LookupTask getTask(int index) {
        // Indexes at or past partitionCount end the hand-out with null; partitionCount must not
        // exceed partitions.size().
        return index < partitionCount ? scanner.new LookupTask(partitions.get(index)) : null;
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
    @SuppressWarnings("unchecked")
    public void onTaskResult(int completed, TaskRunner.Task2 task, Object result) {
        // A failed batch gives null and adds nothing.
        if (result != null) {
            // putAll overwrites an md5 already present, so when two batches carry the same md5 the
            // later verdict stays. A null key or value in the result makes ConcurrentHashMap
            // throw.
            verdicts.putAll((Map<String, ItemGroup>) result);
        }
    }
}
