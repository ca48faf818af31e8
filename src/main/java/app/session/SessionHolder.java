/*
 * Holds one mutable SessionConfig, which is null until a caller assigns it.
 */
package app.session;

import config.SessionConfig;

public final class SessionHolder {

    public SessionConfig config;
}
