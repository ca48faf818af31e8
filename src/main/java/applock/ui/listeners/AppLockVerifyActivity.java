/*
 * Base for screens that check the app-lock credential and then carry out the action the launching
 * intent asked for. onCreate reads the fingerprint setting from the "app_lock" preferences plus
 * the purpose, data and stop_fingerprint extras, and onPostCreate shows or hides the subclass's
 * fingerprint container to match. With fingerprint on, onStart posts a runnable after 500 ms and
 * onStop cancels authentication unless the intent turned that off. Callers run
 * executePurposeAction before finish, since finish reads the unlockHandled flag it sets.
 */
package applock.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Toast;

import app.applock.AppLockManager;
import app.applock.FingerprintHelper;

import base.activity.BaseFinishActivity;

import app.callback.ActionRunnable;

import database.DatabaseHelper;

import app.analytics.Logger2;

import mvp.BaseView;

import ora.lib.application.ApplicationDelegateManager;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.BaseAppLockActivity;

import phone.clean.master.battery.antivirus.ora.R;

public abstract class AppLockVerifyActivity extends BaseFinishActivity<BaseView> {
    public static final Logger2 LOG = Logger2.forClass(AppLockVerifyActivity.class);
    public String extraData;
    /**
     * 1 opens the app-lock main screen, 2 its settings, 3 unlocks the package in extraData, and 4
     * sets the global unlocked flag; 1 is also the default when the extra is missing.
     */
    public int purpose = 1;
    public boolean fingerprintUnlockEnabled = false;
    public boolean stopFingerprintOnStop = true;
    /**
     * Stays false until executePurposeAction runs; finish checks it for purpose 4.
     */
    public boolean unlockHandled = false;

    @Override
    public final void finish() {
        // An unfinished purpose 4 does not close normally: it starts the configured main activity
        // in a new task with the stack above it cleared, and super.finish is not called on this
        // path.
        if (!unlockHandled && purpose == 4) {
            Intent intent = new Intent(this, ApplicationDelegateManager.instance.config.mainActivityClass);
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            // FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(67108864);
            startActivity(intent);
        } else {
            super.finish();
        }
    }

    public abstract ViewGroup getFingerprintContainer();

    public final void executePurposeAction() {
        unlockHandled = true;
        // The fingerprint scan started in onStart is cancelled first; purpose values outside 1 to
        // 4 do nothing more.
        if (fingerprintUnlockEnabled) {
            FingerprintHelper.getInstance(this).cancelAuthentication();
        }
        int i = purpose;
        if (i == 1) {
            startActivity(new Intent(this, AppLockMainActivity.class));
        } else if (i == 2) {
            startActivity(new Intent(this, AppLockSettingsActivity.class));
        } else if (i == 3) {
            // Removes the package from the locked apps
            AppLockManager manager = AppLockManager.getInstance(this);
            String[] packageNames = {extraData};
            // The config-change notice is sent only when a row was deleted, while the toast below
            // shows either way.
            if (((DatabaseHelper) manager.dbHelper.helper).getWritableDatabase().delete("locked_app", "package_name = ?", packageNames) > 0) {
                ConfigChangeController.sendConfigChanged(4, manager.context);
            }
            Toast.makeText(this, R.string.toast_cancel_to_lock_succeed, 0).show();
        } else if (i == 4) {
            BaseAppLockActivity.isUnlockedGlobally = true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", 0);
        this.fingerprintUnlockEnabled = sharedPreferences != null ? sharedPreferences.getBoolean("fingerprint_unlock_enabled", false) : false;
        this.purpose = getIntent().getIntExtra("purpose", 1);
        this.extraData = getIntent().getStringExtra("data");
        this.stopFingerprintOnStop = getIntent().getBooleanExtra("stop_fingerprint", true);
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // VISIBLE when fingerprint unlock is enabled, INVISIBLE otherwise
        getFingerprintContainer().setVisibility(this.fingerprintUnlockEnabled ? 0 : 4);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.fingerprintUnlockEnabled) {
            new Handler().postDelayed(new ActionRunnable(this, 25), 500L);
        }
    }

    @Override
    public final void onStop() {
        if (this.stopFingerprintOnStop && this.fingerprintUnlockEnabled) {
            FingerprintHelper.getInstance(this).cancelAuthentication();
        }
        super.onStop();
    }
}
