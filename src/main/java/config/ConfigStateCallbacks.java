package config;

/**
 * The callback k_2 is handed as for config-state changes; the project calls nothing through it
 * yet, so it declares no members of its own.
 */
public interface ConfigStateCallbacks {
}
