/*
 * Settings screen for break-in alerts, backed by the "app_lock" preferences. onStart loads the
 * switch and the radio group from preferences. The listeners then write each user change back.
 * Enabling goes through AppLockPreferences; the attempt count is written directly and announced
 * with a config-change broadcast. Turning alerts on without the camera permission resets the
 * switch and opens the permission guide.
 */
package ora.lib.applock.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvelix.common.ui.view.TitleBar;

import applock.AppLockPreferences;
import applock.ui.listeners.BreakInAlertSettingCloseListener;

import ora.lib.applock.config.ConfigChangeController;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Break-in alert settings: whether a photo is taken after wrong entries, and after how many
 * (1, 2, 3 or 5). Turning the alerts on without the camera permission goes through the
 * permission guide first.
 */
public class BreakInAlertSettingActivity extends BaseAppLockActivity {
    /**
     * Parallel arrays: ATTEMPT_COUNTS[i] is the count for the button ATTEMPT_BUTTON_IDS[i], so
     * both arrays must keep the same length and order.
     */
    public static final int[] ATTEMPT_COUNTS = {1, 2, 3, 5};
    public static final int[] ATTEMPT_BUTTON_IDS = {R.id.rb_attempts_1, R.id.rb_attempts_2, R.id.rb_attempts_3, R.id.rb_attempts_5};

    public CompoundButton enableSwitch;
    public RadioGroup attemptsGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_in_alert_setting);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.title_break_in_alerts);
        configure.f(new BreakInAlertSettingCloseListener(this));
        configure.a();

        enableSwitch = findViewById(R.id.sw_break_in_alert);
        attemptsGroup = findViewById(R.id.rg_attempts);
        // Each label comes from a quantity string, so "1" and "5" get their correct singular and
        // plural forms.
        for (int i = 0; i < ATTEMPT_COUNTS.length; i++) {
            ((RadioButton) findViewById(ATTEMPT_BUTTON_IDS[i])).setText(getResources().getQuantityString(R.plurals.break_in_alert_attempts, ATTEMPT_COUNTS[i], ATTEMPT_COUNTS[i]));
        }
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                onEnableChanged(checked);
            }
        });
        attemptsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button back to its count; for example, rb_attempts_5 is index
                // 3, which saves 5.
                for (int i = 0; i < ATTEMPT_BUTTON_IDS.length; i++) {
                    if (ATTEMPT_BUTTON_IDS[i] == checkedId) {
                        saveAttempts(ATTEMPT_COUNTS[i]);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again on each start: the permission guide may have turned the alerts on.
        SharedPreferences prefs = getSharedPreferences("app_lock", 0);
        boolean enabled = prefs != null && prefs.getBoolean("break_in_alert_enabled", false);
        // A missing entry defaults to 1; a stored count not in ATTEMPT_COUNTS, such as 4, leaves
        // every button unchecked.
        int attempts = prefs == null ? 1 : prefs.getInt("wrong_password_entries_count", 1);
        // setChecked fires the switch listener, but onEnableChanged then sees the stored value and
        // returns without saving anything.
        enableSwitch.setChecked(enabled);
        for (int i = 0; i < ATTEMPT_COUNTS.length; i++) {
            if (ATTEMPT_COUNTS[i] == attempts) {
                attemptsGroup.check(ATTEMPT_BUTTON_IDS[i]);
            }
        }
        attemptsGroup.setEnabled(enabled);
    }

    public void onEnableChanged(boolean checked) {
        SharedPreferences prefs = getSharedPreferences("app_lock", 0);
        boolean enabled = prefs != null && prefs.getBoolean("break_in_alert_enabled", false);
        // Comparing with the stored value turns programmatic setChecked calls that match the
        // preference into no-ops.
        if (checked == enabled) {
            return;
        }
        // Example: the switch is turned on without the camera permission; the switch is reset to
        // false, which calls back here with false equal to the stored false and returns, and then
        // the guide opens.
        if (checked && checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            enableSwitch.setChecked(false);
            startActivity(new Intent(this, BreakInAlertPermissionGuideActivity.class));
            return;
        }
        AppLockPreferences.getInstance(this).setBreakInAlertEnabled(checked);
        attemptsGroup.setEnabled(checked);
    }

    public void saveAttempts(int attempts) {
        SharedPreferences prefs = getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        // When there is no editor, nothing is saved and no change is broadcast.
        if (editor != null) {
            editor.putInt("wrong_password_entries_count", attempts);
            editor.apply();
            // The monitor service reloads the intruder config on change 12.
            ConfigChangeController.sendConfigChanged(12, this);
        }
    }
}
