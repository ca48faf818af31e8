/*
 * Lets the user choose a numeric PIN on a dial pad and save it, or switch to drawing a pattern
 * instead. onCreate reads the reset flag and sets the first step. It also wires the title bar, the
 * text field, the remove button and the dial pad to listeners that each get this activity. The
 * step, the first entry and the two views are public fields, open to those listeners, so onCreate
 * must have run before any of them is used. Saving a PIN ends the activity through finish().
 */
package ora.lib.applock.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import app.analytics.Logger2;
import app.applock.PasswordUtils;
import app.listeners.ClickListenerD;

import applock.anim.DialTheme;
import applock.ui.listeners.ChooseLockPinClearListener;
import applock.ui.listeners.ChooseLockPinCloseListener;
import applock.ui.listeners.ChooseLockPinDeleteListener;
import applock.ui.listeners.ChooseLockPinDialListener;
import applock.ui.listeners.ChooseLockPinTextWatcher;

import ora.lib.applock.ui.view.DialView;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Sets a new PIN on the dial pad: steps 1 (first run) and 2 (reset) take the new PIN, step 3 asks
 * for it again, and step 4 starts over after a mismatch. Key 100 is the dial pad's confirm key.
 */
public class ChooseLockPinActivity extends BaseAppLockActivity {
    public static final Logger2 LOG = Logger2.create(ChooseLockPinActivity.class);
    /**
     * Accepted PIN lengths run from 4 to 16 characters inclusive, and validatePin checks both
     * ends.
     */
    public static final int MIN_PIN_LENGTH = 4;
    public static final int MAX_PIN_LENGTH = 16;

    /**
     * Current step, 1 to 4 as the class comment lists; setStep keeps the header text and the
     * cleared field in line with it.
     */
    public int step = 1;
    public String firstPin;
    /**
     * True when the intent asked for a reset. It picks step 2 over step 1 and is passed on when
     * switching to a pattern.
     */
    public boolean toReset;
    public EditText pinInput;
    public TextView hintText;

    /** Null when the PIN can be used, else the message to show. */
    public String validatePin(String pin) {
        // Example: "123" has length 3 and gets the too-short message. Any PIN of 4 to 16
        // characters returns null, and 17 characters fall to the second check.
        if (pin.length() < MIN_PIN_LENGTH) {
            return getString(R.string.lockpassword_passcode_too_short, MIN_PIN_LENGTH);
        }
        if (pin.length() > MAX_PIN_LENGTH) {
            return getString(R.string.lockpassword_choose_your_pin_header, MIN_PIN_LENGTH);
        }
        return null;
    }

    public void setStep(int newStep) {
        // Any value other than 1, 2 or 3 shows the mismatch text, so step 4 and out-of-range
        // values behave alike.
        step = newStep;
        if (newStep == 1) {
            hintText.setText(getString(R.string.lockpassword_choose_your_pin_header, MIN_PIN_LENGTH));
        } else if (newStep == 2) {
            hintText.setText(R.string.lockpassword_enter_new_pin);
        } else if (newStep == 3) {
            hintText.setText(R.string.lockpassword_confirm_your_pin_header);
        } else {
            hintText.setText(R.string.lockpassword_confirm_pins_dont_match);
        }
        // Clearing the field on every step means each entry starts empty, including the retry
        // after a mismatch.
        pinInput.setText(null);
    }

    /** The switch link: set a pattern instead. */
    public void handleActionClick() {
        navigateToInitPattern();
    }

    public void saveLock(String pin) {
        // Routed through saveInitPin, so an override of saveInitPin in a subclass also covers this
        // path.
        saveInitPin(pin);
    }

    /**
     * Stores the PIN hash, which also makes the PIN the lock type, and closes. The first run
     * overrides this to store the locked apps as well.
     */
    public void saveInitPin(String passcode) {
        PasswordUtils.savePasscode(this, passcode);
        finish();
    }

    /** Switches to drawing a pattern instead, keeping the reset mode. */
    public void navigateToInitPattern() {
        Intent intent = new Intent(this, ChooseLockPatternActivity.class);
        intent.putExtra("to_reset", toReset);
        startActivity(intent);
        // Finishing here means Back from the pattern screen does not return to this PIN screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_lock_pin);
        // A missing intent or a missing extra both count as not resetting.
        toReset = getIntent() != null && getIntent().getBooleanExtra("to_reset", false);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.title_app_lock);
        configure.b(true);
        configure.f(new ChooseLockPinCloseListener(this));
        configure.a();

        hintText = findViewById(R.id.tv_header);
        pinInput = findViewById(R.id.passwordEntry);
        pinInput.addTextChangedListener(new ChooseLockPinTextWatcher(this));

        ImageButton removeButton = findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(new ChooseLockPinDeleteListener(this));
        removeButton.setOnLongClickListener(new ChooseLockPinClearListener(this));

        DialView dialView = findViewById(R.id.dialpad);
        DialTheme dialTheme = new DialTheme(getColor(R.color.icon_strong), getColor(R.color.icon_medium));
        DialView.DialKey leftKey = new DialView.DialKey();
        leftKey.code = -1;
        DialView.DialKey confirmKey = new DialView.DialKey();
        confirmKey.iconRes = R.drawable.ic_dial_confirm;
        confirmKey.hasTint = false;
        // Must match the 100 that ChooseLockPinDialListener takes as confirm.
        confirmKey.code = 100;
        dialView.setupKeys(dialTheme, leftKey, confirmKey, false);
        dialView.setOnDialPadListener(new ChooseLockPinDialListener(this));
        SharedPreferences prefs = getSharedPreferences("app_lock", 0);
        // Vibration stays on unless the stored preference turns it off, and a null preferences
        // object also leaves it on.
        dialView.setTactileFeedbackEnabled(prefs == null || prefs.getBoolean("vibration_feedback_enabled", true));

        findViewById(R.id.tv_switch_lock_type).setOnClickListener(new ClickListenerD(this, 13));
        // Must come after the views are found, since setStep writes to hintText and pinInput.
        setStep(toReset ? 2 : 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
