// Stand-in for Kotlin's null-default helper under a bundled ad SDK's name: an absent array gives the default.
package arrays;

public final class ArrayDefaults {
    private ArrayDefaults() {
    }

    public static int[] orDefault(int[] value, int[] defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static boolean[] orDefault(boolean[] value, boolean[] defaultValue) {
        return value != null ? value : defaultValue;
    }
}
