/*
 * Holds one process-wide locking-screen host: the lock settings in LockingScreenConfig, a toast
 * offset, a FloatWindowLockingScreen and a LockingScreenManager controller. The constructor seeds
 * the config with defaults. AppLockMonitorService then overwrites those fields from the "app_lock"
 * preferences in its onCreate and again on each config change, so anyone reading the config sees
 * whatever was last loaded. getInstance creates the object lazily and shares it.
 */
package ora.lib.applock.business.lockingscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;

import app.analytics.Logger2;

import app.lock.AppLockController.LockingScreenHost;

import applock.anim.ToastParams;

import lockscreen.LockingScreenView;

public final class LockingScreenManager2 implements LockingScreenHost {
    public static final Logger2 LOG = Logger2.create(LockingScreenManager2.class);
    @SuppressLint("StaticFieldLeak")
    public static LockingScreenManager2 instance;
    public final Context context;
    public final LockingScreenConfig config;
    public final ToastParams sizeConfig;
    public final LockingScreenManager controller;
    public final FloatWindowLockingScreen helper;

    public LockingScreenView lockingScreenView = null;


    public LockingScreenManager2(Context context) {
        this.context = context.getApplicationContext();

        LockingScreenManager2.LockingScreenConfig config = new LockingScreenManager2.LockingScreenConfig();
        // These defaults only last until the monitor service loads the preferences; lockType 1
        // matches the default the service uses for "lock_type".
        config.lockType = 1;
        config.fingerprintUnlockEnabled = false;
        // Both hashes start as empty strings, but the service may later replace them with null
        // when no hash is stored.
        config.patternCodeHash = "";
        config.pinCodeHash = "";
        config.hidePatternPathEnabled = false;
        config.randomPasswordKeyboardEnabled = false;
        config.hasAppsToLock = false;
        config.vibrationFeedbackEnabled = true;
        this.config = config;

        ToastParams sizeConfig = new ToastParams();
        sizeConfig.context = context;
        // Converts 100 dp to pixels with the display density; on a density of 2.0 this gives 200
        // px, which becomes the toast's vertical offset.
        int dimensionPixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, context.getResources().getDisplayMetrics());
        sizeConfig.yOffset = dimensionPixelSize;
        this.sizeConfig = sizeConfig;

        helper = new FloatWindowLockingScreen(context);

        LockingScreenManager controller = new LockingScreenManager();
        controller.disguiseLockModeEnabled = false;
        controller.context = context.getApplicationContext();
        this.controller = controller;


    }

    public static LockingScreenManager2 getInstance(Context context) {
        if(instance == null) {
            synchronized(LockingScreenManager2.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building an instance.
                if(instance == null) {
                    instance = new LockingScreenManager2(context);
                }
            }
        }
        return instance;
    }

    public static final class LockingScreenConfig {
        public int lockType;
        // 指纹解锁
        public boolean fingerprintUnlockEnabled;
        public String patternCodeHash;
        public String pinCodeHash;
        // 隐藏绘制图形
        public boolean hidePatternPathEnabled;
        // 随机键盘：数字密码键盘
        public boolean randomPasswordKeyboardEnabled;
        /**
         * Filled by the service from AppLockManager.hasSecurityAnswer(), not from any count of
         * locked apps.
         */
        public boolean hasAppsToLock;
        public boolean vibrationFeedbackEnabled;

    }

}
