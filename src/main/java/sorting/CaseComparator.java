/*
 * Sorts VideoInfo items by size when the case is 17; any other case leaves them unordered.
 */
package sorting;

import java.util.Comparator;

import ora.lib.videocompress.model.VideoInfo;

/**
 * Orders videos by the case given: case 17 puts the largest file first.
 */
public final class CaseComparator implements Comparator<VideoInfo> {
    public final int sortCase;

    public CaseComparator(int sortCase) {
        this.sortCase = sortCase;
    }

    @Override
    public int compare(VideoInfo first, VideoInfo second) {
        if (sortCase == 17) {
            // Arguments are swapped so larger sizes come first.
            return Long.compare(second.size, first.size);
        }
        // Every pair compares equal in other cases, so a stable sort such as List.sort keeps the
        // input order.
        return 0;
    }
}
