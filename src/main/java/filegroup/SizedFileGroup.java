/*
 * Groups files that share one size into a section of a sectioned list and tracks which of them are
 * selected.
 */
package filegroup;

import app.recycler.SectionedAdapter;

import java.util.HashSet;
import java.util.List;

import ora.lib.elvifen.model.FileInfo;

public final class SizedFileGroup implements Comparable, SectionedAdapter.Section {
    public final long size;
    public final List<FileInfo> files;
    /**
     * Starts empty for each group and holds the chosen subset of the files list.
     */
    public final HashSet<FileInfo> selection = new HashSet<>();

    public SizedFileGroup(long size, List<FileInfo> files) {
        this.size = size;
        this.files = files;
    }

    @Override
    public final int compareTo(Object obj) {
        SizedFileGroup sizedFileGroup = (SizedFileGroup) obj;
        long diff = this.size - sizedFileGroup.size;
        if (diff == 0) {
            return 0;
        }
        return diff > 0 ? 1 : -1;
    }

    @Override
    public final int getItemCount() {
        // A null files list counts as an empty section.
        List<FileInfo> list = this.files;
        return list != null ? list.size() : 0;
    }
}
