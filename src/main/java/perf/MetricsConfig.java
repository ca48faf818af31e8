package perf;

import android.util.Log;

import java.util.Locale;

public final class MetricsConfig {

    public static volatile MetricsConfig instance;

    public final LicenseUtils logger;

    public boolean enabled = false;

    public MetricsConfig() {
        LicenseUtils logger;
        synchronized (LicenseUtils.class) {
            if (LicenseUtils.instance == null) {
                LicenseUtils.instance = new LicenseUtils();
            }
            logger = LicenseUtils.instance;
        }
        this.logger = logger;
    }

    public static MetricsConfig getInstance() {
        if (instance == null) {
            synchronized (MetricsConfig.class) {  // thread-safe singleton
                if (instance == null) {
                    instance = new MetricsConfig();
                }
            }
        }
        return instance;
    }

    public final void debug(String msg) {
        if (enabled) {
            Log.d("FirebasePerformance", msg);
        }
    }

    public final void warn(String msg) {
        if (enabled) {
            Log.w("FirebasePerformance", msg);
        }
    }

    public final void warnFormatted(String format, Object... args) {
        if (enabled) {
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void errorFormatted(String format, Object... args) {
        if (enabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }


    public final void infoFormatted(String format, Object... args) {
        if (enabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void debugFormatted(String format, Object... args) {
        if (enabled) {
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }
}
