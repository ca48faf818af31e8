/*
 * Static helpers that build maps from alternating keys and values, append a number and a suffix to
 * a builder, and convert licence type codes to and from their server names; several methods are
 * aliases of one another.
 */
package util;

import java.util.HashMap;

/**
 * Builds a HashMap from keys and values given in turn: key, value, key, value, ...
 */
public final class MapBuilder {
    public static HashMap<String, Object> of(Object... keysAndValues) {
        // An odd count fails before any entry is made, and no arguments at all give an empty map.
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Keys and values must come in pairs");
        }
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Keys pass through String.valueOf, so null becomes "null" and a repeated key keeps
            // its last value: of("a", 1, "a", 2) gives {a=2}.
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    public static HashMap<String, Object> mapOf(Object... keysAndValues) {
        return of(keysAndValues);
    }

    public static HashMap<String, Object> hashMapOf(Object... keysAndValues) {
        return of(keysAndValues);
    }

    /** Appends the number and then the suffix to builder and returns all the builder holds. */
    public static String concat(StringBuilder builder, int value, String suffix) {
        // The builder is changed and kept, so two calls on one builder return both results joined.
        return builder.append(value).append(suffix).toString();
    }

    /** "25" and "\u2103" give "25\u2103". */
    public static String formatTemperature(StringBuilder builder, int temperature, String unit) {
        return concat(builder, temperature, unit);
    }

    public static String formatVersion(StringBuilder builder, int versionCode, String suffix) {
        return concat(builder, versionCode, suffix);
    }

    /**
     * The name sent to the licence server for a licence or sku type: 1 (ProductInfo.TYPE_SUBSCRIPTION)
     * is "subs", 2 (ProductInfo.TYPE_INAPP) is "inapp"; any other value is "unknown".
     */
    public static String getLicenseTypeName(int licenseType) {
        switch (licenseType) {
            case 1:
                return "subs";
            case 2:
                return "inapp";
            default:
                return "unknown";
        }
    }

    public static String getSkuTypeName(int skuType) {
        // Sku and licence types share the same codes, so this only delegates.
        return getLicenseTypeName(skuType);
    }

    /** The inverse of getLicenseTypeName; a name it does not give (or null) is 0, no licence. */
    public static int toLicenseType(String name) {
        if ("subs".equals(name)) {
            return 1;
        }
        if ("inapp".equals(name)) {
            return 2;
        }
        return 0;
    }

    /** The promotion source of a channel id: the app has one source only, "Global". */
    public static String lookup(int channelId) {
        // Every channel id, zero and negative ones included, gives "Global".
        return "Global";
    }
}
