/*
 * Runnable that logs the request and then dismisses and forgets any locking screen that is still
 * showing. It uses the manager's helper when FeatureSwitches.isFeature1Enabled is true and its
 * controller otherwise. It sets disguise mode on that screen, shows it for the package and stores
 * it as the manager's lockingScreenView.
 */
package lockscreen;

import app.analytics.Logger2;
import app.support.FeatureSwitches;

import ora.lib.applock.business.lockingscreen.LockingScreenManager2;

/**
 * Shows the locking screen for one package; at most one screen is held in lockingScreenView at a time.
 */
public final class ShowLockingScreenTask implements Runnable {
  public final LockingScreenManager2 lockingScreen;
  public final String packageName;
  public final boolean disguiseMode;

  public ShowLockingScreenTask(LockingScreenManager2 lockingScreen, String packageName, boolean disguiseMode) {
    this.lockingScreen = lockingScreen;
    this.packageName = packageName;
    this.disguiseMode = disguiseMode;
  }

  @Override
  public final void run() {
    LockingScreenManager2 lockingScreen = this.lockingScreen;
    // getClass() here throws NullPointerException straight away if the manager is null, before any
    // logging.
    lockingScreen.getClass();
    String packageName = this.packageName;
    boolean disguiseMode = this.disguiseMode;
    StringBuilder builder = new StringBuilder("==> doShowLockingScreen, packageName: ");
    builder.append(packageName);
    builder.append(", isDisguiseLockModeEnabled: ");
    builder.append(disguiseMode);
    Logger2 logger = LockingScreenManager2.LOG;
    logger.log(builder.toString());

    LockingScreenView current = lockingScreen.lockingScreenView;
    // A screen that exists but is no longer showing is not dismissed. The reference is simply
    // overwritten at the end of run.
    if (current != null && current.isShowing()) {
      logger.log("dismiss in doShowLockingScreen");
      lockingScreen.lockingScreenView.dismiss();
      lockingScreen.lockingScreenView = null;
    }

    LockingScreenView target;
    if (FeatureSwitches.isFeature1Enabled(lockingScreen.context)) {
      target = lockingScreen.helper;
    }
    else {
      target = lockingScreen.controller;
    }

    // Disguise mode is applied before showForPackage, so the chosen mode is already set when the
    // screen is shown.
    target.setDisguiseModeEnabled(disguiseMode);
    target.showForPackage(packageName);
    lockingScreen.lockingScreenView = target;
  }
}
