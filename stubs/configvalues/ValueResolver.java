// Stand-in for a Firebase Remote Config internal (its parameter reader: a key's value comes from
// the activated configs, else from the defaults); Firebase is not served here.
package configvalues;

import android.util.Log;

import com.google.firebase.remoteconfig.internal.b_2;

import java.util.regex.Pattern;

import org.json.JSONException;

public class ValueResolver {
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /** Where a value came from. */
    public static final int SOURCE_STATIC = 0, SOURCE_DEFAULT = 1, SOURCE_REMOTE = 2;

    public final ConfigSnapshotSource activeSource;
    public final ConfigSnapshotSource defaultSource;

    public ValueResolver(ConfigSnapshotSource activeSource, ConfigSnapshotSource defaultSource) {
        this.activeSource = activeSource;
        this.defaultSource = defaultSource;
    }

    /** A value and its source: SOURCE_REMOTE, SOURCE_DEFAULT, or SOURCE_STATIC when no source has the key. */
    public static final class Value {
        public final String value;
        public final int source;

        public Value(String value, int source) {
            this.value = value;
            this.source = source;
        }
    }

    /** The key's value in the source's container as a string; null when absent. */
    public static String readString(ConfigSnapshotSource source, String key) {
        b_2 snapshot = source == null ? null : source.getSnapshot();
        if (snapshot == null || snapshot.b == null) {
            return null;
        }
        try {
            return snapshot.b.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void logMissingValue(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    /** Told when an activated value is read; no listener is kept here. */
    public void onActiveValueUsed(b_2 snapshot, String key) {
    }

    public Value getValue(String key) {
        String active = readString(activeSource, key);
        if (active != null) {
            onActiveValueUsed(activeSource.getSnapshot(), key);
            return new Value(active, SOURCE_REMOTE);
        }
        String defaults = readString(defaultSource, key);
        if (defaults != null) {
            return new Value(defaults, SOURCE_DEFAULT);
        }
        logMissingValue(key, "FirebaseRemoteConfigValue");
        return new Value("", SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).value;
    }
}
