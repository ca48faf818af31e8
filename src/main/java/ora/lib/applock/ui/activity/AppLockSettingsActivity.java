/*
 * Builds the app-lock settings screen as three lists (main, security, advanced), each toggle
 * starting from a value in the "app_lock" SharedPreferences file. Every toggle change goes through
 * one shared listener that switches on the item's id. onCreate builds the lists and keeps the
 * pattern-path and random-keyboard items, and onStart then shows only the one that fits the stored
 * lock type, so onStart depends on onCreate having run. Toggling id 1 also starts the monitor
 * service, or sends it a "stop_monitor" intent. startResetLock opens the pattern or PIN chooser in
 * reset mode, depending on the lock type.
 */
package ora.lib.applock.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import applock.AppLockPreferences;
import app.applock.AppLockManager;
import app.applock.FingerprintHelper;

import com.applovin.impl.q8_2;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.a_2;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.media3.exoplayer.k_2;

import listitem.ActionItem;
import listitem.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ActivityClickListener;
import listeners.ViewClickListener;

import logging.Logger;

import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.service.AppLockMonitorService;

import phone.clean.master.battery.antivirus.ora.R;

import oe.ServiceCallback;
import app.foreground.ServiceStarter;

public class AppLockSettingsActivity extends BaseAppLockActivity {

    /**
     * Used only by startResetLock, to report a lock type that is neither 1 nor 2.
     */
    public static final Logger LOG5 = new Logger("AppLockSettingsActivity");

    /**
     * Both references are assigned in onCreate and used by the toggle listener, so toggles only
     * work once onCreate has run.
     */
    public AppLockPreferences appLockManager;
    public AppLockManager lockMonitor;

    /**
     * Kept as fields so onStart can show one and hide the other each time the screen starts.
     */
    public a_2 hidePatternPathItem;
    public a_2 randomKeyboardItem;

    /**
     * The same instance is set on every toggle item, and the switch in i keys on the ids those
     * items were built with in onCreate (1, 102, 103, 105, 201, 202, 203); any other id falls
     * through and does nothing.
     */
    public final a_2.c toggleListener = new a_2.c() {
        @Override
        public boolean g(int position, boolean isToggledOn) {
            // True for every position with no side effect, so all the work of a change happens in
            // i.
            return true;
        }

        @Override
        public void i(int position, boolean isToggledOn) {
            switch (position) {
                case 1:
                    // The new state is stored through AppLockManager before the service is acted
                    // on. Enabling starts the monitor service, while disabling goes through
                    // ServiceStarter with an intent whose action is "stop_monitor" rather than
                    // stopping the service directly.
                    AppLockManager.getInstance(AppLockSettingsActivity.this).setLockEnabled(isToggledOn);
                    if (isToggledOn) {
                        lockMonitor.startMonitorService();
                    } else {
                        // Ask the monitor service to stop
                        Context context = lockMonitor.context;
                        Intent intent = new Intent(context, AppLockMonitorService.class);
                        intent.setAction("stop_monitor");
                        ServiceStarter.getInstance(context).startService(intent, false, false,
                                new ServiceCallback(14));
                    }
                    break;

                case 102: {
                    appLockManager.setHidePatternPathEnabled(isToggledOn);
                    break;
                }

                case 103: {
                    appLockManager.setRandomPasswordKeyboardEnabled(isToggledOn);
                    break;
                }

                case 201: {
                    appLockManager.setDelayLockEnabled(isToggledOn);
                    break;
                }

                case 202: {
                    // Case 202 writes its key into "app_lock" through this activity's own context
                    // and sends no config-change broadcast, unlike 203 and 105. A null editor
                    // returns from i, which ends it just as the break would.
                    SharedPreferences sp = getSharedPreferences("app_lock", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                    if (editor == null) {
                        return;
                    }
                    editor.putBoolean("lock_new_apps_hint_enabled", isToggledOn);
                    editor.apply();
                    break;
                }

                case 203: {
                    // Cases 203 and 105 write through the preferences object's context and then
                    // call ConfigChangeController.sendConfigChanged, with 15 for vibration and 7
                    // for fingerprint, after the value is applied.
                    final Context context = appLockManager.mContext;
                    SharedPreferences sp = context.getSharedPreferences("app_lock", 0);
                    SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                    if (editor == null) {
                        return;
                    }
                    editor.putBoolean("vibration_feedback_enabled", isToggledOn);
                    editor.apply();
                    ConfigChangeController.sendConfigChanged(15, context);
                    break;
                }

                case 105: {
                    final Context context = appLockManager.mContext;
                    SharedPreferences sp = context.getSharedPreferences("app_lock", 0);
                    SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                    if (editor == null) {
                        return;
                    }
                    editor.putBoolean("fingerprint_unlock_enabled", isToggledOn);
                    editor.apply();
                    ConfigChangeController.sendConfigChanged(7, context);
                    break;
                }
            }
        }
    };

    /**
     * Click listener shared by the two action items, change password (101) and security question
     * (104), which have no toggle state.
     */
    public final k_2 itemClickListener = new k_2(this, 9);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_settings);

        appLockManager = AppLockPreferences.getInstance(this);
        lockMonitor = AppLockManager.getInstance(this);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.settings);
        configure.f(new q8_2(this, 14));
        configure.a();

        List thinkItemList = new ArrayList<>();

        // The main list holds only the enable toggle, which shows off when "lock_enabled" is
        // missing or the prefs object is null.
        SharedPreferences sp = getSharedPreferences("app_lock", MODE_PRIVATE);
        a_2 enableLockItem = new a_2(this, 1, getString(R.string.enable),
                sp != null && sp.getBoolean("lock_enabled", false));
        enableLockItem.setToggleButtonClickListener(toggleListener);
        thinkItemList.add(enableLockItem);

        ItemListAdapter adapter = new ItemListAdapter(thinkItemList);
        ThinkList lockItemList = findViewById(R.id.tl_main);
        lockItemList.setAdapter(adapter);

        thinkItemList = new ArrayList<>();

        // Security list: the id-101 action, then the pattern-path and random-keyboard toggles
        // (both kept for onStart), then the id-104 action and, optionally, fingerprint.
        ActionItem changePasswordActionItem =
                new ActionItem(this, 101, getString(R.string.item_text_change_password));
        changePasswordActionItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(changePasswordActionItem);

        // The prefs file is fetched again before each toggle, and each of these security toggles
        // defaults to false when its key is absent.
        sp = getSharedPreferences("app_lock", MODE_PRIVATE);
        a_2 hidePatternPathToggleItem = new a_2(this, 102,
                getString(R.string.item_text_hidden_lock_pattern_path),
                sp != null && sp.getBoolean("hide_pattern_path_enabled", false));
        hidePatternPathToggleItem.setComment(getString(R.string.item_comment_hidden_lock_pattern_path));
        hidePatternPathToggleItem.setToggleButtonClickListener(toggleListener);
        hidePatternPathItem = hidePatternPathToggleItem;
        thinkItemList.add(hidePatternPathToggleItem);

        sp = getSharedPreferences("app_lock", MODE_PRIVATE);
        a_2 randomPasswordKeyboardItem = new a_2(this, 103,
                getString(R.string.item_text_random_password_keyboard),
                sp != null && sp.getBoolean("random_password_keyboard_enabled", false));
        randomPasswordKeyboardItem.setComment(getString(R.string.item_comment_random_password_keyboard));
        randomPasswordKeyboardItem.setToggleButtonClickListener(toggleListener);
        randomKeyboardItem = randomPasswordKeyboardItem;
        thinkItemList.add(randomPasswordKeyboardItem);

        ActionItem changeSecurityQuestionActionItem =
                new ActionItem(this, 104, getString(R.string.item_text_security_question));
        changeSecurityQuestionActionItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(changeSecurityQuestionActionItem);

        // The fingerprint toggle is added only when FingerprintHelper reports fingerprint as
        // available, so case 105 in the listener can fire only on such devices.
        if (FingerprintHelper.getInstance(this).isFingerprintAvailable()) {
            sp = getSharedPreferences("app_lock", MODE_PRIVATE);
            a_2 fingerprintUnlockItem = new a_2(this, 105,
                    getString(R.string.item_text_fingerprint_unlock),
                    sp != null && sp.getBoolean("fingerprint_unlock_enabled", false));
            fingerprintUnlockItem.setToggleButtonClickListener(toggleListener);
            thinkItemList.add(fingerprintUnlockItem);
        }

        adapter = new ItemListAdapter(thinkItemList);
        ThinkList securityItemList = findViewById(R.id.tl_security);
        securityItemList.setAdapter(adapter);

        thinkItemList = new ArrayList<>();

        sp = getSharedPreferences("app_lock", MODE_PRIVATE);
        a_2 delayLockItem = new a_2(this, 201, getString(R.string.item_text_delay_lock),
                sp != null && sp.getBoolean("delay_lock_enabled", false));
        delayLockItem.setComment(getString(R.string.item_comment_delay_lock));
        delayLockItem.setToggleButtonClickListener(toggleListener);
        thinkItemList.add(delayLockItem);

        sp = getSharedPreferences("app_lock", MODE_PRIVATE);
        // Unlike the other toggles, the new-app tip and vibration toggles default to on, both when
        // the key is absent and when the prefs object is null.
        a_2 lockNewAppTipItem = new a_2(this, 202, getString(R.string.item_text_lock_new_app_tip),
                sp == null || sp.getBoolean("lock_new_apps_hint_enabled", true));
        lockNewAppTipItem.setToggleButtonClickListener(toggleListener);
        thinkItemList.add(lockNewAppTipItem);

        final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration item is added only if a vibrator service exists and reports hardware, so
        // on a device without one the advanced list holds just two items.
        if (vibrator != null && vibrator.hasVibrator()) {
            sp = getSharedPreferences("app_lock", MODE_PRIVATE);
            a_2 aboutItem = new a_2(this, 203, getString(R.string.item_text_vibration_feedback),
                    sp == null || sp.getBoolean("vibration_feedback_enabled", true));
            aboutItem.setToggleButtonClickListener(toggleListener);
            thinkItemList.add(aboutItem);
        }

        adapter = new ItemListAdapter(thinkItemList);
        ThinkList advancedItemList = findViewById(R.id.tl_advanced);
        advancedItemList.setAdapter(adapter);
    }

    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences sp = getSharedPreferences("app_lock", MODE_PRIVATE);
        // A missing "lock_type" (or null prefs) is treated as 1. Because onStart runs on each
        // start, visibility and toggle state are re-read every time the screen comes back, and any
        // type other than 1 or 2 leaves both items as they were.
        int lockType = sp == null ? 1 : sp.getInt("lock_type", 1);
        // 1: pattern lock, 2: PIN lock
        if (lockType == 1) {
            hidePatternPathItem.setVisibility(View.VISIBLE);
            sp = getSharedPreferences("app_lock", MODE_PRIVATE);
            // The toggle is reset from prefs so it matches the stored value even if it changed
            // while the screen was hidden.
            hidePatternPathItem.setToggleButtonStatus(sp != null && sp.getBoolean("hide_pattern_path_enabled", false));
            randomKeyboardItem.setVisibility(
                    View.GONE);
        } else if (lockType == 2) {
            hidePatternPathItem.setVisibility(View.GONE);
            randomKeyboardItem.setVisibility(
                    View.VISIBLE);
            sp = getSharedPreferences("app_lock", MODE_PRIVATE);
            randomKeyboardItem.setToggleButtonStatus(sp != null && sp.getBoolean("random_password_keyboard_enabled", false));
        }
    }

    /**
     * Dialog with a pattern choice and a PIN choice, each view with its own click listener, in a
     * builder-made dialog with a "choose lock type" title; the inflated view is passed in through
     * the builder's x field.
     */
    public static class ChooseLockTypeDialog extends com.welvelix.common.ui.dialog.c.c_2<AppLockSettingsActivity> {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View dialogView = View.inflate(getContext(), R.layout.dialog_choose_applock_type, null);
            dialogView.findViewById(R.id.v_pattern).setOnClickListener(
                    new ActivityClickListener(ChooseLockTypeDialog.this, 16));
            dialogView.findViewById(R.id.v_pin).setOnClickListener(
                    new ViewClickListener(ChooseLockTypeDialog.this, 12));

            com.welvelix.common.ui.dialog.c.a_2 builder = new com.welvelix.common.ui.dialog.c.a_2(getContext());
            builder.g(R.string.dialog_title_choose_lock_type);
            builder.x = dialogView;
            return builder.a();
        }
    }

    /**
     * For example, lockType 2 opens ChooseLockPinActivity with "to_reset" true, while 0 or 3 only
     * logs an error and opens nothing.
     */
    public static void startResetLock(AppLockSettingsActivity activity, int lockType) {
        if (lockType == 1) {
            Intent intent = new Intent(activity, ChooseLockPatternActivity.class);
            intent.putExtra("to_reset", true);
            activity.startActivity(intent);
        } else if (lockType == 2) {
            Intent intent = new Intent(activity, ChooseLockPinActivity.class);
            intent.putExtra("to_reset", true);
            activity.startActivity(intent);
        } else {
            LOG5.error("Unexpected lockType: " + lockType, null);
        }
    }

}
