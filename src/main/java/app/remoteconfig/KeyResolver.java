/*
 * Turns a ConfigKey into the first stored key name that a KeyChecker reports as existing. Segments
 * are joined with underscores, and the prefix and each postfix are added around them. Paths are
 * tried from the full segment list down to one segment, with test_ variants in test mode.
 */
package app.remoteconfig;

import android.text.TextUtils;

import java.util.ArrayList;

public final class KeyResolver {
    public KeyChecker keyChecker;

    public interface KeyChecker {
        boolean exists(String key);
    }

    public static String resolveKey(ConfigKey key, KeyChecker checker, boolean allowTestKey, boolean isTestMode) {
        // Without a checker nothing resolves, not even an explicit keyName.
        if (checker == null) {
            return null;
        }

        String keyName = key.keyName;
        // An explicit keyName is returned as it is, with no existence check.
        if (!TextUtils.isEmpty(keyName)) {
            return keyName;
        }
        String[] segments = key.segments;
        if (segments != null && segments.length > 0) {
            // Empty segments are dropped. A single empty segment, or none at all, leaves nothing
            // to resolve.
            if (segments.length != 1) {
                ArrayList<String> strings = new ArrayList<>();
                for (String str : segments) {
                    if (!TextUtils.isEmpty(str)) {
                        strings.add(str);
                    }
                }
                segments = (String[]) strings.toArray(segments);
            } else if (TextUtils.isEmpty(segments[0])) {
                segments = null;
            }
        } else {
            segments = null;
        }
        if (segments == null || segments.length <= 0) {
            return null;
        }
        String[] postfix = key.postfix;
        // Try the full segment path first, then drop trailing segments one by one
        for (int count = segments.length; count >= 0; count--) {
            String keyName2 = "";

            for (int i = 0; i < count; i++) {
                if (!TextUtils.isEmpty(segments[i])) {
                    if (!TextUtils.isEmpty(keyName2)) {
                        keyName2 = keyName2 + "_";
                    }
                    keyName2 = new StringBuilder(keyName2).append(segments[i]).toString();
                }
            }
            if (TextUtils.isEmpty(keyName2)) {
                return null;
            }
            String prefix = key.prefix;
            if (!TextUtils.isEmpty(prefix)) {
                keyName2 = prefix + "_" + keyName2;
            }
            if (!(postfix == null || postfix.length <= 0)) {
                for (String str2 : postfix) {
                    String keyName3 = keyName2 + "_" + str2;
                    if (checker.exists(keyName3)) {
                        return keyName3;
                    }
                    if (isTestMode && checker.exists("test_" + keyName3)) {
                        return "test_" + keyName3;
                    }
                }
                // With allowTestKey true, the search ends after the postfixed names of the full
                // path.
                if (allowTestKey) {
                    return null;
                }
            }
            if (checker.exists(keyName2)) {
                return keyName2;
            }
            if (isTestMode && checker.exists("test_" + keyName2)) {
                return "test_" + keyName2;
            }
        }
        return null;
    }
}
