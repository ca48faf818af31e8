/*
 * Lazily created singleton that writes app-lock settings to the private "app_lock" preferences.
 * Each setter other than setSecurityQuestion stores one value with apply() and then calls
 * ConfigChangeController.sendConfigChanged with a code tied to that setting, sending it only when
 * an editor was obtained. setSecurityQuestion writes two keys and sends a single notice only when
 * both writes went through. All setters use the application context captured when the instance is
 * built.
 */
package applock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import ora.lib.applock.config.ConfigChangeController;

public final class AppLockPreferences {
    @SuppressLint({"StaticFieldLeak"})
    public static volatile AppLockPreferences sInstance;
    public final Context mContext;

    /**
     * Double-checked locking means only the first call builds the instance, so the context passed
     * on later calls is ignored. Any context of the app will do, since only its application
     * context is kept.
     */
    public static AppLockPreferences getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppLockPreferences.class) {
                if (sInstance == null) {
                    sInstance = new AppLockPreferences(context);
                }
            }
        }
        return sInstance;
    }

    public AppLockPreferences(Context context) {
        // Keeping the application context instead of the caller's stops the static instance from
        // holding an Activity or Service alive.
        this.mContext = context.getApplicationContext();
    }

    public final void setLockType(int lockType) {
        Context context = this.mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putInt("lock_type", lockType);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so readers in this process see the new value by the time the change
            // notice goes out.
            edit.apply();
            // Change code 1 pairs with lock_type, and the other setters pass 2, 3, 8, 9, 10, 11,
            // 13 and 12 for their own keys.
            ConfigChangeController.sendConfigChanged(1, context);
        }
    }

    public final void setPatternCodeHash(String hash) {
        Context context = this.mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            // The string is stored exactly as given, because this method does no hashing itself.
            edit.putString("pattern_code_hash", hash);
            edit.apply();
            ConfigChangeController.sendConfigChanged(2, context);
        }
    }

    public final void setPinCodeHash(String hash) {
        Context context = this.mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putString("pin_code_hash", hash);
            edit.apply();
            ConfigChangeController.sendConfigChanged(3, context);
        }
    }

    public final void setDelayLockEnabled(boolean enabled) {
        Context context = this.mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putBoolean("delay_lock_enabled", enabled);
            edit.apply();
            ConfigChangeController.sendConfigChanged(8, context);
        }
    }

    public final void setHidePatternPathEnabled(boolean enabled) {
        Context context = this.mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putBoolean("hide_pattern_path_enabled", enabled);
            edit.apply();
            ConfigChangeController.sendConfigChanged(9, context);
        }
    }

    public final void setRandomPasswordKeyboardEnabled(boolean enabled) {
        Context context = this.mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putBoolean("random_password_keyboard_enabled", enabled);
            edit.apply();
            ConfigChangeController.sendConfigChanged(10, context);
        }
    }

    public final void setSecurityQuestion(String question, String encryptedAnswer) {
        boolean questionSaved;
        Context context = this.mContext;
        // answerSaved starts true and is cleared only when no editor is obtained, while
        // questionSaved is set in both branches below.
        boolean answerSaved = true;
        SharedPreferences.Editor editor = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit == null) {
            questionSaved = false;
        } else {
            edit.putString("security_question", question);
            edit.apply();
            questionSaved = true;
        }
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("app_lock", 0);
        if (sharedPreferences2 != null) {
            editor = sharedPreferences2.edit();
        }
        if (editor == null) {
            answerSaved = false;
        } else {
            // The answer is written exactly as passed, because this method does no encryption.
            editor.putString("encrypted_security_answer", encryptedAnswer);
            editor.apply();
        }
        // One notice with code 11 covers both keys and is skipped if either editor was missing.
        // For example, if the question is stored but the answer is not, no notice is sent.
        if (questionSaved && answerSaved) {
            ConfigChangeController.sendConfigChanged(11, context);
        }
    }

    public final void setDisguiseEnabled(boolean enabled) {
        Context context = this.mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putBoolean("disguise_enabled", enabled);
            edit.apply();
            ConfigChangeController.sendConfigChanged(13, context);
        }
    }

    public final void setBreakInAlertEnabled(boolean enabled) {
        Context context = this.mContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putBoolean("break_in_alert_enabled", enabled);
            edit.apply();
            // Break-in alert uses code 12 and disguise uses 13, the reverse of their order in this
            // class.
            ConfigChangeController.sendConfigChanged(12, context);
        }
    }
}
