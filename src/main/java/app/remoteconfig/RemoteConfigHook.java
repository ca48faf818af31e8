/*
 * Empty marker interface for the optional delegate a bootstrap carries. The initializer casts it
 * to DelegateConfigHook.
 */
package app.remoteconfig;

public interface RemoteConfigHook {
}
