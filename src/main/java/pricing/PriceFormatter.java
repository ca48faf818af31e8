/*
 * Builds English price texts from a BillingPeriod's unit and count; the Context parameters are not
 * read. formatPrice is the base that the other texts reuse, and periodText gives the unit part.
 */
package pricing;

import android.content.Context;

import java.util.Locale;

import billing.BillingPeriod;
import billing.SkuPrice;
import model.LicenseSku;

/** Texts of the licence upgrade screens for prices and billing periods ("$4.99/month"). */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    /** The unit's name, plural when count is not 1 ("month", "3 months"). */
    private static String periodText(BillingPeriod period) {
        // Locale.US keeps the lower-casing the same on every device. A count of 3 with unit MONTH
        // gives "3 months", and a count of 1 gives "month".
        String unit = period.unit.name().toLowerCase(Locale.US);
        return period.count == 1 ? unit : period.count + " " + unit + "s";
    }

    /** The price per billing period; a lifetime or unknown period shows the price alone. */
    public static String formatPrice(Context context, BillingPeriod period, String price) {
        if (period == null || period.unit == BillingPeriod.PeriodUnit.LIFETIME) {
            return price;
        }
        return price + "/" + periodText(period);
    }

    public static String formatPrice(Context context, BillingPeriod period, double amount) {
        // Two decimals in the device locale: 4.5 becomes "4.50", or "4,50" where a comma is the
        // decimal mark.
        return formatPrice(context, period, String.format(Locale.getDefault(), "%.2f", amount));
    }

    /** The same price given per another period, as "= $1.00/week" shows it. */
    public static String formatEquivalentPrice(Context context, BillingPeriod period, String price) {
        // Returns exactly what formatPrice returns.
        return formatPrice(context, period, price);
    }

    /** The label of a billing period: "Monthly", "Yearly", "Lifetime" or "3 months". */
    public static String formatPeriodLabel(Context context, BillingPeriod period) {
        if (period.unit == BillingPeriod.PeriodUnit.LIFETIME) {
            return "Lifetime";
        }
        // Any count other than 1, zero included, uses periodText, such as "6 months".
        if (period.count != 1) {
            return periodText(period);
        }
        switch (period.unit) {
            case DAY:
                return "Daily";
            case WEEK:
                return "Weekly";
            case MONTH:
                return "Monthly";
            // YEAR and any other unit not listed above read as "Yearly".
            default:
                return "Yearly";
        }
    }

    /** What the first billing cycle costs: the free trial and the price after it, or null. */
    public static String formatDescription(Context context, LicenseSku sku) {
        if (sku == null || !sku.hasFreeTrial()) {
            return null;
        }
        SkuPrice price = sku.getPrice();
        // A missing price leaves just the trial part, "7-day free trial". With a price it reads
        // "7-day free trial, then $4.99/month".
        String after = price == null ? "" : ", then " + formatPrice(context, sku.getBillingPeriod(), price.formattedPrice);
        return sku.getFreeTrialDays() + "-day free trial" + after;
    }

    /** The small print under a subscription's purchase button; null for a one-time purchase. */
    public static String getClaimText(Context context, LicenseSku sku) {
        BillingPeriod period = sku == null ? null : sku.getBillingPeriod();
        // A null sku, a null period and a lifetime purchase all give null.
        if (period == null || period.unit == BillingPeriod.PeriodUnit.LIFETIME) {
            return null;
        }
        return "The subscription renews every " + periodText(period)
                + " until it is cancelled. Cancel at any time in Google Play.";
    }
}
