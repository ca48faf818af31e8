// Stand-in for a bundled SDK's string helper (Kotlin's string concatenation intrinsic).
package text;

public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String a, String b) {
        return String.valueOf(a) + b;
    }
}
