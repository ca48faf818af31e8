/*
 * First-run setup using a PIN, mirroring the pattern screen. The selected apps come from TempStore
 * under the pin key, and they are stored under the pattern key when the user switches to the
 * pattern screen. saveInitPin fills an InitLockPinTask, which saves the passcode, inserts the
 * locked package names and sets "inited" in the "app_lock" preferences. The task then calls back
 * to enable the lock, start the monitor service and open SecurityQuestionActivity with the init
 * flag. onDestroy detaches and cancels any running task.
 */
package ora.lib.applock.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.applock.AppLockManager;
import app.applock.PasswordUtils;
import app.packages.AppPackageName;
import app.foreground.TempStore;
import task.BaseAsyncTask;

import java.util.ArrayList;
import java.util.Set;

public class InitLockPinActivity extends ChooseLockPinActivity {

    public final InitLockPinTask.ResultListener taskListener = new InitLockPinTask.ResultListener() {
        @Override
        public void onSecureComplete() {
            // Reached only while the activity lives, because onDestroy nulls the task's listener
            // first.
            Activity activity = InitLockPinActivity.this;
            AppLockManager.getInstance(activity).setLockEnabled(true);
            AppLockManager.getInstance(activity).startMonitorService();
            Intent intent = new Intent(activity, SecurityQuestionActivity.class);
            intent.putExtra("intent_is_init_app_lock", true);
            activity.startActivity(intent);
            activity.finish();
        }
    };
    public Set<AppPackageName> selectedApps;

    public InitLockPinTask initTask;

    @Override
    public final void saveInitPin(String passcode) {
        Set<AppPackageName> set = selectedApps;
        InitLockPinTask mTask = new InitLockPinTask();
        // Every field is set, and the listener attached, before the task is handed to b_2.q. The
        // application context keeps the activity out of the task.
        mTask.appContext = getApplicationContext();
        mTask.pinCode = passcode;
        mTask.selectedApps = set;
        initTask = mTask;
        mTask.listener = taskListener;
        androidx.browser.customtabs.b_2.q(mTask, new Void[0]);
    }

    @Override
    public final void navigateToInitPattern() {
        Set<AppPackageName> set = selectedApps;
        Intent intent = new Intent(this, InitLockPatternActivity.class);
        // This key is the one InitLockPatternActivity reads in its onCreate.
        TempStore.getInstance().put(set, "init_applock_pattern://selected_apps");
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Written by InitLockPatternActivity.navigateToInitPattern. A null set still lets the PIN
        // be saved, but no apps are locked.
        selectedApps = (Set<AppPackageName>) TempStore.getInstance().take("init_applock_pin://selected_apps");
    }

    @Override
    public final void onDestroy() {
        if (initTask != null) {
            // The listener is dropped before cancel, so no callback reaches this destroyed
            // activity.
            initTask.listener = null;
            initTask.cancel(true);
            initTask = null;
        }
        super.onDestroy();
    }

    public static final class InitLockPinTask extends BaseAsyncTask {

        @SuppressLint("StaticFieldLeak")
        public Context appContext;
        public Set<AppPackageName> selectedApps;
        public String pinCode;
        public ResultListener listener;

        @Override
        public final Object runInBackground(Object[] params) {
            // The PIN goes through savePasscode, while the pattern screen uses savePassword.
            PasswordUtils.savePasscode(appContext, pinCode);

            Set<AppPackageName> selectedApps = this.selectedApps;
            if (selectedApps != null) {
                // Each package name is collected into one list, so all the selected apps are
                // inserted in a single call.
                ArrayList<String> lockedAppApks = new ArrayList<>(selectedApps.size());
                for (AppPackageName appPackageName : selectedApps) {
                    lockedAppApks.add(appPackageName.packageName);
                }

                AppLockManager.getInstance(appContext).insertLockedApps(lockedAppApks);
            }

            SharedPreferences prefs = appContext.getSharedPreferences("app_lock", 0);
            SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
            if (editor != null) {
                // Setup is marked done here even when no apps were selected.
                editor.putBoolean("inited", true);
                editor.apply();
            }
            return null;
        }

        @Override
        public final void onTaskComplete(Object result) {
            if (this.listener != null) {
                listener.onSecureComplete();
            }
        }

        @Override
        public final void onTaskCancelled() {
            if (this.listener != null) {
                listener.onSecureCancel();
            }
        }

        /**
         * Both callbacks are empty by default. The listener in this activity overrides only
         * completion, so a cancelled task does nothing in it.
         */
        public interface ResultListener {
            default void onSecureComplete() {
            }

            default void onSecureCancel() {
            }
        }
    }
}
