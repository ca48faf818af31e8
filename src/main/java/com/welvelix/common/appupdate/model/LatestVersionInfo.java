/*
 * Describes a newer app version and carries it between components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same order and with the same
 * types, because a Parcel holds no field names. Most booleans are written as single bytes, while
 * the last five flags travel together as one boolean array. The status field is not written, so
 * after a round trip through a Parcel it is always 0.
 */
package com.welvelix.common.appupdate.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LatestVersionInfo implements Parcelable {
    /**
     * This field is not part of the Parcel, so it does not survive passing through an Intent.
     */
    public int status;
    public boolean forceUpdate;
    public long versionCode;
    public String versionName;
    public String[] changelogs;
    public long fileSize = 0L;
    public String downloadUrl;
    public String md5;
    public boolean enableDownload;
    public String title;
    public String description;
    public long timestamp;
    public boolean showDialog;
    public boolean isSilent;
    public boolean isFinal;
    public String imageUrl;
    /** 1 opens openUrl (the store page), 2 updates in the app through the store (in-app update). */
    public int updateMode;
    public long minSkippableVersionCode;
    public long minAndroidVersionCode;
    public String frequencyMode;
    public boolean cancelable;
    public String openUrl;
    /**
     * These five flags are packed in this order into one boolean array when parcelled.
     */
    public boolean autoPopupEnabled, autoUpdateEnabled, backKeyExitEnabled, forceUpdateEnabled, inAppUpdateForegroundEnabled;

    @Override
    public int describeContents() {
        // 0 means the parcelled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are stored as byte 1 or 0, and the reader turns any non-zero byte back into
        // true.
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        dest.writeLong(this.versionCode);
        dest.writeString(this.versionName);
        // A null array is written as a length of -1, and createStringArray turns that back into
        // null.
        dest.writeStringArray(this.changelogs);
        dest.writeLong(this.fileSize);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.md5);
        dest.writeByte(this.enableDownload ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeLong(this.timestamp);
        dest.writeByte(this.showDialog ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSilent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFinal ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.updateMode);
        dest.writeLong(this.minSkippableVersionCode);
        dest.writeLong(this.minAndroidVersionCode);
        dest.writeString(this.frequencyMode);
        dest.writeByte(this.cancelable ? (byte) 1 : (byte) 0);
        dest.writeString(this.openUrl);
        // The array always has five entries, and the reader allocates exactly five slots so the
        // lengths match.
        dest.writeBooleanArray(new boolean[]{autoPopupEnabled, autoUpdateEnabled, backKeyExitEnabled, forceUpdateEnabled, inAppUpdateForegroundEnabled});
    }

    public LatestVersionInfo() {
    }

    /**
     * The reads mirror writeToParcel one for one. Reordering or adding a field on only one side
     * shifts every later value.
     */
    protected LatestVersionInfo(Parcel in) {
        this.forceUpdate = in.readByte() != 0;
        this.versionCode = in.readLong();
        this.versionName = in.readString();
        this.changelogs = in.createStringArray();
        this.fileSize = in.readLong();
        this.downloadUrl = in.readString();
        this.md5 = in.readString();
        this.enableDownload = in.readByte() != 0;
        this.title = in.readString();
        this.description = in.readString();
        this.timestamp = in.readLong();
        this.showDialog = in.readByte() != 0;
        this.isSilent = in.readByte() != 0;
        this.isFinal = in.readByte() != 0;
        this.imageUrl = in.readString();
        this.updateMode = in.readInt();
        this.minSkippableVersionCode = in.readLong();
        this.minAndroidVersionCode = in.readLong();
        this.frequencyMode = in.readString();
        this.cancelable = in.readByte() != 0;
        this.openUrl = in.readString();
        // The size must equal the five written flags. readBooleanArray rejects an array of a
        // different length.
        boolean[] flags = new boolean[5];
        in.readBooleanArray(flags);
        this.autoPopupEnabled = flags[0];
        this.autoUpdateEnabled = flags[1];
        this.backKeyExitEnabled = flags[2];
        this.forceUpdateEnabled = flags[3];
        this.inAppUpdateForegroundEnabled = flags[4];
    }

    /**
     * The platform looks up a public static field named CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<LatestVersionInfo> CREATOR = new Creator<LatestVersionInfo>() {
        public LatestVersionInfo createFromParcel(Parcel source) {
            return new LatestVersionInfo(source);
        }

        // The returned array contains only nulls and is filled by the caller.
        public LatestVersionInfo[] newArray(int size) {
            return new LatestVersionInfo[size];
        }
    };
}
