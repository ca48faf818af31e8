/*
 * Base activity for screens that ask for the lock again when the user comes back to them. The
 * intent extra "disable_lock" turns off every lock step for one instance. Otherwise the
 * per-instance needToLock flag is saved with instance state, and onStart launches the confirm-lock
 * screen while it is set and no global unlock is recorded. onStop posts a delayed runnable unless
 * the activity is finishing or passLockForNextStop exempts that one stop. The two static fields
 * are shared by every subclass instance in the process.
 */
package ora.lib.applock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import app.applock.AppLockManager;

import base.activity.BaseFinishActivity;

import com.ironsource.qx_2;

import app.analytics.Logger2;

import mvp.BaseView;

public abstract class BaseAppLockActivity<P extends BaseView> extends BaseFinishActivity<P> {
    public static final Logger2 LOG = Logger2.forClass(BaseAppLockActivity.class);

    /**
     * Boot-relative time of the latest onStart of any lock-enabled subclass, so changes to the
     * wall clock do not affect it.
     */
    public static long lastStartElapsedTime = 0;
    public static boolean isUnlockedGlobally = false;
    public boolean needToLock = false;
    public boolean passLockForNextStop = false;
    public boolean disableLock = false;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            this.disableLock = intent.getBooleanExtra("disable_lock", false);
        }
        if (bundle != null && !this.disableLock) {
            // The restored value is assigned, so a pending relock survives recreation.
            this.needToLock = bundle.getBoolean("NEED_TO_LOCK", false);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        if (!this.disableLock) {
            bundle.putBoolean("NEED_TO_LOCK", this.needToLock);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.disableLock) {
            return;
        }
        lastStartElapsedTime = SystemClock.elapsedRealtime();
        String message = "onStart, class: " + String.valueOf(getClass());
        LOG.debug(message);
        if (!isUnlockedGlobally && this.needToLock) {
            AppLockManager.launchConfirmLock(this, 4, null, false, false, false);
        }
        // Both checks run in order: after a launch in the first branch needToLock stays set, while
        // a global unlock clears the pending relock so the next start does not prompt.
        if (isUnlockedGlobally && this.needToLock) {
            this.needToLock = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.disableLock) {
            return;
        }
        String sb = "onStop, class: " + String.valueOf(getClass());
        Logger2 logger = LOG;
        logger.debug(sb);
        if (isFinishing()) {
            return;
        }
        // This is a one-shot exemption: it is cleared here, so only the very next stop skips the
        // delayed post.
        if (this.passLockForNextStop) {
            this.passLockForNextStop = false;
            logger.debug("mPassLockForNextStop is true, don't lock");
        } else {
            // The runnable is posted 500 ms later on a handler for the calling thread's looper
            // rather than run inline.
            new Handler().postDelayed(new qx_2(this, 20), 500L);
        }
    }
}
