/*
 * Carries the list of files a WhatsApp folder scan found.
 */
package cleanermodel;

import java.util.ArrayList;
import java.util.List;

import ora.lib.whatsappcleaner.model.FileInfo;

/**
 * What a WhatsApp folder scan collected: the files found, before their sizes are summed.
 */
public final class DataCollected {
    public final List<FileInfo> files;

    public DataCollected(List<FileInfo> files) {
        // A null list becomes an empty one, so readers never need a null check.
        this.files = files != null ? files : new ArrayList<>();
    }
}
