/*
 * Runs the background app-lock monitor. onCreate gets the shared AppLockController, AppLockManager
 * and LockingScreenManager2, copies every lock setting from the "app_lock" preferences into them,
 * and starts a worker thread. onStartCommand handles four actions: "start_monitor" starts or stops
 * the lock monitor and registers the screen and EventBus listeners; "stop_monitor" stops the
 * service; "config_changed" reloads the one setting named by configId; "skip_package" marks a
 * package as skipped. The controller's int monitorState is set to 1 on start, 2 on screen off, 3
 * on screen on and 4 on destroy; start is allowed only from 0 or 4.
 */
package ora.lib.applock.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import app.analytics.Logger2;

import app.applock.AppLockManager;
import app.applock.IntruderDetector;

import app.lock.AppLockController;

import app.scan.model.NameHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ora.lib.applock.business.lockingscreen.LockingScreenManager2;
import ora.lib.applock.config.ConfigChangeController;

import org.greenrobot.eventbus.ThreadMode;

public class AppLockMonitorService extends Service {


    public static final Logger2 LOG = Logger2.create(AppLockMonitorService.class);

    /**
     * Despite its name, this field is the AppLockController itself; the int state code the
     * receiver and commands test is the controller's own monitorState field.
     */
    public AppLockController monitorState;
    public AppLockManager appLockManager;
    public LockingScreenManager2 lockingScreen;

    /**
     * Registered only by "start_monitor" and only for SCREEN_ON and SCREEN_OFF, so the final
     * branch logs anything else as unexpected.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.SCREEN_ON".equalsIgnoreCase(action)) {

                AppLockController appLockController = AppLockMonitorService.this.monitorState;
                // Resumes only from the paused state 2. A SCREEN_ON while the state is 1 or 4
                // changes nothing, so turning the screen on never restarts a stopped monitor.
                if(appLockController.monitorState == 2) {
                    AppLockController.logger.debug("==> resume");

                    appLockController.monitorState = 3;

                    // Re-checks whether anything is locked, since the locked set may have changed
                    // while the screen was off.
                    if(appLockController.hasLockedApps()) {
                        AppLockController.logger.debug("resume, has something to lock, start monitor");
                        appLockController.lockMonitor.startMonitor();
                    } else {
                        AppLockController.logger.debug("resume, has nothing to lock, stop monitor");
                        appLockController.lockMonitor.stopMonitor();
                    }
                }
            } else if("android.intent.action.SCREEN_OFF".equalsIgnoreCase(action)) {
                AppLockController appLockController = AppLockMonitorService.this.monitorState;
                AppLockController.logger.debug("==> pause");
                // Pausing stops the monitor and also clears lockSkipped and the delay records
                // built up from unlocks, so no earlier allowance carries over past screen off.
                appLockController.monitorState = 2;
                appLockController.lockMonitor.stopMonitor();
                appLockController.lockSkipped = false;
                AppLockMonitorService.this.monitorState.delayController.delayRecords.clear();
            } else {
                AppLockMonitorService.LOG.error("Unexpected broadcast, action: " + action, null);
            }
        }
    };

    /**
     * Builds LockFlags from two preferences. visible comes from
     * "unlock_once_to_unlock_all_enabled" with default false, and enabled comes from
     * "app_relocking_hints_enabled" with default true. A null preferences object gives the same
     * false and true as missing keys.
     */
    public final AppLockController.LockFlags readUnlockSettings() {
        AppLockController.LockFlags result = new AppLockController.LockFlags();
        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", 0);
        result.visible = sharedPreferences != null && sharedPreferences.getBoolean("unlock_once_to_unlock_all_enabled", false);
        SharedPreferences sharedPreferences2 = getSharedPreferences("app_lock", 0);
        result.enabled = sharedPreferences2 == null || sharedPreferences2.getBoolean("app_relocking_hints_enabled", true);
        return result;
    }




    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through started intents.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Creates the shared controller at most once, with the same double-checked pattern as
        // LockingScreenManager2.getInstance.
        if (AppLockController.instance == null) {
            synchronized (AppLockController.class) {
                if (AppLockController.instance == null) {
                    AppLockController.instance = new AppLockController(this);
                }
            }
        }
        AppLockController controller = AppLockController.instance;
        this.monitorState = controller;
        this.appLockManager = AppLockManager.getInstance(this);
        this.lockingScreen = LockingScreenManager2.getInstance(this);
        // Must be set before "start_monitor", which throws NullPointerException if lockingScreen
        // is null. onCreate runs before onStartCommand, so it is set in time.
        controller.lockingScreen = this.lockingScreen;


        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", 0);

        // Each setting below uses the same key and default as its config_changed case (here
        // "lock_type", default 1, matching case 1). A key or default changed in one place must be
        // changed in the other.
        int lockType = sharedPreferences == null ? 1 : sharedPreferences.getInt("lock_type", 1);
        this.lockingScreen.config.lockType = lockType;

        LockingScreenManager2 lockingScreenManager = this.lockingScreen;
        SharedPreferences sharedPreferences2 = getSharedPreferences("app_lock", 0);
        // Stores null when no hash is saved, replacing the empty-string default.
        String string = sharedPreferences2 == null ? null : sharedPreferences2.getString("pattern_code_hash", null);
        lockingScreenManager.config.patternCodeHash = string;

        LockingScreenManager2 lockingScreenManager2 = this.lockingScreen;
        SharedPreferences sharedPreferences3 = getSharedPreferences("app_lock", 0);
        String string2 = sharedPreferences3 == null ? null : sharedPreferences3.getString("pin_code_hash", null);
        lockingScreenManager2.config.pinCodeHash = string2;

        LockingScreenManager2 lockingScreenManager3 = this.lockingScreen;
        SharedPreferences sharedPreferences4 = getSharedPreferences("app_lock", 0);
        boolean useFingerprint = sharedPreferences4 != null && sharedPreferences4.getBoolean("fingerprint_unlock_enabled", false);
        lockingScreenManager3.config.fingerprintUnlockEnabled = useFingerprint;

        LockingScreenManager2 lockingScreenManager4 = this.lockingScreen;
        SharedPreferences sharedPreferences5 = getSharedPreferences("app_lock", 0);
        boolean hidePatternPathEnabled = sharedPreferences5 != null && sharedPreferences5.getBoolean("hide_pattern_path_enabled", false);
        lockingScreenManager4.config.hidePatternPathEnabled = hidePatternPathEnabled;

        LockingScreenManager2 lockingScreenManager5 = this.lockingScreen;
        SharedPreferences sharedPreferences6 = getSharedPreferences("app_lock", 0);
        boolean randomPasswordKeyboardEnabled = sharedPreferences6 != null && sharedPreferences6.getBoolean("random_password_keyboard_enabled", false);
        lockingScreenManager5.config.randomPasswordKeyboardEnabled = randomPasswordKeyboardEnabled;


        LockingScreenManager2 lockingScreenManager6 = this.lockingScreen;
        boolean hasSecurityAnswer = AppLockManager.getInstance(this).hasSecurityAnswer();
        // Case 11 reloads this same value from hasSecurityAnswer.
        lockingScreenManager6.config.hasAppsToLock = hasSecurityAnswer;


        LockingScreenManager2 lockingScreenManager7 = this.lockingScreen;
        SharedPreferences sharedPreferences7 = getSharedPreferences("app_lock", 0);
        boolean vibrationFeedbackEnabled = sharedPreferences7 == null ? true : sharedPreferences7.getBoolean("vibration_feedback_enabled", true);
        lockingScreenManager7.config.vibrationFeedbackEnabled = vibrationFeedbackEnabled;


        AppLockController controller2 = this.monitorState;
        SharedPreferences sharedPreferences11 = getSharedPreferences("app_lock", 0);
        controller2.delayLockEnabled = sharedPreferences11 != null && sharedPreferences11.getBoolean("delay_lock_enabled", false);
        // Reloading the delay setting also drops any records gathered under the old value; case 8
        // does the same.
        controller2.delayController.delayRecords.clear();
        this.monitorState.delayController.flags = readUnlockSettings();

        AppLockController controller3 = this.monitorState;
        SharedPreferences sharedPreferences12 = getSharedPreferences("app_lock", 0);
        controller3.disguiseAllowed = sharedPreferences12 == null ? false : sharedPreferences12.getBoolean("disguise_enabled", false);
        AppLockController controller4 = this.monitorState;
        SharedPreferences sharedPreferences13 = getSharedPreferences("app_lock", 0);
        controller4.disguiseLockEnabled = sharedPreferences13 == null ? false : sharedPreferences13.getBoolean("new_lock_app_installer_enabled", false);
        // Called once both disguise flags are assigned. Case 14 calls it after changing
        // disguiseLockEnabled alone, while case 13 starts the worker thread instead.
        controller4.onLockDataChanged();


        IntruderDetector intruderDetector = IntruderDetector.getInstance(this);
        SharedPreferences sharedPreferences18 = getSharedPreferences("app_lock", 0);
        boolean breakInAlertEnabled = sharedPreferences18 != null && sharedPreferences18.getBoolean("break_in_alert_enabled", false);
        SharedPreferences sharedPreferences19 = getSharedPreferences("app_lock", 0);
        // The threshold falls back to 1 both when the key is missing and when there is no
        // preferences object.
        int intruderDetectThreshold = sharedPreferences19 != null ? sharedPreferences19.getInt("wrong_password_entries_count", 1) : 1;

        intruderDetector.config =new IntruderDetector.IntruderConfig(
                breakInAlertEnabled,
                intruderDetectThreshold);

        // The same Runnable is started on a new thread by configId 4 and 13, so every such event
        // creates another thread.
        new Thread(new io.bidmachine.media3.exoplayer.source.preload.d_2(this, 7)).start();
    }

    @Override
    public final void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, for example if "start_monitor" never ran. Catching it lets the teardown
        // below still happen.
        try {
            unregisterReceiver(screenReceiver);
        } catch(Exception e) {
            e.printStackTrace();
        }
        AppLockController controller = this.monitorState;
        AppLockController.logger.debug("==> stop");
        // The controller is a singleton that outlives this service, and state 4 lets a later
        // "start_monitor" start it again. lastPackageName is cleared so the next session does not
        // match an old package.
        controller.monitorState = 4;
        controller.lockMonitor.stopMonitor();
        controller.lockSkipped = false;
        controller.lastPackageName = null;
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        // The system passes a null intent when it restarts this sticky service after killing it.
        // Treating that as "start_monitor" resumes monitoring.
        if (intent == null) {
            LOG.warn("==> onStartCommand, null intent, service is restarted", null);
            action = "start_monitor";
        } else {
            action = intent.getAction();
            LOG.debug("==> onStartCommand, action: " + action + ", flags: " + flags + ", startId: " + startId);
        }
        if ("start_monitor".equals(action)) {
            AppLockController appLockController = this.monitorState;
            // The state guard makes a repeated "start_monitor" during a run do nothing, so the
            // receiver and the EventBus subscriber are not registered twice.
            if (appLockController.monitorState == 0 || appLockController.monitorState == 4) {
                AppLockController.logger.debug("==> start");
                if (appLockController.lockingScreen == null) {
                    throw new NullPointerException("AppLockEngineCallback is null, set it before startScanning monitor!");
                }
                appLockController.monitorState = 1;
                if (appLockController.hasLockedApps()) {
                    AppLockController.logger.debug("start, has something to lock, start monitor");
                    appLockController.lockMonitor.startMonitor();
                } else {
                    AppLockController.logger.debug("start, has nothing to lock, stop monitor");
                    appLockController.lockMonitor.stopMonitor();
                }
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.SCREEN_OFF");
                intentFilter.addAction("android.intent.action.SCREEN_ON");
                registerReceiver(this.screenReceiver, intentFilter);
                // EventBus throws if the same subscriber registers twice, so the check is needed
                // after a stop and restart of the controller.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        } else if ("stop_monitor".equals(action)) {
            // The monitor and controller state are torn down later in onDestroy, not here.
            stopSelf();
            EventBus.getDefault().unregister(this);
        } else if ("config_changed".equals(action)) {
            // intent is non-null here, because a null intent was already mapped to
            // "start_monitor".
            ConfigChangeController.ConfigChangedData parcelableExtra = (ConfigChangeController.ConfigChangedData) intent.getParcelableExtra("config_changed_data");
            if (parcelableExtra == null) {
                LOG.error("configChangedData is null", null);
            } else {
                // ids 5 and 6 have no case and reach the default log.
                // CleanLockedAppDBJobIntentService sends 4 after deleting rows, which lands in the
                // background refresh case.
                switch (parcelableExtra.configId) {
                    case 1:
                        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", 0);
                        int lockType = sharedPreferences == null ? 1 : sharedPreferences.getInt("lock_type", 1);
                        LockingScreenManager2 lockingScreenManager = lockingScreen;
                        lockingScreenManager.config.lockType = lockType;
                        break;
                    case 2:
                        LockingScreenManager2 lockingScreenManager2 = AppLockMonitorService.this.lockingScreen;
                        SharedPreferences sharedPreferences2 = getSharedPreferences("app_lock", 0);
                        String string = sharedPreferences2 != null ? sharedPreferences2.getString("pattern_code_hash", null) : null;
                        lockingScreenManager2.config.patternCodeHash = string;
                        break;
                    case 3:
                        LockingScreenManager2 lockingScreenManager3 = AppLockMonitorService.this.lockingScreen;
                        SharedPreferences sharedPreferences3 = getSharedPreferences("app_lock", 0);
                        String string2 = sharedPreferences3 != null ? sharedPreferences3.getString("pin_code_hash", null) : null;
                        lockingScreenManager3.config.pinCodeHash = string2;
                        break;
                    case 4:
                        LOG.debug("Config changed, refreshPattern");
                        new Thread(new io.bidmachine.media3.exoplayer.source.preload.d_2(this, 7)).start();
                        break;
                    case 7:
                        LockingScreenManager2 lockingScreenManager4 = AppLockMonitorService.this.lockingScreen;
                        SharedPreferences sharedPreferences4 = getSharedPreferences("app_lock", 0);
                        boolean useFingerprint = sharedPreferences4 != null && sharedPreferences4.getBoolean("fingerprint_unlock_enabled", false);
                        lockingScreenManager4.config.fingerprintUnlockEnabled = useFingerprint;
                        break;
                    case 8:
                        SharedPreferences sharedPreferences5 = getSharedPreferences("app_lock", 0);
                        boolean isDelayLockEnabled = sharedPreferences5 != null && sharedPreferences5.getBoolean("delay_lock_enabled", false);
                        AppLockController appLockController2 = AppLockMonitorService.this.monitorState;
                        appLockController2.delayLockEnabled = isDelayLockEnabled;
                        // Changing the delay setting drops existing records, so packages unlocked
                        // under the old setting start fresh.
                        appLockController2.delayController.delayRecords.clear();
                        AppLockController appLockController3 = AppLockMonitorService.this.monitorState;
                        appLockController3.delayController.flags = readUnlockSettings();
                        break;
                    case 9:
                        LockingScreenManager2 lockingScreenManager5 = AppLockMonitorService.this.lockingScreen;
                        SharedPreferences sharedPreferences6 = getSharedPreferences("app_lock", 0);
                        boolean hidePatternPathEnabled = sharedPreferences6 != null && sharedPreferences6.getBoolean("hide_pattern_path_enabled", false);
                        lockingScreenManager5.config.hidePatternPathEnabled = hidePatternPathEnabled;
                        break;
                    case 10:
                        LockingScreenManager2 lockingScreenManager6 = AppLockMonitorService.this.lockingScreen;
                        SharedPreferences sharedPreferences7 = getSharedPreferences("app_lock", 0);
                        boolean randomPasswordKeyboardEnabled = sharedPreferences7 != null && sharedPreferences7.getBoolean("random_password_keyboard_enabled", false);
                        lockingScreenManager6.config.randomPasswordKeyboardEnabled = randomPasswordKeyboardEnabled;
                        break;
                    case 11:
                        LockingScreenManager2 lockingScreenManager7 = AppLockMonitorService.this.lockingScreen;
                        boolean hasSecurityAnswer = AppLockManager.getInstance(this).hasSecurityAnswer();
                        lockingScreenManager7.config.hasAppsToLock = hasSecurityAnswer;
                        break;
                    case 12:
                        SharedPreferences sharedPreferences11 = getSharedPreferences("app_lock", 0);
                        boolean breakInAlertEnabled = sharedPreferences11 != null && sharedPreferences11.getBoolean("break_in_alert_enabled", false);
                        SharedPreferences sharedPreferences12 = getSharedPreferences("app_lock", 0);
                        int intruderDetectThreshold = sharedPreferences12 == null ? 1 : sharedPreferences12.getInt("wrong_password_entries_count", 1);
                        // Builds a whole new IntruderConfig from both values instead of updating
                        // one field, matching onCreate.
                        IntruderDetector.getInstance(this).config = new IntruderDetector.IntruderConfig(breakInAlertEnabled, intruderDetectThreshold);
                        break;
                    case 13:
                        SharedPreferences sharedPreferences8 = getSharedPreferences("app_lock", 0);
                        boolean isDisguiseEnabled = sharedPreferences8 != null && sharedPreferences8.getBoolean("disguise_enabled", false);
                        AppLockMonitorService.this.monitorState.disguiseAllowed = isDisguiseEnabled;
                        // Only disguiseAllowed changes; the refresh thread runs in place of
                        // onLockDataChanged.
                        new Thread(new io.bidmachine.media3.exoplayer.source.preload.d_2(this, 7)).start();
                        break;
                    case 14:
                        SharedPreferences sharedPreferences9 = getSharedPreferences("app_lock", 0);
                        boolean isNewLockAppInstallerEnabled = sharedPreferences9 != null && sharedPreferences9.getBoolean("new_lock_app_installer_enabled", false);
                        AppLockController appLockController4 = AppLockMonitorService.this.monitorState;
                        appLockController4.disguiseLockEnabled = isNewLockAppInstallerEnabled;
                        appLockController4.onLockDataChanged();
                        break;
                    case 15:
                        LockingScreenManager2 lockingScreenManager8 = AppLockMonitorService.this.lockingScreen;
                        SharedPreferences sharedPreferences10 = getSharedPreferences("app_lock", 0);
                        boolean vibrationFeedbackEnabled = sharedPreferences10 == null ? true : sharedPreferences10.getBoolean("vibration_feedback_enabled", true);
                        lockingScreenManager8.config.vibrationFeedbackEnabled = vibrationFeedbackEnabled;
                        break;
                    default:
                        LOG.error("Unknown configId: " + parcelableExtra.configId, null);
                        break;
                }
            }
        } else if ("skip_package".equals(action)) {
            AppLockController appLockController = this.monitorState;
            String skipPackageName = intent.getStringExtra("skip_package_name");
            // No state check is made; the flag and package are stored even if the monitor is
            // paused or stopped.
            appLockController.lockSkipped = true;
            appLockController.pendingPackageName = skipPackageName;
        }
        // 1 is START_STICKY, which is why a restart can deliver the null intent handled above.
        return 1;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUnlockAppSucceed(NameHolder nameHolder) {
        AppLockController controller = this.monitorState;
        String detectPackageName = nameHolder.path;
        synchronized(controller) {
            if(detectPackageName != null && detectPackageName.equals(controller.lastPackageName)) {
                controller.lockSkipped = true;
            }
            if(controller.delayLockEnabled) {
                controller.delayController.addPackage(detectPackageName);
            }
            controller.lastLockTime = SystemClock.elapsedRealtime();
        }
    }
}
