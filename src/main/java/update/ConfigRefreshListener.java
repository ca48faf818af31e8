/*
 * Keeps the controller's latest version info in step with remote config: an update and a refresh
 * both trigger the same reload, so either event alone is enough.
 */
package update;

import app.remoteconfig.RemoteConfig;

/** Reloads the latest version info each time the remote config is updated or refreshed. */
public final class ConfigRefreshListener implements RemoteConfig.Listener {
    public final UpdateController controller;

    public ConfigRefreshListener(UpdateController controller) {
        this.controller = controller;
    }

    @Override
    public void onUpdated() {
        controller.loadLatestVersionInfo();
    }

    @Override
    public void onRefreshed() {
        controller.loadLatestVersionInfo();
    }
}
