/*
 * Records each DocumentFile passed to it as an enabled NamedFlag named by its URI string. It then
 * posts the combined count of found items as progress to the scan task.
 */
package app.scan.task;

import app.emptyfolder.task.FindEmptyFoldersTask;
import app.emptyfolder.task.FindEmptyFoldersTask.ScanHandle;
import util.function.Consumer2;
import model.NamedFlag;
import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Consume files
 */
public final class ResultConsumer implements Consumer2 {

    public final CancelSignal cancelSignal;
    public final List<NamedFlag> results;
    public final List<NamedFlag> pendingResults;

    public ResultConsumer(List<NamedFlag> results, ScanHandle scanHandle,
                          ArrayList<NamedFlag> pendingResults) {
        this.results = results;
        this.cancelSignal = scanHandle;
        this.pendingResults = pendingResults;
    }

    @Override
    public final void accept(Object t) {
        DocumentFile sourceItem = (DocumentFile) t;
        NamedFlag namedFlag = new NamedFlag();
        namedFlag.name = sourceItem.getUri().toString();
        namedFlag.enabled = true;
        results.add(namedFlag);
        // Progress counts both lists, e.g. 4 pending entries plus 2 results posts 6.
        int foundItems = pendingResults.size() + results.size();
        Integer[] progress = {foundItems};
        FindEmptyFoldersTask.postProgress(((ScanHandle) cancelSignal).task, progress);
    }
}
