/*
 * Activity-based version of the lock-screen interface that FloatWindowLockingScreen also
 * implements. showForPackage starts AppLockingActivity in a new task, passing the package and
 * disguise flag as extras, and isShowing reads that activity's static isLocking flag. dismiss and
 * show reach the live activity only through EventBus events it subscribes to.
 */
package ora.lib.applock.business.lockingscreen;

import android.content.Context;
import android.content.Intent;

import app.analytics.Logger2;

import lockscreen.LockingScreenView;

import org.greenrobot.eventbus.EventBus;

public final class LockingScreenManager implements LockingScreenView {
    public static final Logger2 LOG = Logger2.create(LockingScreenManager.class);
    public boolean disguiseLockModeEnabled;
    /**
     * Used to start the activity, so it must be set before showForPackage.
     */
    public Context context;

    public static final class ReInitFingerprintEvent {
    }

    public static final class DismissLockingScreenEvent {
    }

    @Override
    public final void showForPackage(String packageName) {
        LOG.info("==> showLockingScreen, packageName: " + packageName);
        Intent i = new Intent(this.context, AppLockingActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        i.addFlags(268435456);
        i.putExtra("package_name", packageName);
        i.putExtra("disguise_lock_mode_enabled", this.disguiseLockModeEnabled);
        this.context.startActivity(i);
    }

    @Override
    public final void dismiss() {
        LOG.info("==> dismissLockingScreen");
        EventBus.getDefault().post(new DismissLockingScreenEvent());
    }

    @Override
    public final boolean isShowing() {
        return AppLockingActivity.isLocking;
    }

    @Override
    public final void setDisguiseModeEnabled(boolean disguiseModeEnabled) {
        this.disguiseLockModeEnabled = disguiseModeEnabled;
    }

    @Override
    public final void show() {
        EventBus.getDefault().post(new ReInitFingerprintEvent());
    }
}
