/*
 * Application base class that applies an app-chosen locale and sets up process-wide state at
 * startup. attachBaseContext stores the locale from getLocale in LocaleUtils, keeping the first
 * system default as the fallback, and wraps the base context. onCreate publishes the application
 * and a Handler through AppContext and re-applies the locale. It also gives WebView a per-process
 * data directory, registers an ActivityTracker wired to an empty listener, and forces the light
 * theme.
 */
package app.analytics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import app.foreground.LocaleUtils;

import java.util.List;
import java.util.Locale;

public class LocalizedApplication extends Application {
    /**
     * Overrides nothing, so every forwarded activity event is ignored unless a subclass replaces
     * the tracker's listener.
     */
    public final ActivityTracker.ActivityListener listener = new ActivityTracker.ActivityListener() {
    };

    /**
     * Subclasses return the locale to use. Null leaves LocaleUtils.appLocale and the fallback
     * untouched.
     */
    public Locale getLocale(Context context) {
        return null;
    }

    @Override
    public void attachBaseContext(Context base) {
        Locale locale = getLocale(base);
        if (locale != null) {
            // Records the default only the first time, so later locale changes do not overwrite
            // the saved fallback.
            if (LocaleUtils.fallbackLocale == null) {
                LocaleUtils.fallbackLocale = Locale.getDefault();
            }
            LocaleUtils.appLocale = locale;
        }
        super.attachBaseContext(LocaleUtils.createLocalizedContext(base));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the LocaleUtils locale after every configuration change, including ones the
        // system triggers.
        LocaleUtils.applyLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.context = this;
        // Created in onCreate, so it is bound to the main thread's looper.
        AppContext.handler = new Handler();
        AppContext.set(this, AppContext.handler);
        LocaleUtils.applyLocale(this);

        try {
            // Give WebView its own data directory in every process other than the main one
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    processName = Application.getProcessName();
                } else {
                    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    if (am != null) {
                        final List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
                        if (processInfo != null && processInfo.size() > 0) {
                            final int pid = android.os.Process.myPid();
                            for (final ActivityManager.RunningAppProcessInfo pi : processInfo) {
                                if (pi.pid == pid) {
                                    processName = pi.processName;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Only processes whose name differs from the package name, that is secondary
                // processes, get a suffix; the main process keeps the default directory.
                if (processName != null && !getPackageName().equals(processName)) {
                    // From Android P, WebView refuses to run in several processes that share one
                    // data directory, so each process gets a suffix made from its name.
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable e) {
            // Any failure is reported and swallowed so that startup goes on.
            CrashReporter.getInstance().report(e);
        }

        ActivityTracker tracker = new ActivityTracker();
        tracker.listener = listener;
        registerActivityLifecycleCallbacks(tracker);

        // Forces the light theme whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
