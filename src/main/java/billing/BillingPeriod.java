/*
 * Parses an ISO 8601 period into a unit and a count, which callers read through the public fields
 * or getCount. parse trims the text, matches all of it against ISO_PERIOD and maps the letter to a
 * PeriodUnit. LIFETIME never comes from parse, only from the constructor.
 */
package billing;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * How long one billing cycle lasts: a count of a unit, from an ISO 8601 period such as "P1M".
 */
public final class BillingPeriod {
    public enum PeriodUnit {
        DAY(1), WEEK(2), MONTH(3), YEAR(4), LIFETIME(5);

        private final int value;

        PeriodUnit(int value) {
            this.value = value;
        }

        /** Longer units have larger values. */
        public int getValue() {
            return value;
        }
    }

    /**
     * matches() needs the whole string to fit, so "P1M2D" or lowercase "p1m" give null.
     */
    private static final Pattern ISO_PERIOD = Pattern.compile("P(\\d+)([DWMY])");

    public final PeriodUnit unit;
    public final int count;

    public BillingPeriod(PeriodUnit unit, int count) {
        this.unit = unit;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /** Reads "P3D", "P1W", "P6M" or "P1Y"; anything else gives null. */
    public static BillingPeriod parse(String isoPeriod) {
        if (isoPeriod == null) {
            return null;
        }
        Matcher matcher = ISO_PERIOD.matcher(isoPeriod.trim());
        if (!matcher.matches()) {
            return null;
        }
        // Any run of digits passes, so "P0D" gives count 0, and a run too long for an int makes
        // parseInt throw NumberFormatException.
        int count = Integer.parseInt(matcher.group(1));
        switch (matcher.group(2)) {
            case "D":
                return new BillingPeriod(PeriodUnit.DAY, count);
            case "W":
                return new BillingPeriod(PeriodUnit.WEEK, count);
            case "M":
                return new BillingPeriod(PeriodUnit.MONTH, count);
            // Only "Y" reaches here, since the pattern admits just D, W, M and Y.
            default:
                return new BillingPeriod(PeriodUnit.YEAR, count);
        }
    }

    @Override
    public String toString() {
        return count + " " + unit;
    }
}
