/*
 * Immutable record of one photo held in the recycle bin: its original path, a uuid, a numeric id,
 * its deletion time, its dimensions, its byte size and the date it was taken. It exposes these
 * through the PhotoViewFragment.PhotoInfo getters so a photo viewer can show it. As a Parcelable
 * it can be passed between Android components. Its identity rests on id alone.
 */
package ora.lib.alvavel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.interstitial.PhotoViewFragment;

import app.foreground.FileStats;

public class RecycleBinPhoto implements PhotoViewFragment.PhotoInfo, Parcelable {
    public final String sourcePath;
    public final String uuid;
    public final long id;
    public final long deletedTime;
    public final int width;
    public final int height;
    public final long size;
    public final long dateTaken;
    /**
     * Parameter order differs from field order: width comes first, then sourcePath, uuid, height,
     * id, deletedTime, size, dateTaken.
     */
    public RecycleBinPhoto(int width,String sourcePath,String uuid, int height,long id, long deletedTime, long size, long dateTaken) {
        this.id = id;
        this.sourcePath = sourcePath;
        this.uuid = uuid;
        this.deletedTime = deletedTime;
        this.width = width;
        this.height = height;
        this.size = size;
        this.dateTaken = dateTaken;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later field onto the wrong value.
     */
    public RecycleBinPhoto(Parcel in) {
        this.id = in.readLong();
        this.sourcePath = in.readString();
        this.uuid = in.readString();
        this.deletedTime = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.size = in.readLong();
        this.dateTaken = in.readLong();
    }

    public String getTitle() {
        // The title is taken from the sourcePath, not from the uuid field.
        return FileStats.getFileName(sourcePath);
    }

    /**
     * Returns dateTaken, not deletedTime, so getTimestamp reports when the photo was taken rather
     * than when it was binned.
     */
    public long getDateModified() {
        return dateTaken;
    }

    @Override
    public String getName() {
        return getTitle();
    }

    @Override
    public long getTimestamp() {
        return getDateModified();
    }

    /**
     * The Android framework uses CREATOR to rebuild instances from a Parcel; each one goes through
     * the Parcel constructor.
     */
    public static final Creator<RecycleBinPhoto> CREATOR = new Creator<RecycleBinPhoto>() {
        @Override
        public RecycleBinPhoto createFromParcel(Parcel in) {
            return new RecycleBinPhoto(in);
        }

        @Override
        public RecycleBinPhoto[] newArray(int size) {
            return new RecycleBinPhoto[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecycleBinPhoto that = (RecycleBinPhoto) o;
        // Equality uses only id, so two entries with the same id but different paths count as
        // one in sets and maps.
        return id == that.id;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getPath() {
        return sourcePath;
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
    public int hashCode() {
        // Must hash only id to stay consistent with equals.
        return Objects.hashCode(id);
    }

    /**
     * The order here is the contract read back by the Parcel constructor: id, sourcePath, uuid,
     * deletedTime, width, height, size, dateTaken.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.sourcePath);
        dest.writeString(this.uuid);
        dest.writeLong(this.deletedTime);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.size);
        dest.writeLong(this.dateTaken);
    }
}
