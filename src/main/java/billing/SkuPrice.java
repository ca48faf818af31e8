/*
 * Builds a price's display text once, at construction, from the code and amount handed to
 * PriceInfo, and looks up the currency symbol on demand. Neither method throws for an unknown or
 * null code; both fall back to the raw code.
 */
package billing;

import java.text.NumberFormat;
import java.util.Currency;

import model.PriceInfo;

/**
 * A price in a currency, as Play reports it for a product, with its text for the screen.
 */
public final class SkuPrice extends PriceInfo {
    /** The price as shown, in the currency's format, such as "$4.99". */
    public final String formattedPrice;

    public SkuPrice(String currencyCode, double amount) {
        super(currencyCode, amount);
        // The format follows the device's default locale, so symbol placement and decimal marks
        // differ between devices.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        String text;
        try {
            format.setCurrency(Currency.getInstance(currencyCode));
            text = format.format(amount);
        } catch (IllegalArgumentException | NullPointerException e) {
            // Currency.getInstance throws for an unknown or null code, so amount 4.99 with code
            // "ABC" reads "4.99 ABC".
            text = amount + " " + currencyCode;
        }
        this.formattedPrice = text;
    }

    /** The currency's symbol, such as "$", or the code itself when the code is unknown. */
    public String getCurrencySymbol() {
        try {
            return Currency.getInstance(currencyCode).getSymbol();
        } catch (IllegalArgumentException | NullPointerException e) {
            return currencyCode;
        }
    }

    @Override
    public String toString() {
        return formattedPrice;
    }
}
