/*
 * Applies an app-wide locale override held in appLocale, and does nothing while it is null.
 * applyLocale rewrites the given context's resource configuration and the JVM default locale.
 * createLocalizedContext also returns a context built on that configuration, and getLocale reports
 * the override or the default.
 */
package app.foreground;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.Locale;

public final class LocaleUtils {

    public static Locale appLocale;
    public static Locale fallbackLocale;

    public static void applyLocale(Context context) {
        if (appLocale == null) {
            return;
        }

        // Skips the update when the first configured locale already has the same language and
        // country, so repeated calls cost nothing.
        Locale current = context.getResources().getConfiguration().getLocales().get(0);
        String languageCode = current.getLanguage();
        String countryCode = current.getCountry();
        if (languageCode.equals(appLocale.getLanguage())
                && countryCode.equals(appLocale.getCountry())) {
            return;
        }

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.setLocale(appLocale);
        configuration.setLocales(new LocaleList(appLocale));
        context.createConfigurationContext(configuration);
        // updateConfiguration pushes the changed locale into these resources, and
        // Locale.setDefault then makes it the default for locale-dependent formatting in the
        // process.
        resources.updateConfiguration(configuration, metrics);
        Locale.setDefault(appLocale);
    }

    /**
     * Create a new localized Context for this locale based on the incoming context.
     * Returns the context unchanged when no app locale is set.
     */
    public static Context createLocalizedContext(Context context) {
        if (appLocale == null) {
            return context;
        }

        Resources res = context.getResources();
        Configuration c = res.getConfiguration();
        // The configuration object read from the incoming context's resources is changed in place,
        // so those resources take the locale too, not only the returned context.
        c.setLocale(appLocale);
        c.setLocales(new LocaleList(appLocale));
        c.uiMode = Configuration.UI_MODE_NIGHT_UNDEFINED;
        res.updateConfiguration(c, res.getDisplayMetrics());
        return context.createConfigurationContext(c);
    }

    /**
     * Falls back to the JVM default locale while no override is set.
     */
    public static Locale getLocale() {
        if (appLocale == null)
            return Locale.getDefault();
        return appLocale;
    }

}
