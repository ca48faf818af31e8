/*
 * Holds one shared logger tagged GeoLog; the class cannot be instantiated.
 */
package geolog;

import app.analytics.Logger2;

/**
 * The logger of the photo-location queries.
 */
public final class GeoLog {
    public static final Logger2 logger = new Logger2("GeoLog");

    private GeoLog() {
    }
}
