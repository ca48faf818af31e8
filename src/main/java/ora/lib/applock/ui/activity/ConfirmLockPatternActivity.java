/*
 * Asks for the stored pattern before running the action the lock screen was opened for. onCreate
 * builds the title bar, with a forgot button only when a security answer exists, and attaches
 * patternListener to the grid. Each finished drawing is turned into its digit string and checked
 * against the saved pattern hash. A wrong pattern schedules clearPatternRunnable on uiHandler, and
 * starting a new drawing cancels it, so a pending clear never hits a fresh attempt.
 */
package ora.lib.applock.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.analytics.Logger2;
import app.applock.AppLockManager;
import app.applock.PasswordUtils;

import applock.ui.listeners.AppLockVerifyActivity;
import applock.ui.listeners.ConfirmLockPatternCloseListener;
import applock.ui.listeners.ConfirmLockPatternResetListener;

import ora.lib.applock.ui.view.PatternLockListener;
import ora.lib.applock.ui.view.PatternLockViewFixed;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Lock-screen activity that checks a drawn pattern against the stored hash and, on a match, runs
 * the purpose action and closes; a wrong pattern shows in red and clears after a second.
 */
public class ConfirmLockPatternActivity extends AppLockVerifyActivity {
    public static final Logger2 LOG = Logger2.create(ConfirmLockPatternActivity.class);

    public PatternLockViewFixed patternLockView;
    public TextView headerText;
    public ViewGroup fingerprintContainer;
    /**
     * Created on the thread that builds the activity, normally the main thread, so delayed clears
     * run where the views may be touched.
     */
    public final Handler uiHandler = new Handler();

    /**
     * Resets both the grid and the header, undoing what the wrong-pattern branch set.
     */
    public final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternLockView.clearPattern();
            headerText.setText(R.string.lockpattern_draw_to_unlock);
        }
    };

    public final PatternLockListener patternListener = new PatternLockListener() {
        @Override
        public void onPatternCancelled() {
        }

        @Override
        public void onPatternCleared() {
        }

        @Override
        public void onPatternStart() {
            // Drops a pending one-second clear so it cannot wipe the new drawing partway through.
            uiHandler.removeCallbacks(clearPatternRunnable);
        }

        @Override
        public void onPatternDetected(ArrayList pattern) {
            // The view's copy of the dot list arrives here; for example, the top row drawn left to
            // right becomes "012".
            String drawn = PatternLockViewFixed.patternToString(patternLockView, pattern);
            SharedPreferences prefs = getSharedPreferences("app_lock", 0);
            // When the preferences object is null, a null hash is passed to the check.
            if (PasswordUtils.verifyPassword(drawn, prefs != null ? prefs.getString("pattern_code_hash", null) : null)) {
                // Mode 0 before finishing keeps the path in the normal colour.
                patternLockView.setViewMode(0);
                executePurposeAction();
                finish();
            } else {
                // Mode 2 draws the path and selected dots in red even in stealth mode, so the user
                // sees what was drawn.
                patternLockView.setViewMode(2);
                headerText.setText(R.string.lockpattern_wrong);
                // 1000 ms later the pattern and header are reset, unless a new drawing starts
                // first.
                uiHandler.postDelayed(clearPatternRunnable, 1000L);
            }
        }
    };

    @Override
    public final ViewGroup getFingerprintContainer() {
        // Null until onCreate has found the container.
        return fingerprintContainer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_lock_pattern);

        // The "forgot" title button is only offered when a security answer exists.
        ArrayList<TitleBar.i_2> titleButtons = new ArrayList<>();
        if (AppLockManager.getInstance(this).hasSecurityAnswer()) {
            titleButtons.add(new TitleBar
                    .i_2(new TitleBar.b_2(R.drawable.ic_title_button_forgot), new TitleBar.e_2(R.string.forgot_confirm), new ConfirmLockPatternResetListener(this)));
        }
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.title_app_lock);
        titleBar.f = titleButtons;
        configure.b(true);
        configure.f(new ConfirmLockPatternCloseListener(this));
        configure.a();

        headerText = findViewById(R.id.tv_header);
        headerText.setText(R.string.lockpattern_draw_to_unlock);
        patternLockView = findViewById(R.id.pattern_lock_view);
        patternLockView.patternListeners.add(patternListener);
        SharedPreferences prefs = getSharedPreferences("app_lock", 0);
        // When the preference is unset, stealth defaults to off and vibration to on.
        patternLockView.setInStealthMode(prefs != null && prefs.getBoolean("hide_pattern_path_enabled", false));
        patternLockView.setTactileFeedbackEnabled(prefs == null || prefs.getBoolean("vibration_feedback_enabled", true));

        fingerprintContainer = findViewById(R.id.rl_fingerprint_container);
    }
}
