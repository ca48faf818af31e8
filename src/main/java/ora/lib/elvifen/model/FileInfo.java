/*
 * Value type for one scanned file, holding its path, display name, size, last-modified time, MIME
 * type and a mutable state int. It is Parcelable so it can travel in a Bundle, which is how the
 * file info dialog receives it. writeToParcel and the Parcel constructor use the same field order,
 * and changing one without the other corrupts the read. Its natural order puts larger files first.
 */
package ora.lib.elvifen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FileInfo implements Comparable, Parcelable {
    public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new FileInfo(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new FileInfo[size];
        }
    };
    public final String mimeType;
    public final long modifiedTime;
    public final String path;
    public final String name;
    public final long size;
    /**
     * The only non-final field; it is still written to and read from parcels.
     */
    public int state;

    public FileInfo(long size, String path, String name, long modifiedTime, String mimeType) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.modifiedTime = modifiedTime;
        this.mimeType = mimeType;
    }

    // Larger files sort first
    @Override
    public final int compareTo(Object obj) {
        long j = ((FileInfo) obj).size;
        // Compares by size only, so two different files of equal size compare as 0. Example: size
        // 500 against 200 gives -1, so the 500-byte file sorts first.
        return this.size - j == 0 ? 0 : this.size - j > 0 ? -1 : 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getDisplayName() {
        String str = this.name;
        // With an empty or null name, falls back to the last path segment: /sdcard/Movies/a.mp4
        // gives a.mp4. A path with no slash is returned whole, because lastIndexOf gives -1 and
        // the substring starts at 0.
        return TextUtils.isEmpty(str) ? this.path.substring(this.path.lastIndexOf("/") + 1) : str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.path);
        parcel.writeLong(this.size);
        parcel.writeString(this.name);
        parcel.writeLong(this.modifiedTime);
        parcel.writeString(this.mimeType);
        parcel.writeInt(this.state);
    }

    /**
     * Must read in the order writeToParcel writes: path, size, name, time, MIME type, state.
     */
    public FileInfo(Parcel parcel) {
        this.path = parcel.readString();
        this.size = parcel.readLong();
        this.name = parcel.readString();
        this.modifiedTime = parcel.readLong();
        this.mimeType = parcel.readString();
        this.state = parcel.readInt();
    }
}
