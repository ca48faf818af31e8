/*
 * Decides, for each foreground-app change reported by the shared ForegroundAppMonitor, whether to
 * show, keep or dismiss a locking screen over the package in front. onTopActivityChanged filters
 * out events from this app and from system packages, and posts a dismiss when the user leaves a
 * locked app. It then checks the locked sets in LockExemptions, a one-second throttle and, with
 * delay locking on, the attempt records in LockDelayTracker before calling showLockingScreen.
 * State carried between events lives in lastPackageName, pendingPackageName and lockSkipped, while
 * setLockedApps starts or stops the monitor to match the lock list.
 */
package app.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.browser.customtabs.k_2;

import ads.util.AdUtils;
import app.analytics.AppContext;
import app.analytics.Logger2;
import applock.anim.ShowToastTask;
import applock.anim.ToastParams;
import lockscreen.LockingScreenView;
import lockscreen.ShowLockingScreenTask;
import monitor.ForegroundAppMonitor;
import ora.lib.applock.business.lockingscreen.LockingScreenManager2;
import tuple.Tuple3;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AppLockController implements ForegroundAppMonitor.Callback {

    @SuppressLint("StaticFieldLeak")
    public static AppLockController instance;

    public final Context appContext;
    public long lastLockTime = 0L;
    public final LockExemptions exemptions;
    public final LockDelayTracker delayController;
    public boolean delayLockEnabled = false;
    public boolean disguiseAllowed = false;
    public boolean disguiseLockEnabled = false;
    /**
     * True when the current foreground package was let through without a screen; a repeat event
     * for it then returns early, and leaving it posts no dismiss. showLockingScreen resets it to
     * false.
     */
    public volatile boolean lockSkipped = false;
    /**
     * Empty means nothing pending; when the next top package matches, it is let through once and
     * this is cleared.
     */
    public volatile String pendingPackageName = "";
    /**
     * Every use casts this to LockingScreenManager2, so it must hold one before any foreground
     * event or relock hint arrives.
     */
    public LockingScreenHost lockingScreen;
    public int monitorState = 0;
    public final ForegroundAppMonitor lockMonitor;
    /**
     * Null until the first handled event, so that event never posts a dismiss.
     */
    public volatile String lastPackageName;

    public static final Logger2 logger;

    public AppLockController(Context context) {
        this.appContext = context.getApplicationContext();

        // Lazily creates the process-wide monitor with double-checked locking, then registers this
        // controller as its callback.
        if (ForegroundAppMonitor.instance == null) {
            synchronized (ForegroundAppMonitor.class) {
                if (ForegroundAppMonitor.instance == null) {
                    ForegroundAppMonitor.instance = new ForegroundAppMonitor(context);
                }
            }
        }
        this.lockMonitor = ForegroundAppMonitor.instance;
        this.lockMonitor.callback = this;

        this.exemptions = LockExemptions.getInstance();

        // The tracker's whitelist is the same LockExemptions singleton as exemptions, so both read
        // one locked-package set; its fresh LockFlags has both flags false, giving per-package
        // records with hints off.
        LockDelayTracker tracker = new LockDelayTracker();
        tracker.delayRecords = new ConcurrentHashMap<>();
        tracker.flags = new LockFlags();
        tracker.whitelist = LockExemptions.getInstance();
        this.delayController = tracker;
        this.delayController.listener = new LockDelayTracker.RelockHintListener() {
            @Override
            public void showReLockingHints() {
                logger.debug("showReLockingHints");
                ToastParams params = ((LockingScreenManager2) AppLockController.this.lockingScreen).sizeConfig;
                AppContext.runOnUiThread(new ShowToastTask(params));
            }
        };
    }

    public final boolean hasLockedApps() {
        if (!AdUtils.isEmptyCollection(this.exemptions.lockedPackages)) return true;
        return this.disguiseLockEnabled;
    }

    public final void onLockDataChanged() {
        int state = this.monitorState;
        if (state == 3 || state == 1) {
            boolean hasApps = this.hasLockedApps();
            ForegroundAppMonitor monitor = this.lockMonitor;
            if (hasApps) {
                logger.debug("onDataChanged, has something to lock, start monitor");
                monitor.startMonitor();
            } else {
                logger.debug("onDataChanged, has nothing to lock, stop monitor");
                monitor.stopMonitor();
            }
        }
    }

    /**
     * Replaces the whole locked set, and a null list leaves it empty. With flags.visible on and
     * records present, each locked package gets a new record with count 0, so its relock hint can
     * fire again.
     */
    public final void setLockedApps(ArrayList list) {
        CopyOnWriteArraySet lockedPackages = this.exemptions.lockedPackages;
        lockedPackages.clear();
        if (list != null) {
            lockedPackages.addAll(list);
        }
        LockDelayTracker controller = this.delayController;
        if (controller.flags.visible) {
            ConcurrentHashMap records = controller.delayRecords;
            if (!AdUtils.isEmptyMap(records)) {
                CopyOnWriteArraySet whitelisted = controller.whitelist.lockedPackages;
                if (!AdUtils.isEmptyCollection(whitelisted)) {
                    for (String packageName : (CopyOnWriteArraySet<String>) whitelisted) {
                        records.put(packageName, controller.new AttemptRecord());
                    }
                }
            }
        }
        onLockDataChanged();
    }

    /**
     * Clears lockSkipped right after posting, so leaving this package later posts a dismiss.
     */
    public final void showLockingScreen(String packageName, boolean disguiseMode) {
        LockingScreenManager2 manager = (LockingScreenManager2) this.lockingScreen;
        LockingScreenManager2.LOG.debug("==> showLockingScreen, packageName: " + packageName + ", isDisguiseLockModeEnabled: " + disguiseMode);
        AppContext.runOnUiThread(new ShowLockingScreenTask(manager, packageName, disguiseMode));
        this.lockSkipped = false;
    }

    public final boolean onTopActivityChanged(Tuple3 topActivity) {
        if (TextUtils.isEmpty((String) topActivity.first)) return false;

        String topPackageName = (String) topActivity.first;
        String usageSource = (String) topActivity.third;

        logger.debug("topPackageName: " + topPackageName);
        k_2.i(new StringBuilder("latestActivePackage: "), this.lastPackageName, logger);

        LockExemptions exemptions = this.exemptions;
        // When the usage source is the settings app and settings itself is locked, switching to
        // another package is ignored, leaving lastPackageName and the screen as they are.
        boolean is_settings = usageSource != null && usageSource.equals("com.android.settings");
        if (is_settings && !topPackageName.equals("com.android.settings")) {
            CopyOnWriteArraySet packages = exemptions.lockedPackages;
            if (!AdUtils.isEmptyCollection(packages) && packages.contains("com.android.settings"))
                return true;
        }

        // Events whose source is this app's own package, compared case-insensitively, and events
        // for system packages skip all lock handling.
        if ((usageSource == null || !usageSource.equalsIgnoreCase(this.appContext.getPackageName()))
                && !exemptions.systemPackages.contains(topPackageName)) {

            // Posted only when a screen was shown for the previous package and the user moved
            // elsewhere.
            if (!topPackageName.equals(this.lastPackageName) && !this.lockSkipped && this.lastPackageName != null) {
                logger.debug("dismissLockingScreen");
                final String newPackage = topPackageName;
                AppContext.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        logger.debug("ui do dismissLockingScreen");
                        // Opening settings keeps the current screen. The lastPackageName read here
                        // may already be the new package, because the method sets it before this
                        // runnable runs; it is only logged.
                        if (!newPackage.equals("com.android.settings")) {
                            LockingScreenHost screen = AppLockController.this.lockingScreen;
                            String oldPackage = AppLockController.this.lastPackageName;
                            LockingScreenManager2 manager = (LockingScreenManager2) screen;
                            LockingScreenManager2.LOG.debug("==> dismissLockingScreen, lockedPackageName: " + oldPackage + ", newPackageName: " + newPackage);
                            LockingScreenView view = manager.lockingScreenView;
                            if (view != null) {
                                if (view.isShowing()) {
                                    manager.lockingScreenView.dismiss();
                                }
                                manager.lockingScreenView = null;
                            }
                        }
                    }
                });
            }

            // While a screen is up the event returns before lastPackageName is updated.
            LockingScreenManager2 manager = (LockingScreenManager2) this.lockingScreen;
            LockingScreenView view = manager.lockingScreenView;
            if (view != null && view.isShowing()) {
                logger.debug("isLockingScreenShowing");
                return false;
            }

            // handle pending package
            if (!TextUtils.isEmpty(this.pendingPackageName) && this.pendingPackageName.equals(topPackageName)) {
                this.pendingPackageName = "";
                this.lastPackageName = topPackageName;
                return true;
            }

            if (topPackageName.equals(this.lastPackageName) && this.lockSkipped)
                return true;

            this.pendingPackageName = "";
            long now = SystemClock.elapsedRealtime();

            // A package locks when it is in the locked set, or, with disguise lock on, when it is
            // in secondaryInstallerPackages.
            LockExemptions exempt = this.exemptions;
            boolean isLocked = false;
            CopyOnWriteArraySet locked = exempt.lockedPackages;
            if (!AdUtils.isEmptyCollection(locked) && locked.contains(topPackageName)) {
                isLocked = true;
            } else if (this.disguiseLockEnabled && exempt.secondaryInstallerPackages.contains(topPackageName)) {
                isLocked = true;
            }

            if (!isLocked) {
                this.lockSkipped = true;
            } else if (now - this.lastLockTime > 1000 || now < this.lastLockTime) {
                if (!"com.android.settings".equals(this.lastPackageName)) {
                    logger.debug("==> lockAppAndChangePackageUnlockedState");
                    boolean disguiseFlag = false;
                    if (this.disguiseAllowed) {
                        CopyOnWriteArraySet disguiseSet = this.exemptions.disguiseAllowedPackages;
                        if (!AdUtils.isEmptyCollection(disguiseSet) && disguiseSet.contains(topPackageName)) {
                            disguiseFlag = true;
                        }
                    }

                    if (!this.delayLockEnabled) {
                        this.showLockingScreen(topPackageName, disguiseFlag);
                    } else {
                        LockDelayTracker tracker = this.delayController;
                        // Installer packages lock at once, bypassing the delay records.
                        if (tracker.whitelist.installerPackages.contains(topPackageName)) {
                            this.showLockingScreen(topPackageName, disguiseFlag);
                        } else {
                            // Example: after addPackage("x") stores count 0, the next visit to x
                            // raises it to 1, no screen shows because x has a record, and the
                            // relock hint fires; later visits only withhold the screen. In visible
                            // mode a screen shows only when the map is empty.
                            ConcurrentHashMap records = tracker.delayRecords;
                            LockDelayTracker.AttemptRecord rec = (LockDelayTracker.AttemptRecord) records.get(topPackageName);
                            if (rec != null) {
                                rec.count++;
                            }
                            boolean shouldShow = false;
                            if (tracker.flags.visible) {
                                shouldShow = AdUtils.isEmptyMap(records);
                            } else if (AdUtils.isEmptyMap(records) || !records.containsKey(topPackageName)) {
                                shouldShow = true;
                            }
                            tracker.showRelockHintIfNeeded(rec);
                            if (!shouldShow) {
                                logger.debug("DelayLockController do not show locking screen, topPackageName: " + topPackageName);
                            } else {
                                this.showLockingScreen(topPackageName, disguiseFlag);
                            }
                        }
                    }
                }
            } else {
                this.lockSkipped = true;
            }
            this.lastPackageName = topPackageName;
        }
        return true;
    }

    // static initializer
    static {
        Logger2 l = Logger2.create(AppLockController.class);
        logger = l;
    }

    public interface LockingScreenHost {
    }

    /**
     * visible makes the tracker record all locked packages together and show a screen only when no
     * records remain; enabled gates the relock hint.
     */
    public static final class LockFlags {
        public boolean visible = false;
        public boolean enabled = false;
    }
}
