/*
 * Pairs one message type with its files and their byte total.
 */
package data;

import java.util.ArrayList;
import java.util.List;

import ora.lib.whatsappcleaner.model.FileInfo;

/**
 * One WhatsApp message type on the cleaner's main screen: its files and their total size. The type
 * is one of cleanercore.FileUtils' types.
 */
public final class JunkItem {
    public final int type;
    public final List<FileInfo> files;
    public long size;

    public JunkItem(int type, List<FileInfo> files) {
        this.type = type;
        // A null list becomes an empty one, giving a size of 0 rather than failing.
        this.files = files != null ? files : new ArrayList<>();
        // The size is summed only once, here. Files of 100 and 250 bytes give 350, and later
        // changes to the list do not update it.
        long total = 0;
        for (FileInfo file : this.files) {
            total += file.size;
        }
        this.size = total;
    }
}
