/*
 * An immutable value built from media store fields plus a coordinate array; every PhotoInfo
 * accessor returns a field directly. Identity rests on id alone: two instances with the same id
 * are equal whatever their other fields hold, so sets and maps keep one entry per id.
 */
package gallery;

/**
 * A photo of the media store that carries the place it was taken, read from its EXIF data.
 */
public final class GeoPhoto implements Gallery.PhotoInfo {
    public final long id;
    public final String displayName;
    public final String path;
    public final long dateTaken;
    public final int width;
    public final int height;
    public final long size;
    public final double latitude;
    public final double longitude;

    /** latLong holds the latitude and then the longitude. */
    public GeoPhoto(long id, String displayName, String path, long dateTaken, int width, int height, long size, double[] latLong) {
        this.id = id;
        this.displayName = displayName;
        this.path = path;
        this.dateTaken = dateTaken;
        this.width = width;
        this.height = height;
        this.size = size;
        // Only the first two elements are read; an array shorter than two throws here.
        this.latitude = latLong[0];
        this.longitude = latLong[1];
    }

    @Override
    public String getTitle() {
        return displayName;
    }

    @Override
    public long getDateModified() {
        // The taken time serves as the modified time, so the viewer's timestamp is dateTaken.
        return dateTaken;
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
        return this == o || (o instanceof GeoPhoto && ((GeoPhoto) o).id == id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, which keeps it consistent with equals.
        return Long.hashCode(id);
    }
}
