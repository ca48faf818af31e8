/*
 * Three-stage pattern setup, driven by stage. Each drawing from the pattern view arrives at
 * onPatternDrawn, which checks it against the current stage. setStage updates the header, input
 * and confirm button together. Errors and the change to stage 2 schedule clearPatternRunnable on
 * handler; a new drawing or onDestroy removes it first. The confirm button's listener saves
 * through saveLock, which calls saveInitPattern, the method the first-run subclass overrides.
 */
package ora.lib.applock.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.analytics.Logger2;
import app.applock.PasswordUtils;
import app.listeners.ActivityClickListener;

import applock.ui.listeners.ChooseLockPatternCloseListener;
import applock.ui.listeners.ChooseLockPatternConfirmListener;

import ora.lib.applock.ui.view.PatternLockListener;
import ora.lib.applock.ui.view.PatternLockViewFixed;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Sets a new lock pattern: it is drawn once (at least four dots), drawn again to confirm, and
 * saved with the confirm button. Opened with "to_reset" from the settings to change the lock; the
 * first-run subclass saves it together with the chosen apps.
 */
public class ChooseLockPatternActivity extends BaseAppLockActivity {
    public static final Logger2 LOG = Logger2.create(ChooseLockPatternActivity.class);
    public static final int MIN_PATTERN_DOTS = 4;

    /** 1 draw the new pattern, 2 draw it again, 3 confirmed and ready to save. */
    public int stage = 1;
    /** The pattern of the first drawing, then the confirmed one that the confirm button saves. */
    public String pattern;
    public boolean toReset;
    public TextView headerText;
    public PatternLockViewFixed patternLockView;
    public Button cancelButton;
    public Button confirmButton;
    /**
     * Created with the thread's looper, so the activity must be built on the main thread.
     */
    public final Handler handler = new Handler();

    public final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternLockView.clearPattern();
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
            // Cancels a clear still pending from an earlier drawing, so it cannot wipe the pattern
            // now being drawn.
            handler.removeCallbacks(clearPatternRunnable);
            // Only stage 1 resets the header here; stage 2 keeps its "draw again" prompt while
            // drawing.
            if (stage == 1) {
                headerText.setText(R.string.lockpattern_recording_intro_header);
            }
        }

        @Override
        public void onPatternDetected(ArrayList drawn) {
            // The drawn cells are turned into a string for comparison, and their count is kept for
            // the length check.
            onPatternDrawn(PatternLockViewFixed.patternToString(patternLockView, drawn), drawn.size());
        }
    };

    public void onPatternDrawn(String drawn, int dots) {
        if (stage == 1) {
            // Example: a three-dot pattern is below four, so it is shown in error mode, the stage
            // stays 1, and the grid clears after one second.
            if (dots < MIN_PATTERN_DOTS) {
                patternLockView.setViewMode(2);
                headerText.setText(getString(R.string.lockpattern_recording_incorrect_too_short, MIN_PATTERN_DOTS));
                handler.postDelayed(clearPatternRunnable, 1000L);
                return;
            }
            // The first valid drawing is kept for the confirm step, and the grid is cleared after
            // half a second so the second drawing starts blank.
            pattern = drawn;
            setStage(2);
            handler.postDelayed(clearPatternRunnable, 500L);
        } else if (stage == 2) {
            // A mismatch keeps stage 2 and the first pattern, so the user can try the confirmation
            // again; in stage 3 further drawings are ignored.
            if (drawn.equals(pattern)) {
                setStage(3);
            } else {
                patternLockView.setViewMode(2);
                headerText.setText(R.string.lockpattern_pattern_not_match);
                handler.postDelayed(clearPatternRunnable, 1000L);
            }
        }
    }

    public void setStage(int newStage) {
        stage = newStage;
        if (newStage == 1) {
            // Going back to stage 1 drops the stored pattern, so the next first drawing replaces
            // it.
            pattern = null;
            headerText.setText(R.string.lockpattern_recording_intro_header);
            patternLockView.setInputEnabled(true);
            patternLockView.clearPattern();
            confirmButton.setEnabled(false);
        } else if (newStage == 2) {
            headerText.setText(R.string.lockpattern_need_to_confirm);
            patternLockView.setInputEnabled(true);
            confirmButton.setEnabled(false);
        } else {
            headerText.setText(R.string.lockpattern_pattern_confirmed_header);
            // Input is disabled once the pattern is confirmed, so the pattern the confirm button
            // saves cannot change.
            patternLockView.setInputEnabled(false);
            confirmButton.setEnabled(true);
        }
    }

    /** The cancel button starts the drawing over, or leaves the screen at the first step. */
    public void onBackButtonClicked() {
        if (stage == 1) {
            finish();
        } else {
            setStage(1);
        }
    }

    public void saveLock(String lockPattern) {
        // Goes through saveInitPattern so that a subclass override also applies to this save.
        saveInitPattern(lockPattern);
    }

    /**
     * Stores the pattern hash, which also makes the pattern the lock type, and closes. The first
     * run overrides this to store the locked apps as well.
     */
    public void saveInitPattern(String lockPattern) {
        PasswordUtils.savePassword(this, lockPattern);
        finish();
    }

    /** Switches to setting a PIN instead, keeping the reset mode. */
    public void navigateToInitPin() {
        Intent intent = new Intent(this, ChooseLockPinActivity.class);
        // The reset mode is passed on, so the PIN screen saves in the same mode; this screen
        // finishes so that back does not return to it.
        intent.putExtra("to_reset", toReset);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_lock_pattern);
        // A missing intent or extra means false.
        toReset = getIntent() != null && getIntent().getBooleanExtra("to_reset", false);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.title_app_lock);
        configure.b(true);
        configure.f(new ChooseLockPatternCloseListener(this));
        configure.a();

        headerText = findViewById(R.id.tv_header);
        patternLockView = findViewById(R.id.pattern_lock_view);
        // The listener is registered before setStage runs, so no drawing can be missed.
        patternLockView.patternListeners.add(patternListener);
        SharedPreferences prefs = getSharedPreferences("app_lock", 0);
        // Vibration feedback defaults to on when the setting or the preferences are missing.
        patternLockView.setTactileFeedbackEnabled(prefs == null || prefs.getBoolean("vibration_feedback_enabled", true));

        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new ActivityClickListener(this, 17));
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new ChooseLockPatternConfirmListener(this));

        View switchView = findViewById(R.id.tv_switch_lock_type);
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToInitPin();
            }
        });
        // Must come after every findViewById, because setStage uses headerText, patternLockView
        // and confirmButton.
        setStage(1);
    }

    @Override
    public void onDestroy() {
        // Removes a pending clear, so it cannot run against the view after the activity is
        // destroyed.
        handler.removeCallbacks(clearPatternRunnable);
        super.onDestroy();
    }
}
