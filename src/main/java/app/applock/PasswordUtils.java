/*
 * Hashes the app lock's pattern and PIN secrets, stores them through AppLockPreferences and checks
 * entered values against a stored hash. Both save methods first switch the stored lock type when
 * needed: 1 for the pattern and 2 for the PIN. Both verify methods rehash the input with
 * hashPassword and compare the result as a string.
 */
package app.applock;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import crypto.CryptoUtils;

import applock.AppLockPreferences;

import app.analytics.Logger2;

import app.foreground.HexUtils;

public final class PasswordUtils {
    public static final Logger2 logger = Logger2.getLogger(PasswordUtils.class);
    public static final String hashSalt = CryptoUtils.decrypt(CryptoUtils.KEY, "40269EF7B1265800C11D39A8E893C096");

    /**
     * Returns the hex SHA-1 digest followed by the hex MD5 digest, both over the string's
     * default-charset bytes. Null input returns null. str2 tracks which algorithm was being
     * fetched so the log can name it, and a missing algorithm also returns null.
     */
    public static String hashPassword(String str) {
        if (str == null) {
            return null;
        }
        String str2 = null;
        try {
            byte[] bytes = str.getBytes();
            str2 = "SHA-1";
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
            str2 = "MD5";
            byte[] digest2 = MessageDigest.getInstance("MD5").digest(bytes);
            return HexUtils.toHex(digest) + HexUtils.toHex(digest2);
        } catch (NoSuchAlgorithmException e) {
            logger.error("Failed to encode string because of missing algorithm: " + str2, null);
            return null;
        }
    }

    public static void savePassword(Context context, String str) {
        int i;
        // A missing "lock_type" key counts as type 1.
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        if (sharedPreferences == null) {
            i = 1;
        } else {
            i = sharedPreferences.getInt("lock_type", 1);
        }
        // The type is written only when it differs from the stored one, and the hash is written
        // every time.
        if (i != 1) {
            AppLockPreferences.getInstance(context).setLockType(1);
        }
        AppLockPreferences.getInstance(context).setPatternCodeHash(hashPassword(str));
    }

    public static void savePasscode(Context context, String str) {
        int i;
        // Same lookup as savePassword, where a missing key still reads as type 1, so a first PIN
        // save always writes type 2.
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
        if (sharedPreferences == null) {
            i = 1;
        } else {
            i = sharedPreferences.getInt("lock_type", 1);
        }
        if (i != 2) {
            AppLockPreferences.getInstance(context).setLockType(2);
        }
        AppLockPreferences.getInstance(context).setPinCodeHash(hashPassword(str));
    }

    public static boolean verifyPassword(String str, String str2) {
        // A null or empty entry or stored hash gives false, so an empty stored value never
        // matches. Otherwise the stored string must equal the new hash exactly.
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || !str2.equals(hashPassword(str))) ? false : true;
    }

    public static boolean verifyPasscode(String str, String str2) {
        // Same rule as verifyPassword and the same hashPassword scheme, so a PIN hash saved by
        // savePasscode can be checked here.
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || !str2.equals(hashPassword(str))) ? false : true;
    }
}
