/*
 * Risk record that also carries a virus name. It appends that name after the four base fields when
 * parcelled and reads it back last.
 */
package ora.lib.antivirus.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VirusRiskThreatData extends RiskThreatData {
    public static final Parcelable.Creator<VirusRiskThreatData> CREATOR = new Parcelable.Creator<VirusRiskThreatData>() {
        @Override // android.os.Parcelable.Creator
        public final VirusRiskThreatData createFromParcel(Parcel parcel) {
            // Read in writeToParcel's order: the four base fields, then virusName.
            String packageName = parcel.readString();
            String label = parcel.readString();
            int category = parcel.readInt();
            // The level is read inside the call, after the category, which matches the write
            // order.
            return new VirusRiskThreatData(category, packageName, label, parcel.readInt(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final VirusRiskThreatData[] newArray(int i) {
            return new VirusRiskThreatData[i];
        }
    };
    public final String virusName;

    /**
     * The category comes first here, before the package name and label, unlike the order of the
     * parent constructor.
     */
    public VirusRiskThreatData(int i, String str, String str2, int i2, String str3) {
        super(str, str2, i, i2);
        this.virusName = str3;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.virusName);
    }
}
