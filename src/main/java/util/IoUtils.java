/*
 * Gathers small static helpers: quiet closing, character class checks, language display names and
 * the app's remote config object.
 */
package util;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

import app.analytics.Logger2;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfig;
import phone.clean.master.battery.antivirus.ora.R;

/**
 * Closes streams and other resources without letting a failure to close escape.
 */
public final class IoUtils {
    public static final Logger2 LOG = Logger2.create(IoUtils.class);

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is caught and logged; a runtime exception from close still
            // propagates.
            closeable.close();
        } catch (IOException e) {
            LOG.error("Fail to close " + closeable, e);
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static boolean isDigit(char ch) {
        // Only the ASCII digits count; other Unicode digits give false.
        return ch >= '0' && ch <= '9';
    }

    /** True for the characters above 7-bit ASCII that still fit in one byte (128 to 255). */
    public static boolean isExtendedAscii(char ch) {
        return ch >= 128 && ch <= 255;
    }

    /**
     * The language's own name for a code of the language list ("de" is "Deutsch", "zh_TW" is
     * the Chinese of Taiwan), first letter upper case; a null code is the follow-system entry.
     */
    public static String getLanguageName(Context context, String languageCode) {
        if (languageCode == null) {
            return context.getString(R.string.language_follow_system);
        }
        String[] parts = languageCode.split("_");
        // Only the first two parts of the code are used; "pt_BR", for example, becomes
        // Locale("pt", "BR") and is named in Portuguese.
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        String name = locale.getDisplayName(locale);
        // An empty display name falls back to the code itself.
        if (name.isEmpty()) {
            return languageCode;
        }
        // The first letter is upper-cased by the language's own rules; "fr", for example, gives
        // "français" before this step and "Français" after it.
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** The app's own remote config object ("app" / "Main"), or null while none is fetched. */
    public static ConfigObject getRemoteConfig() {
        return RemoteConfig.getInstance().getObject("app", "Main", null);
    }
}
