/*
 * Immutable result of one scan step, telling the caller whether to ask for another page and at
 * which offset it starts.
 */
package app.support;

/**
 * One page of a storage scan: whether more pages follow, and the offset the next page starts at.
 */
public final class ScanPage {
    public final boolean hasMore;
    public final int offset;
    public final int nextOffset;

    public ScanPage(boolean hasMore, int nextOffset) {
        this.hasMore = hasMore;
        // offset gets the same value as nextOffset.
        this.offset = nextOffset;
        this.nextOffset = nextOffset;
    }
}
