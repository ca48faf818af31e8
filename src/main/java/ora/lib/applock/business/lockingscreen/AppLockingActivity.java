/*
 * Full-screen activity that asks for a PIN, pattern or fingerprint before a locked package can be
 * used. onCreate reads the shared LockingScreenManager2 config and the package_name and
 * disguise_lock_mode_enabled extras, configures a LockingView, and hands it the inner callback.
 * That callback checks input against the stored hashes, reports failed attempts to
 * IntruderDetector, and finishes on success. On unlock a NameHolder for the package is posted on
 * EventBus. The static isLocking flag tells LockingScreenManager whether an instance is live, and
 * events from that manager dismiss the activity or restart fingerprint listening.
 */
package ora.lib.applock.business.lockingscreen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import ads.util.AdUtils;

import analytics.AnalyticsTracker;

import app.applock.AppLockManager;
import app.applock.FingerprintHelper;
import app.applock.IntruderDetector;
import app.applock.PasswordUtils;

import base.activity.BaseFinishActivity;

import app.analytics.Logger2;

import fingerprint.FingerprintListener;

import app.scan.model.NameHolder;

import ora.lib.applock.ui.activity.AppLockResetPasswordActivity;
import ora.lib.applock.ui.view.FakeForceStopDialogView;
import ora.lib.applock.ui.view.LockingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.packages.AppPackageName;

import phone.clean.master.battery.antivirus.ora.R;

import applock.AppLockPreferences;

public class AppLockingActivity extends BaseFinishActivity {
    public static final Logger2 LOG = Logger2.create(AppLockingActivity.class);
    /**
     * Set in onCreate, cleared in finish and onDestroy; volatile so LockingScreenManager.isShowing
     * sees the latest write from any thread.
     */
    public static volatile boolean isLocking = false;
    /**
     * Taken in onCreate; every verify and fingerprint method below dereferences it, so none of
     * them may run before onCreate.
     */
    public LockingScreenManager2.LockingScreenConfig mLaunchLockingConfigData;
    public String packageName;
    public LockingView lockingView;
    public boolean disguiseLockModeEnabled = false;

    public final LockingView.LockingViewCallback lockingViewCallback = new LockingView.LockingViewCallback() {
        @Override
        public void onUnlockSuccess() {
            finish();
        }

        @Override
        public boolean verifyPassword(String password) {
            String pinCodeHash = mLaunchLockingConfigData.pinCodeHash;
            // A missing hash fails the check: it is logged and false returned instead of passing
            // null to PasswordUtils.
            if (pinCodeHash == null) {
                LOG.error("mLaunchLockingConfigData.pinCodeHash is null", null);
                return false;
            }
            return PasswordUtils.verifyPasscode(password, pinCodeHash);
        }

        @Override
        public boolean verifyPattern(String password) {
            String patternCodeHash = mLaunchLockingConfigData.patternCodeHash;
            if (patternCodeHash == null) {
                LOG.error("mLaunchLockingConfigData.patternCodeHash is null", null);
                return false;
            }
            // Pattern input goes through verifyPassword while PIN input above goes through
            // verifyPasscode; each is compared with its own stored hash.
            return PasswordUtils.verifyPassword(password, patternCodeHash);
        }

        @Override
        public boolean hasPassword() {
            return mLaunchLockingConfigData.hasAppsToLock;
        }

        @Override
        public void onForgotPassword() {
            // Only restarts fingerprint listening, so it does nothing when fingerprint unlock is
            // disabled in the config.
            startFingerprintIdentify();
        }

        @Override
        public void onLockTypeChanged(int lockType) {
            // Code 2 opens confirm-lock mode 1 with no package, code 3 opens mode 3 for this
            // package, and code 1 opens the reset-password screen; other codes are ignored and the
            // activity stays open in each case.
            switch (lockType) {
                case 2:
                    AppLockManager.launchConfirmLock(AppLockingActivity.this, 1, null, false, true, false);
                    break;
                case 3:
                    AppLockManager.launchConfirmLock(AppLockingActivity.this, 3, packageName, false, true, false);
                    break;
                case 1:
                    startActivity(new Intent(AppLockingActivity.this, AppLockResetPasswordActivity.class));
                    break;
            }
        }

        @Override
        public void onUnlocked() {
            // finish runs before the post, so isLocking is already false when NameHolder
            // subscribers react.
            finish();
            EventBus.getDefault().post(new NameHolder(packageName));
        }

        @Override
        public void onPatternWrong(String password) {
            // Each failed entry is reported with the current lock type, the package and the
            // entered value.
            IntruderDetector.getInstance(getApplicationContext()).onUnlockFailed(mLaunchLockingConfigData.lockType, packageName, password);
        }

        @Override
        public void updateLockTypeUi(int type, boolean b) {
            // Only type 4 is handled here: the hide-pattern-path choice is saved in preferences
            // and applied to the view at once.
            if (type == 4) {
                AppLockPreferences pref = AppLockPreferences.getInstance(AppLockingActivity.this);
                pref.setHidePatternPathEnabled(b);
                lockingView.setHidePatternPath(b);
            }
        }

        @Override
        public void bindAppIcon(final ImageView view) {
            AdUtils.loadImage(AppLockingActivity.this, packageName, view);
        }

        @Override
        public void bindBackground(ImageView view) {
            AdUtils.loadImageWithTransform(AppLockingActivity.this, packageName, view);
        }

        @Override
        public void showForceStop(FakeForceStopDialogView view) {
            // The fake force-stop dialog message is built from the locked app's label, loaded from
            // its package name.
            AppPackageName appPackageNameInfo = new AppPackageName(packageName);
            appPackageNameInfo.loadLabel(AppLockingActivity.this);
            view.setDialogMessage(getString(R.string.dialog_message_fake_force_stop, appPackageNameInfo.label));
        }
    };

    @Override
    public final void finish() {
        isLocking = false;
        super.finish();
    }

    public final void startFingerprintIdentify() {
        // Starts a new fingerprint session only when the config allows it. Success behaves like
        // onUnlocked, failure shakes the lock views, and error id 1 shows a short toast (0 is
        // Toast.LENGTH_SHORT). It is called from onCreate, forgot-password and
        // ReInitFingerprintEvent.
        if (mLaunchLockingConfigData.fingerprintUnlockEnabled) {
            FingerprintHelper.getInstance(this).startAuthentication(new FingerprintListener() {
                @Override
                public void onAuthSucceeded() {
                    finish();
                    EventBus.getDefault().post(new NameHolder(packageName));
                }

                @Override
                public void onAuthFailed() {
                    lockingView.shakeViews();
                }

                @Override
                public void onAuthError(int errorId) {
                    if (errorId == 1) {
                        Toast.makeText(AppLockingActivity.this, getString(R.string.toast_try_too_many_with_fingerprint), 0).show();
                    }
                }
            });
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never returns to the locked app: it opens the home screen and finishes. If the home
        // intent cannot start, the error is logged and the lock stays up.
        Intent i = new Intent("android.intent.action.MAIN");
        i.addCategory("android.intent.category.HOME");
        try {
            startActivity(i);
            finish();
        } catch (Exception e) {
            LOG.error(null, e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is built so isShowing reports true during setup.
        isLocking = true;
        mLaunchLockingConfigData = LockingScreenManager2.getInstance(this).config;
        Intent i = getIntent();
        // These extras are the ones LockingScreenManager.showForPackage writes; disguise mode
        // defaults to off when absent.
        packageName = i.getStringExtra("package_name");
        disguiseLockModeEnabled = i.getBooleanExtra("disguise_lock_mode_enabled", false);
        lockingView = new LockingView(this);
        lockingView.setFitsSystemWindows(false);
        lockingView.setDisguiseLockModeEnabled(disguiseLockModeEnabled);
        lockingView.setLockType(mLaunchLockingConfigData.lockType);
        lockingView.setHidePatternPath(mLaunchLockingConfigData.hidePatternPathEnabled);
        lockingView.setRandomPasswordKeyboard(mLaunchLockingConfigData.randomPasswordKeyboardEnabled);
        lockingView.setFingerprintVisibility(mLaunchLockingConfigData.fingerprintUnlockEnabled);
        lockingView.setLockingViewCallback(lockingViewCallback);
        lockingView.setVibrationFeedbackEnabled(mLaunchLockingConfigData.vibrationFeedbackEnabled);
        startFingerprintIdentify();
        setContentView(lockingView);
        // The guard keeps a second register call on the same instance from reaching EventBus,
        // which rejects duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistered before isLocking is cleared, so dismiss and re-init events stop reaching
        // this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        isLocking = false;
    }

    /**
     * Posted by LockingScreenManager.dismiss; MAIN thread mode makes finish run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissLockingScreenEvent(LockingScreenManager.DismissLockingScreenEvent e) {
        finish();
    }

    /**
     * Posted by LockingScreenManager.show to restart fingerprint listening for the visible lock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReInitFingerprintEvent(LockingScreenManager.ReInitFingerprintEvent e) {
        startFingerprintIdentify();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsTracker.getInstance().trackScreen("activity_locking_screen");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // A zero transition makes the lock screen disappear without an exit animation.
        overridePendingTransition(0, 0);
    }
}
