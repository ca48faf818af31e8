/*
 * An immutable pair of currency code and a double amount. The nested BillingPeriod names only the
 * unit a per-period price is shown for and carries no length.
 */
package model;

/** A price of a product: the amount in the currency of currencyCode (ISO 4217). */
public class PriceInfo {
    /** The period a unit price is shown for. */
    public enum BillingPeriod { DAY, WEEK, MONTH, YEAR }

    public final String currencyCode;
    public final double amount;

    public PriceInfo(String currencyCode, double amount) {
        this.currencyCode = currencyCode;
        this.amount = amount;
    }
}
