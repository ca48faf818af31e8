package cleanercontract;

import java.util.HashSet;
import java.util.List;

import mvp.Presenter;
import ora.lib.whatsappcleaner.model.FileInfo;

/**
 * What the WhatsApp junk message screen asks of its presenter: group one message type's files, and
 * clean the selected ones.
 */
public interface JunkMessageContract extends Presenter {
    /**
     * Hands over one message type's files to be grouped for display.
     */
    void scanFiles(List<FileInfo> list);

    /**
     * The set holds the chosen folders; any duplicates among them are dropped.
     */
    void cleanFiles(List list, HashSet hashSet);

    /**
     * Only an alias that forwards to scanFiles.
     */
    default void groupFiles(List<FileInfo> list) {
        scanFiles(list);
    }

    /** Cleans the selected files and the selected folders. */
    default void cleanMessages(List files, List directories) {
        // A null folder list becomes an empty set, so cleanFiles always gets a non-null set.
        cleanFiles(files, directories != null ? new HashSet(directories) : new HashSet());
    }
}
