package ora.lib.alvavel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.interstitial.PhotoViewFragment;

import app.foreground.FileStats;

public class RecycleBinPhoto implements PhotoViewFragment.PhotoInfo, Parcelable {
    public final String path;
    public final String name;
    public final long photoId;
    public final long deletedTime;
    public final int width;
    public final int height;
    public final long size;
    public final long modifiedTime;
    /**
     * Parameter order differs from field order: width comes first, then path, name, height,
     * photoId, deletedTime, size, modifiedTime.
     */
    public RecycleBinPhoto(int width,String path,String name, int height,long photoId, long deletedTime, long size, long modifiedTime) {
        this.photoId = photoId;
        this.path = path;
        this.name = name;
        this.deletedTime = deletedTime;
        this.width = width;
        this.height = height;
        this.size = size;
        this.modifiedTime = modifiedTime;
    }

    /**
     * The read order must match writeToParcel exactly, or the fields receive each other's values.
     */
    public RecycleBinPhoto(Parcel in) {
        this.photoId = in.readLong();
        this.path = in.readString();
        this.name = in.readString();
        this.deletedTime = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.size = in.readLong();
        this.modifiedTime = in.readLong();
    }

    @Override
    public String getTitle() {
        // The title is taken from the path, not from the name field.
        return FileStats.getFileName(path);
    }

    @Override
    public long getDateModified() {
        return modifiedTime;
    }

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
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecycleBinPhoto that = (RecycleBinPhoto) o;
        // Equality uses only photoId, so two entries with the same id but different paths count as
        // one in sets and maps.
        return photoId == that.photoId;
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
    public int hashCode() {
        // Must hash only photoId to stay consistent with equals.
        return Objects.hashCode(photoId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly.
        dest.writeLong(this.photoId);
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeLong(this.deletedTime);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.size);
        dest.writeLong(this.modifiedTime);
    }
}
