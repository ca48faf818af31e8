/*
 * Holds an immutable entry made of an id, a source path, a uuid, a deletion time and an integer
 * type. It can be passed between components as a Parcelable, and toString prints all five fields.
 */
package ora.lib.whatsappcleaner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecycledFile implements Parcelable {
    public final long id;
    public final String sourcePath;
    public final String uuid;
    public final long deletedTime;
    public final int type;

    public RecycledFile(long id, String sourcePath, String uuid, long deletedTime, int type) {
        this.id = id;
        this.sourcePath = sourcePath;
        this.uuid = uuid;
        this.deletedTime = deletedTime;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RecycledFile{" +
                "id=" + id +
                ", sourcePath='" + sourcePath + '\'' +
                ", uuid='" + uuid + '\'' +
                ", deletedTime=" + deletedTime +
                ", type=" + type +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, sourcePath, uuid, deletedTime, type must match the reads in the
        // Parcel constructor, because a Parcel stores values by position, not by name.
        dest.writeLong(this.id);
        dest.writeString(this.sourcePath);
        dest.writeString(this.uuid);
        dest.writeLong(this.deletedTime);
        dest.writeInt(this.type);
    }

    /**
     * Rebuilds all five fields in the order writeToParcel uses; CREATOR calls it when unparceling.
     */
    public RecycledFile(Parcel in) {
        this.id = in.readLong();
        this.sourcePath = in.readString();
        this.uuid = in.readString();
        this.deletedTime = in.readLong();
        this.type = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to unparcel this type; newArray only allocates
     * an empty typed array of the requested size.
     */
    public static final Creator<RecycledFile> CREATOR = new Creator<RecycledFile>() {
        @Override
        public RecycledFile createFromParcel(Parcel source) {
            return new RecycledFile(source);
        }

        @Override
        public RecycledFile[] newArray(int size) {
            return new RecycledFile[size];
        }
    };
}
