/*
 * Describes one file by name, path, size, modification time and an integer type. compareTo sorts
 * newest first, and the class can be passed between components as a Parcelable.
 */
package ora.lib.whatsappcleaner.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.File;

public class FileInfo implements Comparable, Parcelable {

    /**
     * Not written to the parcel, so a FileInfo rebuilt from a Parcel has file left null.
     */
    public File file = null;
    public final String name;
    public final long size;
    public final String path;
    public final long lastModified;
    public final int type;

    public FileInfo(File file, int type, String name, String path, long size, long lastModified) {
        this.file = file;
        this.type = type;
        this.name = name;
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {

        @Override
        public FileInfo createFromParcel(Parcel parcel) {
            return new FileInfo(parcel);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };


    @Override
    public int compareTo(@NonNull Object o) {
        // A newer lastModified sorts first; equal times fall back to name order, so two files with
        // the same time compare as their names do.
        if (lastModified - ((FileInfo) o).lastModified > 0) {
            return -1;
        } else if (lastModified == ((FileInfo) o).lastModified) {
            return name.compareTo(((FileInfo) o).name);
        } else {
            return 1;
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: name, size, path,
     * lastModified, type. Changing one side needs the same change on the other.
     */
    public FileInfo(Parcel in) {
        name = in.readString();
        size = in.readLong();
        path = in.readString();
        lastModified = in.readLong();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeLong(size);
        parcel.writeString(path);
        parcel.writeLong(lastModified);
        parcel.writeInt(type);
    }
}
