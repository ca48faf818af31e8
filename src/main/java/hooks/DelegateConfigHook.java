/*
 * Holds the delegate manager in its only, final field, which is set when the hook is built.
 */
package hooks;

import app.remoteconfig.RemoteConfigHook;

import ora.lib.application.ApplicationDelegateManager;

/**
 * The remote-config hook that hands the config events on to the application's start-up delegates:
 * RemoteConfigInitializer reads its delegateManager and calls each delegate's listener.
 */
public final class DelegateConfigHook implements RemoteConfigHook {
    public final ApplicationDelegateManager delegateManager;

    public DelegateConfigHook(ApplicationDelegateManager delegateManager) {
        this.delegateManager = delegateManager;
    }
}
