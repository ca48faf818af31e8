/*
 * Image record with fixed size, dimensions, timestamps, path, title and MIME type, plus a
 * compressed path and size that start as null and 0 and are set afterwards through public fields.
 * It serves PhotoViewFragment.PhotoInfo, with name and timestamp taken from the title and date
 * getters. Two models are equal exactly when their ids match, whatever their other fields hold.
 */
package gallery.model;

import java.util.Objects;

import app.interstitial.PhotoViewFragment;

import app.compat.StringBuilders;

public final class ImageModel implements PhotoViewFragment.PhotoInfo {
    public String compressedPath;
    public long compressedSize;
    public final long dateAdded;
    public final long dateTaken;
    public final int height;
    public final long id;
    public final String mimeType;
    public final String path;
    public final long size;
    public final String title;
    public final int width;

    public ImageModel(int width, int height, long id, long size, long dateAdded, long dateTaken, String path, String title, String mimeType) {
        this.id = id;
        this.path = path;
        this.size = size;
        this.dateAdded = dateAdded;
        this.dateTaken = dateTaken;
        this.title = title;
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
    }

    // app.interstitial.PhotoViewFragment.PhotoInfo
    public long getDateModified() {
        // A dateTaken of 0 falls back to dateAdded: dateTaken 0 with dateAdded 1700 returns 1700,
        // while any nonzero dateTaken is returned as is.
        long taken = this.dateTaken;
        return taken == 0 ? this.dateAdded : taken;
    }

    @Override
    // app.interstitial.PhotoViewFragment.PhotoInfo
    public int getHeight() {
        return this.height;
    }

    @Override
    // app.interstitial.PhotoViewFragment.PhotoInfo
    public String getPath() {
        return this.path;
    }

    @Override
    // app.interstitial.PhotoViewFragment.PhotoInfo
    public long getSize() {
        return this.size;
    }

    // app.interstitial.PhotoViewFragment.PhotoInfo
    public String getTitle() {
        return this.title;
    }

    @Override
    // app.interstitial.PhotoViewFragment.PhotoInfo
    public int getWidth() {
        return this.width;
    }

    @Override
    public String getName() {
        return getTitle();
    }

    @Override
    public long getTimestamp() {
        return getDateModified();
    }

    @Override
    public int hashCode() {
        // Hashes only the id, in step with equals, so models sharing an id always hash alike
        // whatever their paths.
        return Objects.hashCode(Long.valueOf(this.id));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ImageModel{id='");
        sb.append(this.id);
        sb.append("', path='");
        sb.append(this.path);
        sb.append("', size=");
        sb.append(this.size);
        sb.append(", mDateAdded=");
        sb.append(this.dateAdded);
        sb.append(", mDateTaken=");
        sb.append(this.dateTaken);
        sb.append(", title='");
        sb.append(this.title);
        sb.append("', width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", mimeType='");
        sb.append(this.mimeType);
        sb.append("', compressedPath='");
        sb.append(this.compressedPath);
        sb.append("', mCompressedSize=");
        // Ends with the compressed size and a closing brace; compressedPath prints as null until
        // it is set.
        return StringBuilders.appendAndBuild(sb, this.compressedSize, '}');
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // The id alone decides equality; the getClass check rejects other types, and the class is
        // final, so no subclass can match.
        return this.id == ((ImageModel) obj).id;
    }
}
