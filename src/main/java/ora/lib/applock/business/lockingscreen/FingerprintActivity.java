/*
 * Host activity for a fingerprint session started on behalf of the floating lock window. Each
 * onCreate or onNewIntent starts authentication with a FingerprintAuthCallback, which routes
 * results through the static listener set by FloatWindowLockingScreen. The instance is recorded so
 * FloatWindowLockingScreen.dismiss can finish it on API 28 and later. Below API 28 it finishes
 * itself 100 ms after starting, and any touch also finishes it.
 */
package ora.lib.applock.business.lockingscreen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import app.applock.FingerprintHelper;

import base.activity.BaseFinishActivity;

import app.analytics.CrashReporter;
import app.analytics.Logger2;

public class FingerprintActivity extends BaseFinishActivity {
    public static final Logger2 LOG = Logger2.create(FingerprintActivity.class);
    /**
     * Assigned only while null, so a later instance does not replace it;
     * FloatWindowLockingScreen.dismiss resets it.
     */
    public static FingerprintActivity instance;
    public static AuthListener listener;

    public interface AuthListener {
    }

    @Override
    public final void finish() {
        LOG.info("==> finish");
        try {
            overridePendingTransition(0, 0);
            super.finish();
        } catch (Exception e) {
            LOG.error(null, e);
            CrashReporter.getInstance().recordException(e);
        }
    }

    public final void startIdentify() {
        LOG.info("====> startIdentify");
        FingerprintHelper.getInstance(this).startAuthentication(new FingerprintAuthCallback());
        if (instance == null) {
            instance = this;
        }
        // Before Android P this activity only hosts the request briefly
        if (Build.VERSION.SDK_INT < 28) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FingerprintActivity.this.finish();
                }
            }, 100);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.info("====> onCreate");
        startIdentify();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LOG.info("====> onNewIntent");
        startIdentify();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
