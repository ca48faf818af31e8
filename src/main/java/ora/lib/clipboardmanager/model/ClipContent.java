/*
 * Holds one clipboard history entry (database row id, capture timestamp and text) and carries it
 * between Android components as a Parcelable, so writeToParcel and CREATOR must agree on the field
 * order rowId, timestamp, text.
 */
package ora.lib.clipboardmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClipContent implements Parcelable {
    public long rowId;
    public long timestamp;
    public String text;

    public ClipContent() {
    }

    public ClipContent(long timestamp, String text) {
        // The two-argument form leaves rowId at 0.
        this(0, timestamp, text);
    }

    public ClipContent(long rowId, long timestamp, String text) {
        this.rowId = rowId;
        this.timestamp = timestamp;
        this.text = text;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "Timestamp: " + this.timestamp + ", text: " + this.text;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.rowId);
        dest.writeLong(this.timestamp);
        dest.writeString(this.text);
    }

    public static final Creator<ClipContent> CREATOR = new Creator<ClipContent>() {
        public ClipContent createFromParcel(Parcel source) {
            ClipContent content = new ClipContent();
            content.rowId = 0;
            // Fields are read back in the exact order writeToParcel wrote them; reordering either
            // side would swap rowId and timestamp without any error.
            content.rowId = source.readLong();
            content.timestamp = source.readLong();
            content.text = source.readString();
            return content;
        }

        public ClipContent[] newArray(int size) {
            return new ClipContent[size];
        }
    };
}
