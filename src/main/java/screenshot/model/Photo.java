/*
 * Holds one photo's media details, read through Gallery.PhotoInfo, plus mutable selected and
 * locked flags that the selection predicates and Album counts read.
 */
package screenshot.model;

import gallery.Gallery;

public final class Photo implements Gallery.PhotoInfo {
    public final int height;
    public final long rowId;
    public final long size;
    public final String title;
    public final String path;
    public final long dateTaken;
    public final int width;
    /** The media store row id again, under the name the recycle bin code reads. */
    public final long id;

    /**
     * The only non-final fields, so they can change after construction.
     */
    public boolean selected;
    public boolean locked;

    /**
     * The rowId argument is stored in both rowId and id, so the two fields always hold the same
     * value.
     */
    public Photo(long rowId, String title, String path, long dateTaken, int width, int height, long size, boolean selected, boolean locked) {
        this.rowId = rowId;
        this.id = rowId;
        this.title = title;
        this.path = path;
        this.dateTaken = dateTaken;
        this.width = width;
        this.height = height;
        this.size = size;
        this.selected = selected;
        this.locked = locked;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns dateTaken; no separate modification time is stored.
     */
    @Override
    public final long getDateModified() {
        return this.dateTaken;
    }

    /**
     * True when either flag is set, e.g. selected false and locked true gives true.
     */
    public final boolean isSelectedOrLocked() {
        return this.selected || this.locked;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    @Override
    public final long getSize() {
        return this.size;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
