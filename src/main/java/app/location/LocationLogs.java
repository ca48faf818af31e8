/*
 * Holds one shared Logger2, created once for LocationLogs, for the photo-location code to log
 * through.
 */
package app.location;

import app.analytics.Logger2;

/**
 * The log of the photo-location features.
 */
public final class LocationLogs {
    public static final Logger2 logger = Logger2.create(LocationLogs.class);

    private LocationLogs() {
    }
}
