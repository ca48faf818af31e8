/*
 * Compares VideoInfo items in an order chosen by the index the comparator was made with.
 */
package ordering;

import java.util.Comparator;

import ora.lib.videocompress.model.VideoInfo;

/**
 * Orders videos by the index given: index 12 puts the most recently added video first.
 */
public final class IndexedComparator implements Comparator<VideoInfo> {
    public final int index;

    public IndexedComparator(int index) {
        this.index = index;
    }

    @Override
    public int compare(VideoInfo first, VideoInfo second) {
        // For any other index every pair compares equal, so a stable sort such as List.sort leaves
        // the list in its existing order.
        if (index == 12) {
            // Swapped arguments put the newest first: a dateAdded of 200 sorts ahead of 100.
            return Long.compare(second.dateAdded, first.dateAdded);
        }
        return 0;
    }
}
