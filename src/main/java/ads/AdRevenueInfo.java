/*
 * A mutable data bag with public fields and no validation; revenue starts at 0.0 and every other
 * field at null until a reporter sets it.
 */
package ads;

/**
 * One impression-level revenue record: where the ad came from, what it earned and where it was
 * shown. The reporters fill it and hand it to the ad event listeners.
 */
public final class AdRevenueInfo {
    public String source;
    public String eventName;
    public String impressionId;
    public String countryCode;
    public String network;
    public String unitId;
    public String placement;
    public AdType adType;
    public String extra;
    public String currency;
    public double revenue;
    public String precision;
    public String scene;
}
