package access;

import provider.FeatureProvider;

/**
 * The provider registered for the "PermissionAccess" trigger.
 */
public final class PermissionAccessProvider implements FeatureProvider {
}
