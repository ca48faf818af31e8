/*
 * Parcelable record of one package scan: a safe flag, the package name, its md5, a score, a scan
 * state, a virus name, a summary and a mutable detail text. writeToParcel and the Parcel
 * constructor write and read the same eight values in the same order. Changing either one without
 * the other shifts every later field.
 */
package ora.lib.common.avengine.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanResult implements Parcelable {
    public final boolean safe;
    public final String packageName;
    public final String md5;
    public final int score;
    public final int scanState;
    public final String virusName;
    public final String summary;
    /**
     * The only non-final field, so it can be filled in after construction; the public constructor
     * leaves it null.
     */
    public String detail;

    public ScanResult(boolean safe, String packageName, String md5, String virusName,
                      String summary, int score) {
        this.safe = safe;
        this.packageName = packageName;
        this.md5 = md5;
        this.score = score;
        // This constructor always stores 2; any other scanState value can only come from a parcel.
        scanState = 2;
        this.virusName = virusName;
        this.summary = summary;
    }

    public ScanResult(Parcel parcel) {
        // The boolean travels as an int: written as 1 or 0, and any value other than 1 reads back
        // as false.
        safe = parcel.readInt() == 1;
        packageName = parcel.readString();
        md5 = parcel.readString();
        score = parcel.readInt();
        scanState = parcel.readInt();
        virusName = parcel.readString();
        summary = parcel.readString();
        detail = parcel.readString();
    }

    public static ScanResult create(int score, String packageName, String md5, String virusName) {
        // Always marks the result safe and leaves summary null.
        return new ScanResult(true, packageName, md5, virusName, null, score);
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScanResult{mPackageName='").append(packageName).append('\'');
        sb.append(", mMd5='").append(md5).append('\'');
        sb.append(", mScore=").append(score);
        sb.append(", mScanState=").append(scanState);
        sb.append(", mVirusName='").append(virusName).append('\'');
        sb.append(", mSummary='").append(detail).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Write order is int, two strings, two ints, then three strings, mirroring the Parcel
     * constructor.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(safe ? 1 : 0);
        parcel.writeString(packageName);
        parcel.writeString(md5);
        parcel.writeInt(score);
        parcel.writeInt(scanState);
        parcel.writeString(virusName);
        parcel.writeString(summary);
        parcel.writeString(detail);
    }

    /**
     * Android finds this through the public static CREATOR field when it rebuilds a ScanResult
     * from a parcel.
     */
    public static final Parcelable.Creator<ScanResult> CREATOR = new Parcelable.Creator<ScanResult>() {
        public ScanResult createFromParcel(Parcel parcel) {
            return new ScanResult(parcel);
        }

        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };
}
