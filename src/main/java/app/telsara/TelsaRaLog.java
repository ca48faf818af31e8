/*
 * Holds one static logger created for this class.
 */
package app.telsara;

import app.analytics.Logger2;

public final class TelsaRaLog {
    public static final Logger2 LOG = Logger2.forClass(TelsaRaLog.class);
}
