/*
 * Encrypts and decrypts with DES, building the key from a string on each call. Every failure is
 * logged and turned into null rather than thrown, so callers must check for null. encrypt always
 * uses PATTERN_KEY and returns raw bytes, while decrypt takes both the key and the hex text from
 * the caller and returns UTF-8 text.
 */
package crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.analytics.Logger2;
import app.foreground.HexUtils;

/**
 * DES encryption of stored values: the antivirus pattern blob, and strings kept as upper-case
 * hex. A failure is logged and gives null.
 */
public final class CryptoUtils {
    public static final Logger2 logger = Logger2.forClass(CryptoUtils.class);
    /** The app's own key for values it stores. */
    public static final String KEY = "ora.lib.crypto.key";
    /** The key the antivirus pattern blob is stored under; UpdatePatternTask reads it back with it. */
    public static final String PATTERN_KEY = "PATTERN_KEY_PLACEHOLDER";

    private CryptoUtils() {
    }

    /** A DES key made from the first 8 bytes of the string; null if it can't be made. */
    public static SecretKey getKey(String key) {
        if (key == null) {
            return null;
        }
        try {
            // DESKeySpec reads the first 8 bytes of the UTF-8 form; a key shorter than 8 bytes
            // throws, which is logged below and gives null.
            DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
            return SecretKeyFactory.getInstance("DES").generateSecret(spec);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }

    /** Encrypts the bytes under the pattern key. */
    public static byte[] encrypt(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, PATTERN_KEY, data);
    }

    /** Decrypts DES data kept as hex under the key; null if the key doesn't fit. */
    public static String decrypt(String key, String hex) {
        if (hex == null) {
            return null;
        }
        byte[] out;
        try {
            out = run(Cipher.DECRYPT_MODE, key, HexUtils.hexToBytes(hex));
        } catch (RuntimeException e) {
            logger.error(e.getMessage(), e);
            return null;
        }
        return out == null ? null : new String(out, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String key, byte[] data) {
        SecretKey secretKey = getKey(key);
        // A key that could not be made, or missing data, gives null without touching the cipher.
        if (secretKey == null || data == null) {
            return null;
        }
        try {
            // The plain DES transformation leaves the mode and padding to the provider's defaults,
            // and both directions use them.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(mode, secretKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }
}
