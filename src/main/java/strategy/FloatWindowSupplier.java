/*
 * Gives PermissionRequestAutoCloseActivity its overlay strategy through the Supplier interface; no
 * instance is cached, so no two screens share a strategy's state.
 */
package strategy;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import java.util.function.Supplier;

/** Makes a new OverlayStrategy for each request screen. */
public final class FloatWindowSupplier implements Supplier<PermissionRequestAutoCloseActivity.PermissionStrategy> {

    @Override
    public PermissionRequestAutoCloseActivity.PermissionStrategy get() {
        return new PermissionRequestAutoCloseActivity.OverlayStrategy();
    }
}
