/*
 * A non-instantiable holder for one shared logger tagged for the flashing ads buttons.
 */
package ads;

import app.analytics.Logger2;

/**
 * The logger of the flashing ads buttons.
 */
public final class FlashUtils {
    public static final Logger2 LOGGER = new Logger2("AdsFlashButton");

    private FlashUtils() {}
}
