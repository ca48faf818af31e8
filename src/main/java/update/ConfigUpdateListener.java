/*
 * Pairs a RemoteConfig listener adapter with its own nested Callback interface, which is separate
 * from update.Callback, and keeps the callback it was built with.
 */
package update;

import app.remoteconfig.RemoteConfig;

/** Tells its callback when the remote config is updated or refreshed. */
public final class ConfigUpdateListener extends RemoteConfig.ListenerAdapter {
    public final Callback callback;

    public ConfigUpdateListener(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onConfigUpdated();
    }
}
