/*
 * Threat record for an installed app found infected, identified by its package name and APK path.
 * It passes the APK path to the virus-risk parent as the virus name, with category 0 and level 2.
 * When parcelled it appends the path after the parent's fields. As a PackageNameProvider it builds
 * its image cache key from the package name alone.
 */
package ora.lib.antivirus.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import encoding.StringEncodings;

import glide.transform.PackageNameProvider;

public class AppVirusRiskThreatData extends VirusRiskThreatData implements PackageNameProvider {
    public static final Parcelable.Creator<AppVirusRiskThreatData> CREATOR = new Parcelable.Creator<AppVirusRiskThreatData>() {
        @Override // android.os.Parcelable.Creator
        public final AppVirusRiskThreatData createFromParcel(Parcel parcel) {
            // Read in writeToParcel's order. The constructor sets the virus name from the APK path,
            // so the virus name written before it is skipped.
            String packageName = parcel.readString();
            String label = parcel.readString();
            int category = parcel.readInt();
            int level = parcel.readInt();
            parcel.readString();
            AppVirusRiskThreatData threatData = new AppVirusRiskThreatData(packageName, label, parcel.readString());
            threatData.category = category;
            threatData.level = level;
            return threatData;
        }

        @Override // android.os.Parcelable.Creator
        public final AppVirusRiskThreatData[] newArray(int i) {
            return new AppVirusRiskThreatData[i];
        }
    };
    public final String apkPath;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.apkPath);
    }

    @Override
    public final String getPackageName() {
        return this.packageName;
    }

    /**
     * Category and level are fixed at 0 and 2 here; the parcel creator overwrites them with the
     * parcelled values after construction.
     */
    public AppVirusRiskThreatData(String str, String str2, String str3) {
        super(0, str, str2, 2, str3);
        this.apkPath = str3;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Charset charset = StringEncodings.CHARSET;
        messageDigest.update(this.packageName.getBytes(charset));
    }
}
