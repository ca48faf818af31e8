/*
 * Encrypts a string with DES under a key from CryptoUtils and returns the ciphertext's hex.
 */
package hashing;

import android.text.TextUtils;

import app.foreground.HexUtils;

import crypto.CryptoUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * Turns a value into the hex string kept in preferences: DES under the given key, the form that
 * CryptoUtils.decrypt reads back.
 */
public final class StringHasher {

    private StringHasher() {
    }

    /** The hex of the value encrypted under key; null if the key doesn't fit. */
    public static String hash(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            // Null and empty values come back unchanged, with no encryption.
            return value;
        }
        SecretKey secretKey = CryptoUtils.getKey(key);
        // When no key can be made the result is null, the same result a cipher failure gives.
        if (secretKey == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // The value is encrypted as UTF-8 bytes, and HexUtils turns the ciphertext into text.
            return HexUtils.toHex(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            CryptoUtils.logger.error(e.getMessage(), e);
            return null;
        }
    }
}
