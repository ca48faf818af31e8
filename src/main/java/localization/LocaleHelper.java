/*
 * Maps stored language codes to Locale objects by splitting them on an underscore or a hyphen.
 */
package localization;

import android.text.TextUtils;

import java.util.Locale;

/** Turns the language codes that the language screen stores ("en", "pt_BR", "zh-TW") into locales. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /**
     * Returns the locale of {@code code}; an empty code gives null when {@code nullIfEmpty}, else
     * the default locale.
     */
    public static Locale toLocale(String code, boolean nullIfEmpty) {
        if (TextUtils.isEmpty(code)) {
            return nullIfEmpty ? null : Locale.getDefault();
        }
        // Either separator works: "pt_BR" and "pt-BR" both split into ["pt", "BR"] and give
        // Locale("pt", "BR"), while "en" gives one part and Locale("en"); only the first two parts
        // are used.
        String[] parts = code.split("[_-]");
        if (parts.length >= 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0]);
    }
}
