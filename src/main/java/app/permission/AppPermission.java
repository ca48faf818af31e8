/*
 * Carries one permission's name, its sensitive flag and its granted state, and lets it cross a
 * Parcel between Android components. The write side and the read side must use the same field
 * order: the name string, then the sensitive flag as an int, then the granted flag as an int.
 */
package app.permission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission an app asks for: its name (permissionCode), whether it is a sensitive one and
 * whether it is granted.
 */
public final class AppPermission implements Parcelable {
    public final String permissionCode;
    public final boolean sensitive;
    /** Whether the app has been granted the permission. */
    public boolean isGranted;

    public static final Creator<AppPermission> CREATOR = new Creator<AppPermission>() {
        @Override
        public AppPermission createFromParcel(Parcel in) {
            // The constructor arguments are read in the order writeToParcel wrote them; the
            // granted flag comes last, so it is set after construction.
            AppPermission permission = new AppPermission(in.readString(), in.readInt() != 0);
            permission.isGranted = in.readInt() != 0;
            return permission;
        }

        @Override
        public AppPermission[] newArray(int size) {
            return new AppPermission[size];
        }
    };

    /**
     * isGranted is not a constructor argument and stays false until a caller sets it.
     */
    public AppPermission(String permissionCode, boolean sensitive) {
        this.permissionCode = permissionCode;
        this.sensitive = sensitive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(permissionCode);
        // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(sensitive ? 1 : 0);
        parcel.writeInt(isGranted ? 1 : 0);
    }
}
