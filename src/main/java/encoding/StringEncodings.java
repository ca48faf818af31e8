/*
 * Three names for the same StandardCharsets.UTF_8 constant, so code using any of them encodes
 * identically.
 */
package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset the app uses to turn keys and names into bytes (cache keys, digests): UTF-8.
 */
public final class StringEncodings {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset CHARSET = UTF_8;
    public static final Charset DEFAULT_CHARSET = UTF_8;
}
