/*
 * Lock-view callback for the floating overlay lock, acting on the FloatWindowLockingScreen passed
 * in. It checks PIN and pattern input against hashes in the window's lockConfig and reports failed
 * attempts to IntruderDetector. It also saves option toggles and loads the locked app's icon,
 * background and label. On unlock it counts new break-in reports and opens the alerts screen if
 * there are any, then dismisses the window and posts a NameHolder for the package. Unlike the
 * activity's callback, a lock-type change also closes the overlay.
 */
package ora.lib.applock.business.lockingscreen;

import android.content.Intent;
import android.database.Cursor;
import android.widget.ImageView;

import ads.util.AdUtils;

import app.applock.AppLockManager;
import app.applock.IntruderDetector;
import app.applock.PasswordUtils;

import breakin.BreakInDatabase;

import app.scan.model.NameHolder;

import ora.lib.applock.ui.activity.AppLockResetPasswordActivity;
import ora.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity;
import ora.lib.applock.ui.view.FakeForceStopDialogView;
import ora.lib.applock.ui.view.LockingView;

import org.greenrobot.eventbus.EventBus;

import app.packages.AppPackageName;

import phone.clean.master.battery.antivirus.ora.R;

import applock.AppLockPreferences;

public final class FloatWindowCallback implements LockingView.LockingViewCallback {
    public FloatWindowCallback(FloatWindowLockingScreen floatWindowLockingScreen) {
        this.floatWindow = floatWindowLockingScreen;
    }

    public final FloatWindowLockingScreen floatWindow;

    @Override
    public void showForceStop(FakeForceStopDialogView view) {
        AppPackageName appPackageNameInfo = new AppPackageName(floatWindow.packageName);
        appPackageNameInfo.loadLabel(floatWindow.context);
        view.setDialogMessage(floatWindow.context.getString(R.string.dialog_message_fake_force_stop, appPackageNameInfo.label));
    }

    @Override
    public void onUnlockSuccess() {
        // The 500 ms delay keeps the overlay visible briefly after success before it is removed.
        floatWindow.dismissDelayed(500);
    }

    @Override
    public boolean verifyPassword(String password) {
        // lockConfig is filled in addLockingView, so verification depends on the window having
        // been built.
        String pinCodeHash = floatWindow.lockConfig.pinCodeHash;
        if (pinCodeHash == null) {
            FloatWindowLockingScreen.LOG.error("mLaunchLockingConfigData.pinCodeHash is null", null);
            return false;
        }
        return PasswordUtils.verifyPasscode(password, pinCodeHash);
    }

    @Override
    public boolean verifyPattern(String password) {
        String patternCodeHash = floatWindow.lockConfig.patternCodeHash;
        if (patternCodeHash == null) {
            FloatWindowLockingScreen.LOG.error("mLaunchLockingConfigData.patternCodeHash is null", null);
            return false;
        }
        return PasswordUtils.verifyPassword(password, patternCodeHash);
    }

    @Override
    public boolean hasPassword() {
        return floatWindow.lockConfig.hasAppsToLock;
    }

    @Override
    public void onForgotPassword() {
        // Opens the fingerprint host activity and registers this window as its listener, only when
        // fingerprint unlock is enabled.
        floatWindow.startFingerprintActivity();
    }

    @Override
    public void onLockTypeChanged(int lockType) {
        switch (lockType) {
            case 2:
                // Codes match AppLockingActivity's callback, but the three boolean arguments are
                // true, false, true instead of false, true, false.
                AppLockManager.launchConfirmLock(floatWindow.context, 1, null, true, false, true);
                break;
            case 3:
                AppLockManager.launchConfirmLock(floatWindow.context, 3, floatWindow.packageName, true, false, true);
                break;
            case 1:
                Intent i = new Intent(floatWindow.context, AppLockResetPasswordActivity.class);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
                // an activity from the application context held here.
                i.addFlags(268435456);
                floatWindow.context.startActivity(i);
                break;
        }
        // Runs for every code, unknown ones included, so the overlay is removed after any
        // lock-type change.
        floatWindow.dismiss();
    }

    @Override
    public void onUnlocked() {
        FloatWindowLockingScreen floatWindowLockingScreen2 = floatWindow;
        IntruderDetector detector = IntruderDetector.getInstance(floatWindowLockingScreen2.context);
        IntruderDetector.IntruderConfig breakInDetectionDetector = detector.config;
        // New break-in reports are checked only when detection has a config and it is enabled.
        if (breakInDetectionDetector != null && breakInDetectionDetector.enabled) {
            // Count new break-in reports to decide whether to show the alerts
            BreakInDatabase breakInDatabase = detector.dbHelper;
            Cursor cursor = null;
            int count;
            try {
                // Selects rows with is_new = 1 and timestamp > 0, and only the row count is used;
                // the finally block closes the cursor even if the query or count throws.
                cursor = breakInDatabase.openHelper.getReadableDatabase()
                        .query("break_in_report", null, "is_new = ? AND timestamp > ?", new String[]{"1", "0"}, null,
                        null, null);
                count = cursor.getCount();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Example: two unseen reports give a count of 2, so the alerts activity starts in a
            // new task before the overlay is dismissed.
            if (count > 0) {
                FloatWindowLockingScreen.LOG.info("onShowBreakInAlerts");
                Intent intent = new Intent(floatWindowLockingScreen2.context, BreakInAlertsAfterUnlockActivity.class);
                intent.addFlags(268435456);
                floatWindowLockingScreen2.context.startActivity(intent);
            }
        }
        // dismiss also cancels fingerprint authentication and clears failCounts before the package
        // is announced as unlocked.
        floatWindow.dismiss();
        EventBus.getDefault().post(new NameHolder(floatWindow.packageName));
    }

    @Override
    public void onPatternWrong(String password) {
        FloatWindowLockingScreen floatWindowLockingScreen2 = floatWindow;
        IntruderDetector.getInstance(floatWindowLockingScreen2.context).onUnlockFailed(floatWindowLockingScreen2.lockConfig.lockType, floatWindowLockingScreen2.packageName, password);
    }

    @Override
    public void updateLockTypeUi(int type, boolean b) {
        FloatWindowLockingScreen floatWindowLockingScreen2 = floatWindow;
        // Type 5 saves and applies the random keyboard option, type 4 the hide-pattern-path
        // option; other types are ignored.
        if (type == 5) {
            AppLockPreferences preferences = AppLockPreferences.getInstance(floatWindowLockingScreen2.context);
            preferences.setRandomPasswordKeyboardEnabled(b);
            floatWindowLockingScreen2.lockingView.setRandomPasswordKeyboard(b);
        } else if (type == 4) {
            AppLockPreferences preferences = AppLockPreferences.getInstance(floatWindowLockingScreen2.context);
            preferences.setHidePatternPathEnabled(b);
            floatWindowLockingScreen2.lockingView.setHidePatternPath(b);
        }
    }

    @Override
    public void bindAppIcon(ImageView view) {
        AdUtils.loadImage(floatWindow.context, floatWindow.packageName, view);
    }

    @Override
    public void bindBackground(ImageView view) {
        AdUtils.loadImageWithTransform(floatWindow.context, floatWindow.packageName, view);
    }
}
