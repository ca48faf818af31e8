/*
 * A lazily created singleton using double-checked locking on the class. All callers share one
 * HashMap keyed by trigger name, which is filled and read from outside.
 */
package provider;

import java.util.HashMap;

/**
 * The feature providers registered at start-up, by trigger name.
 */
public final class ProviderRegistry {
    private static volatile ProviderRegistry instance;

    public final HashMap<String, FeatureProvider> providers = new HashMap<>();

    public static ProviderRegistry getInstance() {
        if (instance == null) {
            synchronized (ProviderRegistry.class) {
                if (instance == null) {
                    instance = new ProviderRegistry();
                }
            }
        }
        return instance;
    }
}
