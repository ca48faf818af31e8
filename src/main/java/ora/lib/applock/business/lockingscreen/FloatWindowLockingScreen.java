/*
 * Shows the lock UI as a full-screen window added directly through WindowManager instead of an
 * activity. showForPackage builds the window with addLockingView, which reads
 * LockingScreenManager2's config, configures a LockingView and, outside disguise mode, starts the
 * fingerprint host activity. dismissDelayed removes the window on the main thread through
 * removeLockingView. dismiss does the same and also ends any fingerprint session, clears
 * FingerprintActivity's static state, and resets IntruderDetector's fail counts. A non-null
 * rootView counts as showing, and isDismissing keeps a second removal from being queued.
 */
package ora.lib.applock.business.lockingscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import analytics.AnalyticsTracker;

import app.applock.FingerprintHelper;
import app.applock.IntruderDetector;

import app.analytics.AppContext;
import app.analytics.CrashReporter;
import app.analytics.Logger2;

import app.foreground.SystemUtils;

import app.display.LayoutParamsHelper;

import lockscreen.LockingScreenView;

import ora.lib.applock.ui.view.LockingView;

public final class FloatWindowLockingScreen implements LockingScreenView {
    public static final Logger2 LOG = Logger2.create(FloatWindowLockingScreen.class);
    /**
     * True from when a removal is queued until it runs; dismiss calls in between skip queuing
     * another.
     */
    public boolean isDismissing = false;
    public LockingScreenManager2.LockingScreenConfig lockConfig;
    /**
     * Stored as the application context so the window does not keep an activity alive.
     */
    public final Context context;

    public final class FloatWindowRootView extends FrameLayout {
        public final LockingView lockingView;

        public FloatWindowRootView(Context context) {
            super(context);
            this.lockingView = new LockingView(context);
            addView(this.lockingView);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Back goes home and then removes the overlay 500 ms later.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                LOG.info("FloatWindowLockingScreenRootView back button pressed");
                if (FloatWindowLockingScreen.this.isShowing()) {
                    SystemUtils.goToHomeScreen(FloatWindowLockingScreen.this.context);
                    FloatWindowLockingScreen.this.dismissDelayed(500);
                }
                // Back is consumed even when not showing, so it never reaches views beneath.
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Created with the instance, but lockConfig and lockingView, which it reads, stay null until
     * addLockingView runs.
     */
    public final FloatWindowCallback lockingViewCallback = new FloatWindowCallback(this);

    public boolean disguiseLockModeEnabled = false;

    public String packageName;

    /**
     * Set from addLockingView and cleared by removeLockingView; isShowing treats any non-null
     * value as showing.
     */
    public FloatWindowRootView rootView;

    public LockingView lockingView;

    /**
     * Synchronized on the instance, as addLockingView is. A failed removeView is reported, but the
     * root is still emptied and cleared, so the screen counts as hidden either way.
     */
    public static void removeLockingView(FloatWindowLockingScreen floatWindowLockingScreen) {
        synchronized (floatWindowLockingScreen) {
            if (floatWindowLockingScreen.rootView != null) {
                final WindowManager wm = (WindowManager) floatWindowLockingScreen.context.getSystemService(Context.WINDOW_SERVICE);
                try {
                    wm.removeView(floatWindowLockingScreen.rootView);
                    LOG.info("FloatWindowLockingScreen dismiss locking view");
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
                floatWindowLockingScreen.rootView.removeAllViews();
                floatWindowLockingScreen.rootView = null;
            }
        }
    }

    public FloatWindowLockingScreen(Context context) {
        this.context = context.getApplicationContext();
        // Construction off the main thread throws, since the views built later need the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must init in UI thread");
        }
    }

    @Override
    public void showForPackage(String packageName) {
        // packageName is updated before the showing check, so an already-shown window's callbacks
        // then use the new package.
        this.packageName = packageName;

        if (rootView == null) {
            try {
                // addLockingView returns null when WindowManager.addView throws, which leaves the
                // screen not showing.
                rootView = addLockingView();
                LOG.info("showLockingScreen, packageName: " + packageName);
            } catch (Exception e) {
                LOG.error(null, e);
            }
        } else {
            LOG.error("mRoot view is not null, it should be null", null);
        }
    }

    @Override
    public void dismiss() {
        // Removal is only posted, so the fingerprint cleanup below runs before the view is
        // actually gone.
        dismissDelayed(0);
        FingerprintActivity.LOG.info("==> clearFingerprint");
        FingerprintHelper.getInstance(context).cancelAuthentication();
        // From API 28 the fingerprint activity stays open and must be finished here; earlier
        // versions finish it themselves after 100 ms.
        if (Build.VERSION.SDK_INT >= 28) {
            FingerprintActivity fa = FingerprintActivity.instance;
            if (fa != null) {
                fa.finish();
            }
        }
        FingerprintActivity.instance = null;
        FingerprintActivity.listener = null;
        IntruderDetector.getInstance(context).failCounts.clear();
    }

    @Override
    public void setDisguiseModeEnabled(boolean enabled) {
        this.disguiseLockModeEnabled = enabled;
    }

    @Override
    public void show() {
        // Relaunches the fingerprint host activity without setting FingerprintActivity.listener,
        // so results go to whichever listener is already set.
        if (lockConfig.fingerprintUnlockEnabled) {
            Intent i = new Intent(context, FingerprintActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            lockingView.setFingerprintVisibility(lockConfig.fingerprintUnlockEnabled);
        }
    }

    @Override
    public boolean isShowing() {
        return rootView != null;
    }

    public void dismissDelayed(int duration) {
        // Example: dismissDelayed(500) on a showing window sets isDismissing and removes it 500 ms
        // later; a dismiss() in between skips this block, though its fingerprint cleanup still
        // runs.
        if (!isDismissing && isShowing()) {
            isDismissing = true;
            if (duration == 0L) {
                AppContext.post(new Runnable() {
                    @Override
                    public void run() {
                        removeLockingView(FloatWindowLockingScreen.this);
                        isDismissing = false;
                    }
                });
            } else {
                AppContext.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeLockingView(FloatWindowLockingScreen.this);
                        isDismissing = false;
                    }
                }, duration);
            }
        }
    }

    public void startFingerprintActivity() {
        // With fingerprint unlock enabled, it starts FingerprintActivity in a new task and makes
        // this window the listener FingerprintAuthCallback reports to.
        if (lockConfig.fingerprintUnlockEnabled) {
            Intent i = new Intent(context, FingerprintActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            lockingView.setFingerprintVisibility(lockConfig.fingerprintUnlockEnabled);
            FingerprintActivity.listener = new FloatWindowFingerprintListener(this);
        }
    }

    public synchronized FloatWindowRootView addLockingView() {
        // Synchronized with removeLockingView on this instance; the config is read again each time
        // a window is built.
        lockConfig = LockingScreenManager2.getInstance(context).config;
        FloatWindowRootView root = new FloatWindowRootView(context);

        lockingView = root.lockingView;
        lockingView.setDisguiseLockModeEnabled(disguiseLockModeEnabled);
        // In disguise mode fingerprint listening is not started with the window; forgot-password
        // can start it later.
        if (!disguiseLockModeEnabled) {
            startFingerprintActivity();
        }
        lockingView.setLockType(lockConfig.lockType);
        lockingView.setHidePatternPath(lockConfig.hidePatternPathEnabled);
        lockingView.setRandomPasswordKeyboard(lockConfig.randomPasswordKeyboardEnabled);
        lockingView.setLockingViewCallback(lockingViewCallback);
        lockingView.setVibrationFeedbackEnabled(lockConfig.vibrationFeedbackEnabled);

        root.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        root.setFocusableInTouchMode(true);

        final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wmParams.alpha = 1.0F;
        // Assignment replaces any default flags. Without FLAG_NOT_FOCUSABLE the window takes
        // focus, so the root receives Back.
        wmParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (Build.VERSION.SDK_INT >= 28) {
            LayoutParamsHelper.setCutoutMode(wmParams);
        }
        // Application overlay window on O and later, phone window before
        wmParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Opaque format with alpha 1 hides everything beneath the lock.
        wmParams.format = PixelFormat.OPAQUE;
        wmParams.token = null;
        // The keyboard resizes the window rather than covering the keypad.
        wmParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            // When WindowManager is null only an error is logged, and the root is returned without
            // being attached.
            if (wm != null) {
                wm.addView(root, wmParams);
                LOG.info("FloatWindowLockingScreen show locking view");
                AnalyticsTracker.getInstance().trackScreen("float_window_locking_screen");
            } else {
                LOG.error("WindowManager is null", null);
            }
        } catch (RuntimeException e) {
            LOG.error("Exception when addView", e);
            CrashReporter.getInstance().recordException(e);
            return null;
        }
        return root;
    }
}
