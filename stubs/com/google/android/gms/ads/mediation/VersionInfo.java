// Stand-in for Google Mobile Ads' mediation VersionInfo (the SDK is not served here).
package com.google.android.gms.ads.mediation;

public final class VersionInfo {
    private final int majorVersion;
    private final int minorVersion;
    private final int microVersion;

    /**
     * Unlike the real class, no getters expose these three numbers.
     */
    public VersionInfo(int majorVersion, int minorVersion, int microVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.microVersion = microVersion;
    }
}
