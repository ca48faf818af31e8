/*
 * Provides three static helpers: Base64-decoding and AES-decrypting a string with a fixed key,
 * shifting the letters and digits of a fixed string forward by two, and reading an API key string
 * from the application's manifest meta-data. AppScanTask uses the meta-data lookup to fill the key
 * header of its verify request.
 */
package app.ralvorio;

import app.compat.ApplicationHolder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import ads.util.GamAdUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ApiKeyHelper extends GamAdUtils {
    /**
     * Returns the decrypted bytes as a String, or null when anything fails, such as bad Base64,
     * bad padding or a wrong block length; the failure is only printed, never rethrown.
     */
    public static final String decrypt(String s) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec("PLACEHOLDER_KEY_".getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] doFinal = cipher.doFinal(Base64.decode(s, Base64.DEFAULT));
            return new String(doFinal);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        return null;
    }

    /**
     * Each lowercase letter moves two places and wraps within a to z, and each digit moves two
     * places and wraps within 0 to 9, so 'y' becomes 'a' and '8' becomes '0'; other characters
     * pass through unchanged.
     */
    public final static String shiftedDigits() {
        String str = "11111111".toLowerCase();
        StringBuffer stringbuffer = new StringBuffer();
        int length = str.length();
        int i = 0;
        while (i < length) {
            char c = str.charAt(i);
            if (c >= 'a' && c <= 'z'){
                c += 2;
                if (c > 'z') {
                    c -= 26;
                }
            }

            if( c >= '0' && c <= '9'){
                c += 2;
                if (c > '9')
                    c -= 10;
            }
            stringbuffer.append(c);
            i += 1;
        }
        return stringbuffer.toString();
    }

    /**
     * Returns the empty string when the package lookup fails or the meta-data bundle is null,
     * since both exceptions are caught; if the bundle exists but has no such entry, getString
     * yields null instead.
     */
    public final static String getApiKey(Context context) {
        String key = "";

        try {
            key = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("com.trustlook.ApiKey");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TL", ApplicationHolder.newBuilder("Failed to load meta-data, NameNotFound: ").append(e.getMessage()).toString());
        } catch (NullPointerException e) {
            Log.e("TL", ApplicationHolder.newBuilder("Failed to load meta-data, NullPointer: ").append(e.getMessage()).toString());
        }

        return key;
    }
}
