/*
 * Base threat record holding a package name, label, category and level, made Parcelable by writing
 * those four in a fixed order. Subclasses call super.writeToParcel first and then append their own
 * fields, so every creator here reads the four base fields before anything else.
 */
package ora.lib.antivirus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreatData implements Parcelable {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Parcelable.Creator<ThreatData> CREATOR = new Parcelable.Creator<ThreatData>() {
        @Override // android.os.Parcelable.Creator
        public final ThreatData createFromParcel(Parcel parcel) {
            // The creator builds a plain ThreatData; subclasses that write fields after the base four
            // have creators of their own that read them back.
            ThreatData threatData = new ThreatData();
            threatData.packageName = parcel.readString();
            threatData.label = parcel.readString();
            threatData.category = parcel.readInt();
            threatData.level = parcel.readInt();
            return threatData;
        }

        @Override // android.os.Parcelable.Creator
        public final ThreatData[] newArray(int i) {
            return new ThreatData[i];
        }
    };
    public int category;
    public String label;
    public int level;
    public String packageName;

    public ThreatData(String str, String str2, int i, int i2) {
        this.packageName = str;
        this.label = str2;
        this.category = i;
        this.level = i2;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.packageName);
        parcel.writeString(this.label);
        parcel.writeInt(this.category);
        parcel.writeInt(this.level);
    }

    /**
     * The creator uses this constructor and then fills each field from the parcel.
     */
    public ThreatData() {
    }
}
