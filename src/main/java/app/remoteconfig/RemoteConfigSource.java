/*
 * Adapts the controller's remote store to ConditionProcessor.ConfigStore by forwarding
 * key-existence checks and array lookups. It reads the store field on every call, so it always
 * uses the current store.
 */
package app.remoteconfig;

import org.json.JSONArray;

public final class RemoteConfigSource implements ConditionProcessor.ConfigStore {
    public final RemoteConfigController base;

    public RemoteConfigSource(final RemoteConfig base) {
        this.base = base;
    }

    @Override
    public final boolean hasKey(final String s) {
        return this.base.remoteStore.h(s);
    }

    @Override
    public final JSONArray getArray(final String s) {
        return this.base.remoteStore.l(s);
    }
}
