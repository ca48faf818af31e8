/*
 * Dispatches a posted remote-config step by its kind to the static RemoteConfigManager calls; the
 * object holds no other state, so one instance per kind can be posted again.
 */
package tasks;

import app.remoteconfig.RemoteConfigManager;

/**
 * A step posted to the main thread; kind says which. Kind 2: the remote config fetch timed out,
 * so it is treated as a failed fetch and the ready callback runs if it has not run yet. Kind 3:
 * the remote config refresh timer (RefreshTask) fired, so the config is fetched and activated again.
 */
public final class PendingAction implements Runnable {
    public final int kind;

    public PendingAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 2 or 3 runs as a no-op.
        if (kind == 2) {
            RemoteConfigManager.onFetchCompleted(false);
        } else if (kind == 3) {
            RemoteConfigManager.fetchAndActivate();
        }
    }
}
