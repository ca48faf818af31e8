/*
 * Stateless string helpers that do plain concatenation, plus a lookup from an HTTP/2 error code to
 * its name.
 */
package androidx.emoji2.text;

/**
 * The app's string joins for log and error messages: a text followed by a value.
 */
public final class i_2 {
    /** The names of the HTTP/2 error codes (RFC 7540), indexed by code. */
    private static final String[] HTTP2_ERROR_CODES = {
            "NO_ERROR", "PROTOCOL_ERROR", "INTERNAL_ERROR", "FLOW_CONTROL_ERROR", "SETTINGS_TIMEOUT",
            "STREAM_CLOSED", "FRAME_SIZE_ERROR", "REFUSED_STREAM", "CANCEL", "COMPRESSION_ERROR",
            "CONNECT_ERROR", "ENHANCE_YOUR_CALM", "INADEQUATE_SECURITY", "HTTP_1_1_REQUIRED",
    };

    private i_2() {
    }

    /**
     * Example: l("retry ", 3) gives "retry 3"; n and o work the same way for long and boolean, so
     * o("ok=", true) gives "ok=true".
     */
    public static String l(String text, int value) {
        return text + value;
    }

    public static String n(String text, long value) {
        return text + value;
    }

    public static String o(String text, boolean value) {
        return text + value;
    }

    public static String m(String first, int value1, String middle, int value2, String last) {
        // Example: m("[", 1, "/", 5, "]") gives "[1/5]".
        return first + value1 + middle + value2 + last;
    }

    /** The name of an HTTP/2 error code, or the number itself for a code that has none. */
    public static String x(int errorCode) {
        // Codes 0 to 13 map to names, so 7 gives REFUSED_STREAM; 14 or -1 come back as "14" or
        // "-1".
        return errorCode >= 0 && errorCode < HTTP2_ERROR_CODES.length ? HTTP2_ERROR_CODES[errorCode] : String.valueOf(errorCode);
    }
}
