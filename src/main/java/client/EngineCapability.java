package client;

/**
 * T is the type of value the capability carries; instances act as keys in the capabilityKey map.
 */
public interface EngineCapability<T> {
    // A marker that represents a capability
}
