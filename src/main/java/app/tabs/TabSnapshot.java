/*
 * Immutable record of a tab's row id, title and url, each fixed at construction.
 */
package app.tabs;

public final class TabSnapshot {
    public final long rowId;
    public final String title;
    public final String url;

    public TabSnapshot(long rowId,
                       String title,
                       String url)
    {
        this.rowId = rowId;
        this.title = title;
        this.url = url;
    }
}
