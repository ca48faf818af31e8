/*
 * Holds the shared java.util.logging logger used to report socket-close failures.
 */
package app.bytes;

import java.util.logging.Logger;

public final class OkioLogging {

    public static final Logger LOGGER = Logger
            .getLogger("okio.Okio");
}
