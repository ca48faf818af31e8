// Stand-in for a media library's small utility (its internals are not served here): consume takes a
// value that a caller must evaluate and otherwise drops it.
package mediautil;

public final class MediaUtil {
    private MediaUtil() {
    }

    public static void consume(int value) {
    }
}
