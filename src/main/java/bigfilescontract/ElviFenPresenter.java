/*
 * Loading and filtering take the same two values, a size threshold and the ordinal of a time
 * range; deletion takes the chosen files as a set.
 */
package bigfilescontract;

import java.util.HashSet;

import contract.BigFilesPresenter;
import ora.lib.elvifen.model.FileInfo;

/**
 * What the big-files screen asks of its presenter: load with the chosen filters, delete the chosen
 * files, and stop the running tasks.
 */
public interface ElviFenPresenter extends BigFilesPresenter {
    void startLoading(int sizeThreshold, int timeRangeOrdinal);

    void applyFilters(int sizeThreshold, int timeRangeOrdinal);

    void deleteFiles(HashSet<FileInfo> files);

    void cancelTasks();
}
