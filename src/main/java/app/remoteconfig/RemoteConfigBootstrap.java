/*
 * Immutable bundle of the RemoteConfig singleton, the seed ConfigSnapshot and an optional delegate
 * hook. It is handed to RemoteConfigInitializer for setup and refresh.
 */
package app.remoteconfig;

import hooks.DelegateConfigHook;

public final class RemoteConfigBootstrap implements ConfigMarker {
    public final RemoteConfig manager;
    public final ConfigSnapshot settings;
    public final RemoteConfigHook delegate;

    public RemoteConfigBootstrap(RemoteConfig manager, ConfigSnapshot seed, DelegateConfigHook delegate) {
        this.manager = manager;
        this.settings = seed;
        this.delegate = delegate;
    }
}
