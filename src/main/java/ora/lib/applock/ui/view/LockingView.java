/*
 * Lock screen view that offers pattern entry (lockType 1) or PIN entry through a dial pad
 * (lockType 2) and checks each input through a LockingViewCallback. A finished pattern is verified
 * at once, and a wrong one is shown in error mode and cleared after a second. Dial-pad digits go
 * into a text field whose watcher verifies the PIN once it is four or more characters long. When
 * attached to a window it fills the title bar's popup menu according to the callback and lock
 * type, then hands the callback the force-stop dialog, background and app icon. The callback
 * should be set before attachment, or none of that binding happens.
 */
package ora.lib.applock.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.impl.q8_2;

import app.analytics.Logger2;
import app.listeners.ActionClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.MenuActionListener;
import app.listeners.ViewActionListener;
import app.theme.LockTheme;

import applock.anim.DialTheme;

import applock.anim.CheckMenuItemView;
import applock.anim.ClearTextLongClickListener;
import applock.anim.SwitchTask;
import applock.anim.TitleBarMenuView;

import java.util.ArrayList;

import phone.clean.master.battery.antivirus.ora.R;

public final class LockingView extends FrameLayout {
    public static final Logger2 LOG = Logger2.create(LockingView.class);
    public final ImageView backgroundImage;
    public final ViewGroup bottomFingerprintContainer;
    public final ViewGroup topFingerprintContainer;
    public final ImageView appBigIcon;
    public final View disguiseLockContainer;
    public final FakeForceStopDialogView forceStopDialog;
    public final PatternLockViewFixed patternLockView;
    public final View pinArea;
    public final View passwordArea;
    public final EditText passwordEntry;
    public LockingViewCallback lockingCallback;
    // The same callback, as the fake force-stop dialog reads it to close the lock.
    public LockingViewCallback controller;
    public final DialView dialPad;
    public final CheckMenuItemView hidePatternItem;
    public final CheckMenuItemView randomKeyboardItem;
    public LockingTitleBar titleBar;
    /**
     * 1 selects the pattern view and any other value selects the PIN area; onAttachedToWindow
     * knows only 1 and 2.
     */
    public int lockType = 1;
    /**
     * False at construction, so the disguise container starts GONE until
     * setDisguiseLockModeEnabled(true).
     */
    public boolean disguiseLockEnabled = false;
    /**
     * Posted one second after a wrong pattern so the error stays visible briefly before the
     * pattern is cleared.
     */
    public final Runnable hidePatternRunnable = new Runnable() {
        @Override
        public final void run() {
            patternLockView.clearPattern();
        }
    };
    /**
     * Posted two seconds after the PIN entry reaches four characters, and cancelled on each
     * further edit and on a successful unlock.
     */
    public final SwitchTask passwordHideRunnable = new SwitchTask(this, 0);

    public LockingView(Context context) {
        super(context);
        PatternLockListener patternListener = new PatternLockListener() {
            @Override
            public final void onPatternStart() {
            }

            @Override
            public final void onPatternCleared() {
                // Cancels a pending clear so that it cannot wipe out a pattern the user has just
                // started drawing.
                removeCallbacks(hidePatternRunnable);
            }

            @Override
            public final void onPatternDetected(ArrayList pattern) {
                // A null callback counts as a wrong pattern, so nothing unlocks without a
                // callback.
                String tempPassword = PatternLockViewFixed.patternToString(patternLockView, pattern);
                // On failure the callback is told only when lockingCallback is set.
                if (lockingCallback == null || !lockingCallback.verifyPattern(tempPassword)) {
                    if (lockingCallback != null) {
                        lockingCallback.onPatternWrong(tempPassword);
                    }
                    patternLockView.setViewMode(2);
                    postDelayed(hidePatternRunnable, 1000);
                    return;
                }
                // Mode 0 is set on success, unlike mode 2 for a wrong pattern.
                patternLockView.setViewMode(0);
                lockingCallback.onUnlocked();
            }

            @Override
            public final void onPatternCancelled() {
            }
        };
        // The checkmark key (0x100) empties the entry; any other key appends its digit.
        DialView.OnDialPadListener dialPadListener = new DialView.OnDialPadListener() {
            @Override
            public final void onDialKeyPressed(int keyCode) {
                if (keyCode == 0x100) {
                    passwordEntry.setText("");
                } else {
                    // Appends the decimal key code, e.g. entry "12" plus key 3 gives "123"; each
                    // setText fires PasswordTextWatcher.
                    passwordEntry.setText(String.format("%s%s", passwordEntry.getText().toString(), keyCode));
                }
            }
        };
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.Theme_NoBackground);
        View layoutView = LayoutInflater.from(context).cloneInContext(wrapper).inflate(R.layout.view_locking, this);
        layoutView.setSystemUiVisibility(5894);
        backgroundImage = layoutView.findViewById(R.id.iv_background);
        bottomFingerprintContainer = layoutView.findViewById(R.id.rl_fingerprint_container_bottom);
        topFingerprintContainer = layoutView.findViewById(R.id.rl_fingerprint_container_top);
        appBigIcon = layoutView.findViewById(R.id.iv_app_big_icon);
        disguiseLockContainer = layoutView.findViewById(R.id.rl_disguise_lock_container);
        // Applies the current flag; the setter applies later changes.
        disguiseLockContainer.setVisibility(disguiseLockEnabled ? VISIBLE : GONE);
        forceStopDialog = disguiseLockContainer.findViewById(R.id.dialog_force_stop);
        forceStopDialog.setFakeForceStopListener(new FakeForceStopListenerImpl(this, context));
        patternLockView = layoutView.findViewById(R.id.pattern_lock_view);
        // Registers the pattern callbacks defined above with the pattern view.
        patternLockView.patternListeners.add(patternListener);
        pinArea = layoutView.findViewById(R.id.v_pin_area);
        passwordArea = layoutView.findViewById(R.id.rl_input_password_area);
        passwordEntry = layoutView.findViewById(R.id.passwordEntry);
        dialPad = layoutView.findViewById(R.id.dialpad);
        DialTheme theme = LockTheme.from(getContext());
        DialView.DialKey leftKey = new DialView.DialKey();
        // Code -1 makes the bottom-left cell inert; the checkmark's code 0x100 (256) lies outside
        // the digit codes 0 to 9, so the dial listener can tell it apart.
        leftKey.code = -1;
        DialView.DialKey rightKey = new DialView.DialKey();
        rightKey.iconRes = R.drawable.ic_dialpad_checkmark;
        rightKey.hasTint = true;
        rightKey.code = 0x100;
        // Fixed order at construction: 1 to 9, blank, 0, checkmark; setRandomPasswordKeyboard can
        // rebuild it shuffled.
        dialPad.setupKeys(theme, leftKey, rightKey, false);
        dialPad.setOnDialPadListener(dialPadListener);
        passwordEntry.addTextChangedListener(new PasswordTextWatcher());
        View removeButton = layoutView.findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(new ActivityClickListener(this, 20));
        removeButton.setOnLongClickListener(new ClearTextLongClickListener(this));
        hidePatternItem = new CheckMenuItemView(context);
        randomKeyboardItem = new CheckMenuItemView(context);
    }

    public final void shakeViews() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        // The same animation is started on each fingerprint container that is VISIBLE; hidden or
        // INVISIBLE ones are left still.
        if (bottomFingerprintContainer.getVisibility() == VISIBLE) {
            bottomFingerprintContainer.startAnimation(animation);
        }
        if (topFingerprintContainer.getVisibility() == VISIBLE) {
            topFingerprintContainer.startAnimation(animation);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        titleBar = findViewById(R.id.title_bar);
        // The "forget password" item appears only when a callback is set and reports a saved
        // password.
        boolean hasPassword = lockingCallback != null && lockingCallback.hasPassword();
        if (hasPassword) {
            TitleBarMenuView forgetView = new TitleBarMenuView(context);
            ViewActionListener listener = new ViewActionListener(this, 15);
            forgetView.titleText.setText(R.string.item_title_forget_password);
            forgetView.titleText.setOnClickListener(listener);
            titleBar.addPopupItem(forgetView);
        }
        TitleBarMenuView settingsView = new TitleBarMenuView(context);
        ClickDispatcher listener = new ClickDispatcher(this, 24);
        settingsView.titleText.setText(R.string.settings);
        settingsView.titleText.setOnClickListener(listener);
        titleBar.addPopupItem(settingsView);
        TitleBarMenuView doNotLockView = new TitleBarMenuView(context);
        MenuActionListener doNotLockListener = new MenuActionListener(this, 17);
        doNotLockView.titleText.setText(R.string.item_title_do_not_lock_app);
        doNotLockView.titleText.setOnClickListener(doNotLockListener);
        titleBar.addPopupItem(doNotLockView);
        // Only one check item is added, chosen by lockType; any other value is logged and gets no
        // check item.
        if (lockType == 1) {
            CheckMenuItemView checkItem = hidePatternItem;
            ActionClickListener listener2 = new ActionClickListener(this, 20);
            checkItem.titleText.setText(R.string.item_title_hidden_lock_pattern_path);
            checkItem.setOnClickListener(listener2);
            titleBar.addPopupItem(hidePatternItem);
        } else if (lockType == 2) {
            CheckMenuItemView checkItem = randomKeyboardItem;
            q8_2 listener2 = new q8_2(this, 17);
            checkItem.titleText.setText(R.string.item_title_random_password_keyboard);
            checkItem.setOnClickListener(listener2);
            titleBar.addPopupItem(randomKeyboardItem);
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Unknown lock type: ");
            sb2.append(lockType);
            String msg = sb2.toString();
            LOG.error(msg, null);
        }
        // These hand-offs happen only if the callback was set before attachment.
        if (lockingCallback != null) {
            lockingCallback.showForceStop(forceStopDialog);
            lockingCallback.bindBackground(backgroundImage);
            lockingCallback.bindAppIcon(appBigIcon);
        }
    }

    public void setDisguiseLockModeEnabled(boolean enabled) {
        disguiseLockEnabled = enabled;
        if (disguiseLockContainer != null) {
            disguiseLockContainer.setVisibility(enabled ? VISIBLE : GONE);
        }
    }

    public void setFingerprintVisibility(boolean visible) {
        if (visible) {
            // Showing uses only the bottom container; INVISIBLE keeps the top one's space in the
            // layout.
            topFingerprintContainer.setVisibility(INVISIBLE);
            bottomFingerprintContainer.setVisibility(VISIBLE);
        } else {
            bottomFingerprintContainer.setVisibility(INVISIBLE);
            topFingerprintContainer.setVisibility(INVISIBLE);
        }
    }

    public void setHidePatternPath(boolean hide) {
        // Keeps the pattern view's stealth mode and the menu check mark in step.
        patternLockView.setInStealthMode(hide);
        hidePatternItem.setMenuChecked(hide);
    }

    public void setLockType(int type) {
        // Returns early when the type is unchanged, so visibility is only switched on a real
        // change.
        if (lockType == type) {
            return;
        }
        lockType = type;
        if (lockType == 1) {
            patternLockView.setVisibility(VISIBLE);
            pinArea.setVisibility(GONE);
        } else {
            patternLockView.setVisibility(GONE);
            pinArea.setVisibility(VISIBLE);
        }
    }

    /** The title bar whose popup holds the menu items. */
    public LockingTitleBar getPopupMenu() {
        return titleBar;
    }

    /**
     * Both fields hold the same callback; the force-stop path reads controller, while input
     * handling reads lockingCallback.
     */
    public void setLockingViewCallback(LockingViewCallback callback) {
        lockingCallback = callback;
        controller = callback;
    }

    public void setRandomPasswordKeyboard(boolean enabled) {
        DialView dialPadView = dialPad;
        DialTheme theme = LockTheme.from(getContext());
        DialView.DialKey leftKey = new DialView.DialKey();
        leftKey.code = -1;
        DialView.DialKey rightKey = new DialView.DialKey();
        rightKey.iconRes = R.drawable.ic_dialpad_checkmark;
        rightKey.hasTint = true;
        rightKey.code = 0x100;
        // Uses the same blank and checkmark keys as the constructor; setupKeys removes the
        // previous cells first, and enabled shuffles the digits.
        dialPadView.setupKeys(theme, leftKey, rightKey, enabled);
    }

    public void setVibrationFeedbackEnabled(boolean enabled) {
        // One switch covers haptics for both input modes.
        dialPad.setTactileFeedbackEnabled(enabled);
        patternLockView.setTactileFeedbackEnabled(enabled);
    }

    public interface LockingViewCallback {
        void bindAppIcon(ImageView imageView);

        void bindBackground(ImageView imageView);

        void onForgotPassword();

        boolean hasPassword();

        void onLockTypeChanged(int i);

        void onPatternWrong(String str);

        boolean verifyPassword(String str);

        boolean verifyPattern(String str);

        void updateLockTypeUi(int i, boolean flag);

        void onUnlocked();

        void showForceStop(FakeForceStopDialogView fakeForceStopDialogView);

        void onUnlockSuccess();

        /** Title-bar menu actions (1 forgot password, 2 settings, 3 do not lock) by their menu names. */
        default void onAction(int action) {
            // Forwards the code unchanged, so an implementer that overrides only onLockTypeChanged
            // still receives these menu actions.
            onLockTypeChanged(action);
        }

        default void onMenuAction(int action) {
            onLockTypeChanged(action);
        }

        /** Check items of the title-bar menu (4 hide pattern path, 5 random keyboard). */
        default void onMenuItemChecked(int type, boolean checked) {
            // Forwards to updateLockTypeUi with the item type and its new checked state.
            updateLockTypeUi(type, checked);
        }

        /** Closes the lock without unlocking, as the fake force-stop dialog does. */
        default void close() {
            // Delegates to onUnlockSuccess; implementers override it for a different close
            // behaviour.
            onUnlockSuccess();
        }
    }

    public final class PasswordTextWatcher implements TextWatcher {
        /**
         * Length of the entry at the last edit that was four characters or longer; it drops to 0
         * whenever the entry is shorter than four.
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
            // Each edit cancels the pending runnable first, so it runs only two seconds after the
            // last edit.
            removeCallbacks(passwordHideRunnable);
            String temp = passwordEntry.getText().toString();
            // Fewer than four characters are never verified; e.g. "123" resets lastLength to 0.
            if (temp.length() < 4) {
                lastLength = 0;
                return;
            }
            postDelayed(passwordHideRunnable, 2000);
            // A shorter entry means a deletion, so it is not verified; e.g. "12345" cut to "1234"
            // skips the check, while typing up to "1234" checks it.
            if (temp.length() < lastLength) {
                lastLength = temp.length();
                return;
            }
            lastLength = temp.length();
            if (lockingCallback != null && lockingCallback.verifyPassword(temp)) {
                // On success the pending runnable is cancelled before onUnlocked is called.
                removeCallbacks(passwordHideRunnable);
                lockingCallback.onUnlocked();
            }
        }
    }
}
