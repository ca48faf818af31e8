/*
 * Carries one app's permission entry, made of a package name, a display label and an
 * AppPermission, across Android Parcels for the permission list. The Parcel constructor and
 * writeToParcel must keep the same field order. When the permission is missing, isGranted returns
 * false and hashCode returns a fixed constant.
 */
package ora.lib.permissionmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.permission.AppPermission;

public class AppPermissionViewModel implements Parcelable {
    /**
     * Lets the Android framework rebuild instances from a Parcel; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<AppPermissionViewModel> CREATOR = new Creator<AppPermissionViewModel>() {
        @Override
        public final AppPermissionViewModel createFromParcel(Parcel parcel) {
            return new AppPermissionViewModel(parcel);
        }

        @Override
        public final AppPermissionViewModel[] newArray(int size) {
            return new AppPermissionViewModel[size];
        }
    };
    public final String packageName;
    public final String label;
    public final AppPermission permissionInfo;

    public AppPermissionViewModel(Parcel in) {
        // Reads in the exact order writeToParcel writes: package name, then label.
        this.packageName = in.readString();
        this.label = in.readString();
        // Reads the permission written as the third value by writeToParcel.
        this.permissionInfo = in.readParcelable(AppPermission.class.getClassLoader());
    }

    public AppPermissionViewModel(String str, String str2, AppPermission appPermission) {

        this.packageName = str;
        this.label = str2;
        this.permissionInfo = appPermission;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.packageName);
        parcel.writeString(this.label);
        // The permission is written last so the reading constructor finds it after the two
        // strings; the flags are passed through unchanged.
        parcel.writeParcelable(this.permissionInfo, i);
    }

    public boolean isGranted() {
        AppPermission permissionInfo = this.permissionInfo;
        // True only when a permission is present and its sensitive flag is set; a null permission
        // counts as not granted.
        return permissionInfo != null && permissionInfo.sensitive;
    }

    @Override
    public final int hashCode() {
        AppPermission permissionInfo = this.permissionInfo;
        // Hashes by the permission code alone, so entries with the same code hash alike whatever
        // their package or label; without a permission every instance shares one constant.
        return permissionInfo != null ? permissionInfo.permissionCode.hashCode() : 67081517;
    }
}
