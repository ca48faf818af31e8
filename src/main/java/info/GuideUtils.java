/*
 * Only the LOG constant lives here; the class cannot be instantiated.
 */
package info;

import app.analytics.Logger2;

/** Holds the logger of the permission guides. */
public final class GuideUtils {
    public static final Logger2 LOG = new Logger2("GuideUtils");

    private GuideUtils() {}
}
