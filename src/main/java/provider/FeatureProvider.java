package provider;

/**
 * What a feature trigger is registered with in ProviderRegistry, under the trigger's name.
 */
public interface FeatureProvider {
}
