/*
 * A screenshot held in the recycle bin, which the gallery can show through its photo getters and
 * which Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same eight fields in the same order, id, path, displayName,
 * deletedTime, width, height, size, dateModified, so a field added to one must be added to the
 * other at the same place. Identity rests on id alone.
 */
package ora.lib.calvovia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import gallery.Gallery;

import app.foreground.FileStats;

public class RecycleBinScreenshot implements Gallery.PhotoInfo, Parcelable
{
    /**
     * Android finds this static field by name to rebuild instances from a Parcel, and newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<RecycleBinScreenshot> CREATOR = new Parcelable.Creator<RecycleBinScreenshot>() {
        @Override
        public final RecycleBinScreenshot createFromParcel(Parcel parcel) {
            return new RecycleBinScreenshot(parcel);
        }

        @Override
        public final RecycleBinScreenshot[] newArray(int size) {
            return new RecycleBinScreenshot[size];
        }
    };

    public final long id;
    public final String path;
    public final String displayName;
    public final long deletedTime;
    public final int width;
    public final int height;
    public final long size;
    public final long dateModified;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flag)
    {
        // A Parcel is read back strictly in sequence, so writing one field out of order would
        // shift every later value read by the Parcel constructor.
        parcel.writeLong(this.id);
        parcel.writeString(this.path);
        parcel.writeString(this.displayName);
        parcel.writeLong(this.deletedTime);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeLong(this.size);
        parcel.writeLong(this.dateModified);
    }

    public RecycleBinScreenshot(Parcel parcel) {
        this.id = parcel.readLong();
        this.path = parcel.readString();
        this.displayName = parcel.readString();
        this.deletedTime = parcel.readLong();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.size = parcel.readLong();
        this.dateModified = parcel.readLong();
    }

    /**
     * The parameters are not in field order: width comes first and height fourth, so callers that
     * pass them by position must follow this signature.
     */
    public RecycleBinScreenshot(int width, String path, String displayName, int height, long id, long deletedTime, long size, long dateModified) {
        this.id = id;
        this.path = path;
        this.displayName = displayName;
        this.deletedTime = deletedTime;
        this.width = width;
        this.height = height;
        this.size = size;
        this.dateModified = dateModified;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two records with the same id are equal even if their path or size differ, and the
        // getClass check means a subclass instance never equals this class.
        if(this == obj) {
            return true;
        }
        else if(obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        return this.id == ((RecycleBinScreenshot)obj).id;
    }

    @Override
    public final int hashCode() {
        // This matches equals: Objects.hashCode on the boxed long gives Long.hashCode(id), so
        // equal ids give equal hashes.
        return Objects.hashCode(this.id);
    }

    @Override
    public final String getTitle() {
        // The title comes from the file name in path, not from displayName.
        return FileStats.getFileName(this.path);
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final long getSize() {
        return this.size;
    }

    @Override
    public final long getDateModified() {
        return this.dateModified;
    }

    @Override
    public final String getPath() {
        return this.path;
    }
}
