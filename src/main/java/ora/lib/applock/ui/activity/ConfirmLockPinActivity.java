/*
 * Verifies the stored PIN before running the screen's purpose action. Dial presses build up the
 * text in passwordInput, and a TextWatcher on that field checks each new entry of four or more
 * digits against the hash saved under "pin_code_hash" in the "app_lock" preferences. uiHandler and
 * clearPinRunnable are shared by the dial listener and the watcher: any entry of at least four
 * digits that does not match is wiped two seconds after the last change. The title bar offers a
 * forgot-PIN button only when a security answer exists.
 */
package ora.lib.applock.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.applock.AppLockManager;
import app.applock.PasswordUtils;
import applock.anim.DialTheme;
import applock.ui.listeners.AppLockVerifyActivity;
import applock.ui.listeners.ConfirmLockPinClearListener;
import applock.ui.listeners.ConfirmLockPinCloseListener;
import applock.ui.listeners.ConfirmLockPinDeleteListener;
import applock.ui.listeners.ConfirmLockPinResetListener;

import ora.lib.applock.ui.view.DialView;

import phone.clean.master.battery.antivirus.ora.R;

public class ConfirmLockPinActivity extends AppLockVerifyActivity {

    /**
     * Assigned in onCreate; the dial listener, the clear runnable and the watcher all read and
     * write this field, so none of them may run before onCreate.
     */
    public EditText passwordInput;
    public ViewGroup fingerprintContainer;
    public Handler uiHandler;

    /**
     * Key code 256 is the confirm key set up in onCreate, and pressing it empties the entry. Any
     * other code is appended as its decimal text, so pressing 7 turns "12" into "127".
     */
    public final DialView.OnDialPadListener dialPadListener = new DialView.OnDialPadListener() {
        @Override
        public final void onDialKeyPressed(int keyCode) {
            if (keyCode == 256) {
                passwordInput.setText("");
            } else {
                passwordInput.setText(String.format("%s%s", passwordInput.getText().toString(), keyCode));
            }
        }
    };

    /**
     * Posted by the watcher and cancelled on every text change. Its own setText("") fires the
     * watcher again with length 0, which resets lastLength.
     */
    public final Runnable clearPinRunnable = new Runnable() {
        @Override
        public final void run() {
            passwordInput.setText("");
        }
    };

    /**
     * Null until the last step of onCreate assigns it.
     */
    @Override
    public final ViewGroup getFingerprintContainer() {
        return fingerprintContainer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_lock_pin);

        uiHandler = new Handler();

        ArrayList<TitleBar.i_2> titleButtons = new ArrayList<>();
        // The forgot button goes into the list only if a security answer is set; otherwise the
        // title bar gets an empty list.
        if (AppLockManager.getInstance(this).hasSecurityAnswer()) {
            titleButtons.add(new TitleBar
                    .i_2(new TitleBar.b_2(R.drawable.ic_title_button_forgot), new TitleBar.e_2(R.string.forgot_confirm), new ConfirmLockPinResetListener(this)));
        }
        TitleBar mTitleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = mTitleBar.getConfigure();
        configure.d(R.string.title_app_lock);
        mTitleBar.f = titleButtons;
        configure.b(true);
        configure.f(new ConfirmLockPinCloseListener(this));
        configure.a();

        passwordInput = findViewById(R.id.passwordEntry);

        DialView dialView = findViewById(R.id.dialpad);
        DialTheme dialTheme = new DialTheme(getColor(R.color.icon_strong), getColor(R.color.icon_medium));
        // The left key gets code -1. The confirm key gets 256, the value the dial listener treats
        // as a clear.
        DialView.DialKey leftKey = new DialView.DialKey();
        leftKey.code = -1;
        DialView.DialKey confirmKey = new DialView.DialKey();
        confirmKey.iconRes = R.drawable.ic_dial_confirm;
        confirmKey.hasTint = false;
        confirmKey.code = 256;
        // Whether the keypad is shuffled comes from "random_password_keyboard_enabled", which
        // defaults to false. A null preferences object is treated the same as false.
        SharedPreferences keyboardPrefs = getSharedPreferences("app_lock", 0);
        dialView.setupKeys(dialTheme, leftKey, confirmKey,
                keyboardPrefs == null ? false : keyboardPrefs.getBoolean("random_password_keyboard_enabled", false));

        dialView.setOnDialPadListener(dialPadListener);
        SharedPreferences vibrationPrefs = getSharedPreferences("app_lock", 0);
        // Tactile feedback defaults to on when the preference is missing.
        dialView.setTactileFeedbackEnabled(vibrationPrefs != null
                ? vibrationPrefs.getBoolean("vibration_feedback_enabled", true) : true);
        passwordInput.addTextChangedListener(new PinTextWatcher());

        ImageButton btnRemove = findViewById(R.id.btn_remove);
        btnRemove.setOnClickListener(new ConfirmLockPinDeleteListener(this));
        btnRemove.setOnLongClickListener(new ConfirmLockPinClearListener(this));

        // Assigned last, so getFingerprintContainer returns null if it is called earlier in
        // onCreate.
        fingerprintContainer = findViewById(R.id.rl_fingerprint_container);
    }

    /**
     * Decides when to verify. Entries shorter than four digits are never checked, and an edit that
     * shortens the entry is never checked either, so only a new, longer entry of four or more
     * digits reaches verifyPasscode.
     */
    public final class PinTextWatcher implements TextWatcher {

        /**
         * Length of the previous entry that was four or more digits long; 0 after any shorter
         * entry.
         */
        public int lastLength;

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Cancels any pending clear first, so only the latest change can schedule a new
            // two-second wipe.
            uiHandler.removeCallbacks(clearPinRunnable);
            String inputPin = passwordInput.getText().toString();
            if (inputPin.length() < 4) {
                lastLength = 0;
                return;
            }

            // Clears the input after 2 seconds unless the PIN matches
            uiHandler.postDelayed(clearPinRunnable, 2000L);

            // A deletion, for example going from "12345" to "1234" (4 < 5), updates lastLength but
            // skips verification. The two-second clear is still scheduled.
            if (inputPin.length() < lastLength) {
                lastLength = inputPin.length();
                return;
            }
            lastLength = inputPin.length();

            SharedPreferences prefs = getSharedPreferences("app_lock", 0);
            // Typing "1234" from empty gives lastLength 0 and length 4, so it is verified here. A
            // missing preferences object passes a null hash.
            if (PasswordUtils.verifyPasscode(inputPin, prefs != null ? prefs.getString("pin_code_hash", null) : null)) {
                // On a match the pending wipe is cancelled before the action runs and the screen
                // finishes.
                uiHandler.removeCallbacks(clearPinRunnable);
                executePurposeAction();
                finish();
            }
        }
    }
}
