/*
 * Gives PermissionRequestAutoCloseActivity its usage-stats strategy through the Supplier
 * interface; no instance is cached, so no two screens share a strategy's state.
 */
package strategy;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import java.util.function.Supplier;

/** Makes a new UsageStatsStrategy for each request screen. */
public final class UsageStatsSupplier implements Supplier<PermissionRequestAutoCloseActivity.PermissionStrategy> {

    @Override
    public PermissionRequestAutoCloseActivity.PermissionStrategy get() {
        return new PermissionRequestAutoCloseActivity.UsageStatsStrategy();
    }
}
