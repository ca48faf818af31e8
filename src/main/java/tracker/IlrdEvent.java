/*
 * Carries one impression's revenue data unchanged from whoever builds it to the sinks. All seven
 * fields are final and set once in the constructor without checks, so any of the string fields may
 * be null.
 */
package tracker;

/**
 * The revenue of one ad impression, as the analytics sinks receive it.
 */
public final class IlrdEvent {
    public final String mediation;
    public final String network;
    public final String unitId;
    /**
     * A plain double, kept together with its currency and precision strings as they were given.
     */
    public final double revenue;
    public final String currency;
    public final String precision;
    public final String adFormat;

    public IlrdEvent(String mediation, String network, String unitId, double revenue, String currency,
                     String precision, String adFormat) {
        this.mediation = mediation;
        this.network = network;
        this.unitId = unitId;
        this.revenue = revenue;
        this.currency = currency;
        this.precision = precision;
        this.adFormat = adFormat;
    }
}
