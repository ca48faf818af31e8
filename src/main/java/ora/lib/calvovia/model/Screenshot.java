/*
 * Holds the media store facts about one screenshot image and exposes them through the photo
 * viewer's PhotoInfo interface. The timestamp the viewer gets comes from getDateModified, which
 * prefers the taken time. Equality and hashing both use only the id, so the two stay consistent
 * when screenshots are kept in hash sets or maps.
 */
package ora.lib.calvovia.model;

import app.interstitial.PhotoViewFragment;

/**
 * One screenshot image from the media store. Two screenshots are the same when they have the
 * same media store id.
 */
public final class Screenshot implements PhotoViewFragment.PhotoInfo {
    public final int width;
    public final int height;
    public final long id;
    public final long size;
    /** When the file was added, in milliseconds. */
    public final long dateAdded;
    /** When the picture was taken, in milliseconds; 0 when the media store does not know. */
    public final long dateTaken;
    public final String path;
    public final String displayName;
    public final String title;

    public Screenshot(int width, int height, long id, long size, long dateAdded, long dateTaken, String path,
                      String displayName, String title) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.size = size;
        this.dateAdded = dateAdded;
        this.dateTaken = dateTaken;
        this.path = path;
        this.displayName = displayName;
        this.title = title;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    /** The time the screenshot is sorted and grouped by: when taken, else when added. */
    public long getDateModified() {
        // Example: a dateTaken of 0 with a dateAdded of 1700 returns 1700. Any positive dateTaken
        // wins, and a negative one also falls back to dateAdded.
        return dateTaken > 0 ? dateTaken : dateAdded;
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public long getTimestamp() {
        return getDateModified();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Screenshot && ((Screenshot) o).id == id);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
