/*
 * Holds the application, app token, sandbox flag and debug logging flag as final values set once
 * by the constructor.
 */
package iap;

import android.app.Application;

import app.analytics.Logger2;

/**
 * Holds the Adjust settings; Adjust is started once the user id has been fetched.
 */
public final class AdjustInitializer {
    public static final Logger2 LOG = new Logger2("AdjustInitializer");

    public final Application application;
    public final String appToken;
    public final boolean sandbox;
    public final boolean debugLogging;

    public AdjustInitializer(Application application, String appToken, boolean sandbox, boolean debugLogging) {
        this.application = application;
        this.appToken = appToken;
        this.sandbox = sandbox;
        this.debugLogging = debugLogging;
    }

    /** Receives the user id once fetched. */
    public interface UserIdCallback {
    }
}
