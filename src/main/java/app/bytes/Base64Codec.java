/*
 * Holds the bytes of the standard Base64 alphabet as a shared array, built by UTF-8 encoding a
 * ByteString of its 64 characters.
 */
package app.bytes;

import org.jetbrains.annotations.NotNull;

public final class Base64Codec {
    public static final @NotNull byte[] BASE64 = ByteString.Companion
            .encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
            .data;

    static {
        ByteString.Companion
                .encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
