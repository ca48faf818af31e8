/*
 * Gives PermissionRequestAutoCloseActivity its exact-alarm strategy through the Supplier
 * interface. No instance is cached, so every get call returns a separate object and no two screens
 * share its state.
 */
package strategy;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import java.util.function.Supplier;

/** Makes a new ExactAlarmStrategy for each request screen. */
public final class ExactAlarmSupplier implements Supplier<PermissionRequestAutoCloseActivity.PermissionStrategy> {

    /** kind is the variant of the strategy; there is one. */
    public final int kind;

    public ExactAlarmSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public PermissionRequestAutoCloseActivity.PermissionStrategy get() {
        return new PermissionRequestAutoCloseActivity.ExactAlarmStrategy();
    }
}
