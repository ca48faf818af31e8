/*
 * Wraps one SharedPreferences file name and looks the file up afresh from the given context on
 * every call, so no context is held between calls. Getters fall back to the default when no
 * preferences come back. Each put writes one key through its own editor and reports whether it had
 * one to write with.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file, read and written through the context the caller has at hand.
 * A missing file or key reads as the default.
 */
public final class PreferenceStore {
    public final String name;

    public PreferenceStore(String name) {
        this.name = name;
    }

    public SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app. Android caches the instance per name, so
        // repeated lookups are cheap.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor edit(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // A null here makes every put return false without writing anything.
        return preferences == null ? null : preferences.edit();
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    public long getLong(Context context, String key, long defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defaultValue : preferences.getLong(key, defaultValue);
    }

    public int getInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defaultValue : preferences.getInt(key, defaultValue);
    }

    /** Takes the default before the key, as its callers pass them. */
    public int getInt(Context context, int defaultValue, String key) {
        // Only reorders the arguments: getInt(ctx, 0, "count") reads key count with default 0.
        return getInt(context, key, defaultValue);
    }

    public String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putBoolean(key, value);
        // apply updates the in-memory copy at once and writes to disk in the background, so true
        // means the change was queued, not that it reached disk.
        editor.apply();
        return true;
    }

    public boolean setBoolean(Context context, String key, boolean value) {
        // The same as putBoolean under another name.
        return putBoolean(context, key, value);
    }

    public boolean putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putLong(key, value);
        editor.apply();
        return true;
    }

    public boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putInt(key, value);
        editor.apply();
        return true;
    }

    /** Takes the value before the key, as its callers pass them. */
    public boolean setInt(Context context, int value, String key) {
        // Reorders the arguments for putInt: setInt(ctx, 5, "count") stores 5 under count.
        return putInt(context, key, value);
    }

    public boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = edit(context);
        if (editor == null) {
            return false;
        }
        editor.putString(key, value);
        editor.apply();
        return true;
    }
}
