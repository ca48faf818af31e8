/*
 * Runs duplicate detection over a list of same-size file groups through TaskRunner, one task per
 * group. The runner asks getTask for index 0, 1, 2 and so on; each task calls
 * scanner.findDuplicates on its group. onTaskResult merges each task's duplicate groups into the
 * shared duplicateGroups list and the running totals in result, then reports progress. Index i is
 * valid while it is below groupCount, so groupCount must not exceed sameSizeGroups.size(), or
 * getTask throws IndexOutOfBoundsException. The scanner's callback, when set, can cancel the run
 * and receives each progress update.
 */
package scanner;

import java.util.List;

import app.analytics.TaskRunner;
import filegroup.ScanResult2;
import filegroup.SizedFileGroup;

/**
 * Hands the same-size groups to the task runner one by one; each task splits its group by content
 * hash, and the found duplicate groups are added to the result as the tasks finish.
 */
public final class ScanWorker implements TaskRunner.TaskProvider<TaskRunner.Task2<List<SizedFileGroup>>, List<SizedFileGroup>> {
    public final FileScanner scanner;
    public final int groupCount;
    public final List<SizedFileGroup> sameSizeGroups;
    public final ScanResult2 result;
    public final List<SizedFileGroup> duplicateGroups;

    public ScanWorker(FileScanner scanner, int groupCount, List<SizedFileGroup> sameSizeGroups, ScanResult2 result,
                      List<SizedFileGroup> duplicateGroups) {
        this.scanner = scanner;
        this.groupCount = groupCount;
        this.sameSizeGroups = sameSizeGroups;
        this.result = result;
        this.duplicateGroups = duplicateGroups;
    }

    @Override
    public TaskRunner.Task2<List<SizedFileGroup>> getTask(int i) {
        // Returning null past the last group ends task creation; isFinished uses the same bound.
        if (i >= groupCount) {
            return null;
        }
        // The group is read here, before the task runs, so each task keeps its own group even if
        // the list changes later.
        final SizedFileGroup group = sameSizeGroups.get(i);
        return new TaskRunner.Task2<List<SizedFileGroup>>() {
            @Override
            public List<SizedFileGroup> execute() {
                return scanner.findDuplicates(group);
            }
        };
    }

    @Override
    public boolean isCancelled() {
        // Without a callback the run can never be cancelled.
        return scanner.callback != null && scanner.callback.isCancelled();
    }

    @Override
    public boolean isFinished(int i) {
        return i >= groupCount;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onTaskResult(int i, TaskRunner.Task2 task, Object taskResult) {
        List<SizedFileGroup> groups = (List<SizedFileGroup>) taskResult;
        // A task with no result adds nothing and sends no progress update.
        if (groups == null) {
            return;
        }
        for (SizedFileGroup group : groups) {
            duplicateGroups.add(group);
            result.fileCount += group.files.size();
            // Each file in a group counts at the group's size: a group of 3 files of 1048576 bytes
            // adds 3 to fileCount and 3145728 to totalSize.
            result.totalSize += group.size * group.files.size();
        }
        if (scanner.callback != null) {
            // The callback receives running totals, not the amounts this task added.
            scanner.callback.onProgress(result.fileCount, result.totalSize);
        }
    }
}
