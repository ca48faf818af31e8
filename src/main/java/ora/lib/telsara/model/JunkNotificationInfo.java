/*
 * Parcelable record of eight fields, keyed by package name and type. It also provides a package
 * name and a disk cache key through PackageNameProvider. Two instances are equal when their
 * package name and type match. The cache key, however, hashes only the package name.
 */
package ora.lib.telsara.model;

import android.os.Parcel;
import android.os.Parcelable;

import encoding.StringEncodings;

import java.security.MessageDigest;

import glide.transform.PackageNameProvider;

public class JunkNotificationInfo implements PackageNameProvider, Parcelable {
    public static final Creator<JunkNotificationInfo> CREATOR = new Creator<JunkNotificationInfo>() {
        @Override // android.os.Parcelable.Creator
        public final JunkNotificationInfo[] newArray(int size) {
            return new JunkNotificationInfo[size];
        }

        @Override // android.os.Parcelable.Creator
        public final JunkNotificationInfo createFromParcel(Parcel parcel) {
            // Fields are read in exactly the order writeToParcel writes them. Changing the order
            // on one side without the other shifts every later field.
            JunkNotificationInfo junkNotificationInfo = new JunkNotificationInfo();
            junkNotificationInfo.packageName = parcel.readString();
            junkNotificationInfo.type = parcel.readInt();
            junkNotificationInfo.label = parcel.readString();
            junkNotificationInfo.category = parcel.readString();
            junkNotificationInfo.timestamp = parcel.readLong();
            // enabled travels as a single byte, 1 for true and 0 for false. Any nonzero byte reads
            // back as true.
            junkNotificationInfo.enabled = parcel.readByte() != 0;
            junkNotificationInfo.count = parcel.readInt();
            junkNotificationInfo.flags = parcel.readInt();
            return junkNotificationInfo;
        }
    };
    public String category;
    public int count;
    public boolean enabled;
    public int flags;
    public String label;
    public String packageName;
    public long timestamp;
    public int type;

    /**
     * Leaves packageName null until createFromParcel or the caller sets it.
     */
    public JunkNotificationInfo() {
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the package name feeds the digest. Records with the same package but a different
        // type therefore share one cache key. packageName must be non-null here.
        messageDigest.update(this.packageName.getBytes(StringEncodings.DEFAULT_CHARSET));
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Equality ignores label, category, timestamp, enabled, count and flags. A null
        // packageName on this instance throws NullPointerException.
        if (!(obj instanceof JunkNotificationInfo)) {
            return false;
        }
        JunkNotificationInfo other = (JunkNotificationInfo) obj;
        String otherPackageName = other.packageName;
        return this.packageName.equals(otherPackageName) && this.type == other.type;
    }

    @Override
    public final String getPackageName() {
        return this.packageName;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int writeFlags) {
        parcel.writeString(this.packageName);
        parcel.writeInt(this.type);
        parcel.writeString(this.label);
        parcel.writeString(this.category);
        parcel.writeLong(this.timestamp);
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.count);
        parcel.writeInt(this.flags);
    }

    public JunkNotificationInfo(String packageName) {
        this.packageName = packageName;
    }
}
