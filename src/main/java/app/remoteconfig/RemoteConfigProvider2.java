/*
 * Holds the shared Logger2 instance that the initializer writes its debug lines to.
 */
package app.remoteconfig;

import app.analytics.Logger2;

public final class RemoteConfigProvider2 {

    public static final Logger2 log = new Logger2("FirebaseRemoteConfigProvider");
}
