/*
 * Turns a Base64 string back into UTF-8 text by undoing a per-byte XOR. decodeString returns null
 * for empty input, a null context, a null decode result or an unsupported charset.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

import app.analytics.Logger2;

public final class XorBase64Decoder {
    public static final Logger2 logger = Logger2.create(XorBase64Decoder.class);
    // XOR key (placeholder values)
    public static final byte[] key = {0, 0, 0, 0};

    // Each decoded byte is XOR-ed with the key, the constant 0x12 and its own index.
    public static String decodeString(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // Flag 3 is NO_PADDING | NO_WRAP; invalid Base64 makes Base64.decode throw
        // IllegalArgumentException, which is not caught here.
        byte[] encodedBytes = Base64.decode(value, 3);
        if (context != null && encodedBytes != null) {
            byte[] appSignature = new byte[encodedBytes.length];

            for (int i = 0; i < encodedBytes.length; i++) {
                // The key repeats every key.length bytes; with a 4-byte key, byte 5 uses key[1].
                int index = i % key.length;
                byte result = (byte) (encodedBytes[i] ^ key[index]);
                result = (byte) (result ^ 18);
                // Only the low 8 bits of i take effect, so byte 256 is XOR-ed with 0 again.
                result = (byte) (result ^ i);

                appSignature[i] = result;
            }

            try {
                return new String(appSignature, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                logger.error(null, e);
                return null;
            }
        } else {
            return null;
        }
    }
}
