/*
 * Builds a ConfigKey whose postfix list comes from the non-empty prefixes. For example, us and v2
 * give us_v2, us, v2; an empty prefix1 gives just v2.
 */
package app.remoteconfig;

import android.text.TextUtils;

import java.util.ArrayList;

public final class PrefixedKeyVariants extends ConfigKey {
    /**
     * Postfixes: {prefix1}_{prefix2}, {prefix1}, {prefix2}, each only when its parts are not empty.
     */
    public PrefixedKeyVariants(String base, String prefix1, String prefix2, String[] keys) {
        super(base, keys);
        ArrayList<String> prefixList = new ArrayList<>();
        if (!TextUtils.isEmpty(prefix1) && !TextUtils.isEmpty(prefix2)) {
            prefixList.add(prefix1 + "_" + prefix2);
        }
        if (!TextUtils.isEmpty(prefix1)) {
            prefixList.add(prefix1);
        }
        if (!TextUtils.isEmpty(prefix2)) {
            prefixList.add(prefix2);
        }
        // When both prefixes are empty, postfix keeps whatever the ConfigKey constructor set.
        if (prefixList.size() > 0) {
            super.postfix = prefixList.toArray(new String[0]);
        }
    }
}
