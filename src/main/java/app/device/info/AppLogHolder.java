/*
 * Provides one shared logger, tagged with the holder class's simple name.
 */
package app.device.info;

import app.analytics.Logger2;

public final class AppLogHolder {
    public static final Logger2 LOG = new Logger2(AppLogHolder.class.getSimpleName());
}
