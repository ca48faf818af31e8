/*
 * Immutable bookmark record that can be passed through a Parcel. Two instances are equal and hash
 * alike when their ids match, whatever their url, title or times.
 */
package ora.lib.securebrowser.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BookmarkInfo implements Parcelable {
    public static final Creator<BookmarkInfo> CREATOR = new Creator<BookmarkInfo>() {
        public BookmarkInfo createFromParcel(Parcel parcel) {
            return new BookmarkInfo(parcel);
        }

        public BookmarkInfo[] newArray(int size) {
            return new BookmarkInfo[size];
        }
    };

    public final long createTime;
    public final long id;
    public final String title;
    public final String url;
    public final long updateTime;

    /**
     * The parameter order is id, createTime, updateTime, url, title, which differs from the order
     * used in the Parcel.
     */
    public BookmarkInfo(long id, long createTime, long updateTime, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, url, title, createTime, updateTime. If
     * either order changes alone, values land in the wrong fields.
     */
    public BookmarkInfo(Parcel in) {
        id = in.readLong();
        url = in.readString();
        title = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BookmarkInfo that = (BookmarkInfo) o;

        // Only the id is compared, so a HashSet keeps one of two bookmarks that share an id but
        // differ in url or title.
        if (id != that.id) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
