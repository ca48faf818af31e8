/*
 * Immutable record of one recycled photo: its id, source path, uuid and deletion time, which
 * Android can pass between components as a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order (id, sourcePath, uuid, deletedTime), and CREATOR rebuilds
 * instances through that constructor.
 */
package ora.lib.alvavel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The recycled similar photos
 */
public class RecycledPhoto implements Parcelable {

    public final long id;
    public final String sourcePath;
    public final String uuid;
    public final long deletedTime;

    /**
     * The parameter order (sourcePath, uuid, id, deletedTime) differs from the field order, so
     * callers must pass the id third.
     */
    public RecycledPhoto(String sourcePath, String uuid, long id, long deletedTime) {
        this.id = id;
        this.sourcePath = sourcePath;
        this.uuid = uuid;
        this.deletedTime = deletedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RecycledPhoto{" +
                "id=" + id +
                ", sourcePath='" + sourcePath + '\'' +
                ", uuid='" + uuid + '\'' +
                ", deletedTime=" + deletedTime +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reading back depends on this exact order, so any field added here must be read at the
        // same position in the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeString(this.sourcePath);
        dest.writeString(this.uuid);
        dest.writeLong(this.deletedTime);
    }

    /**
     * Reads back in the order writeToParcel wrote; a mismatch would misread longs and strings.
     */
    public RecycledPhoto(Parcel in) {
        this.id = in.readLong();
        this.sourcePath = in.readString();
        this.uuid = in.readString();
        this.deletedTime = in.readLong();
    }

    public static final Creator<RecycledPhoto> CREATOR = new Creator<RecycledPhoto>() {
        @Override
        public RecycledPhoto createFromParcel(Parcel source) {
            return new RecycledPhoto(source);
        }

        @Override
        public RecycledPhoto[] newArray(int size) {
            return new RecycledPhoto[size];
        }
    };
}
