/*
 * Formats an int as a whole number with the grouping that the context's current locale uses.
 */
package textutil;

import android.content.Context;

import java.text.NumberFormat;

/** Formats numbers for display in the user's locale. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String format(int count, Context context) {
        // The integer instance adds the locale's grouping separators, so 12345 becomes "12,345" in
        // an English locale and "12.345" in a German one.
        return NumberFormat.getIntegerInstance(context.getResources().getConfiguration().locale).format(count);
    }
}
