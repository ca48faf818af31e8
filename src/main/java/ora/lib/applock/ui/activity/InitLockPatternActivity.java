/*
 * First-run setup using a pattern. The set of selected apps comes from TempStore under the pattern
 * key, and it is stored under the pin key when the user switches to the PIN screen, which hands it
 * back the same way. Saving a pattern runs InitLockPatternTask off the UI thread. The task saves
 * the secret, records the locked package names and sets "inited", and then the listener turns the
 * lock on, starts the monitor service and opens SecurityQuestionActivity with the init flag.
 * onDestroy detaches and cancels the task, so no result reaches a destroyed activity.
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
import common.ActivityBase;
import app.packages.AppPackageName;
import app.foreground.TempStore;
import task.BaseAsyncTask;

import java.util.ArrayList;
import java.util.Set;

public class InitLockPatternActivity extends ChooseLockPatternActivity implements ActivityBase {

    public final InitLockPatternTask.ResultListener taskListener = new InitLockPatternTask.ResultListener() {
        @Override
        public void onSecureComplete() {
            // Runs only while this activity is still attached, because onDestroy clears the task's
            // listener.
            Activity activity = InitLockPatternActivity.this;
            AppLockManager.getInstance(activity).setLockEnabled(true);
            AppLockManager.getInstance(activity).startMonitorService();
            Intent intent = new Intent(activity, SecurityQuestionActivity.class);
            intent.putExtra("intent_is_init_app_lock", true);
            activity.startActivity(intent);
            activity.finish();
        }
    };
    public Set<AppPackageName> selectedApps;
    public InitLockPatternTask initTask;

    @Override
    public final void saveInitPattern(String lockPattern) {
        initTask = new InitLockPatternTask(this, lockPattern, selectedApps);
        // The listener is attached before the task is handed to b_2.q, so it is in place before
        // any result can come back.
        initTask.listener = taskListener;
        androidx.browser.customtabs.b_2.q(initTask, new Void[0]);
    }

    @Override
    public final void navigateToInitPin() {
        Set<AppPackageName> set = selectedApps;
        Intent intent = new Intent(this, InitLockPinActivity.class);
        // Stored under the pin key, which is the one InitLockPinActivity reads in its onCreate.
        TempStore.getInstance().put(set, "init_applock_pin://selected_apps");
        startActivity(intent);
        // Passing 0 for both animations switches to the other screen with no visible transition.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads the key that InitLockPinActivity.navigateToInitPattern writes. It can be
        // null, and the task then locks no apps.
        selectedApps = (Set<AppPackageName>) TempStore.getInstance().take("init_applock_pattern://selected_apps");
    }

    @Override
    public final void onDestroy() {
        if (initTask != null) {
            // The listener is cleared before cancelling, so neither onSecureComplete nor
            // onSecureCancel can reach this activity after it is destroyed.
            initTask.listener = null;
            initTask.cancel(true);
            initTask = null;
        }
        super.onDestroy();
    }

    public static final class InitLockPatternTask extends BaseAsyncTask {

        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public final String lockSecret;
        public final Set<AppPackageName> selectedApps;
        public ResultListener listener;

        public InitLockPatternTask(ChooseLockPatternActivity initLockActivity, String lockSecret, Set<AppPackageName> selectedApps) {
            // Only the application context is kept, so the task holds no reference to the
            // activity.
            this.appContext = initLockActivity.getApplicationContext();
            this.lockSecret = lockSecret;
            this.selectedApps = selectedApps;
        }

        @Override
        public final Object runInBackground(Object[] params) {
            PasswordUtils.savePassword(appContext, lockSecret);

            Set<AppPackageName> selectedApps = this.selectedApps;
            // With a null set the pattern is still saved and "inited" is still set; only the
            // insert of locked apps is skipped.
            if (selectedApps != null) {
                // Each AppPackageName becomes its packageName string. For a set of two apps, two
                // strings are inserted in one call.
                ArrayList<String> lockedAppApks = new ArrayList<>(selectedApps.size());
                for (AppPackageName appPackageName : selectedApps) {
                    lockedAppApks.add(appPackageName.packageName);
                }

                AppLockManager.getInstance(appContext).insertLockedApps(lockedAppApks);
            }

            SharedPreferences prefs = appContext.getSharedPreferences("app_lock", 0);
            SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
            if (editor != null) {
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
         * Both methods default to doing nothing, so a listener overrides only the outcome it
         * handles. The one in this activity handles completion only.
         */
        public interface ResultListener {
            default void onSecureComplete() {
            }

            default void onSecureCancel() {
            }
        }
    }
}
