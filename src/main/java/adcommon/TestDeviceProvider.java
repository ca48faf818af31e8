/*
 * Two static helpers. One hashes the device's ANDROID_ID into the form the ad SDKs use to
 * recognise test devices. The other checks a load time against a one-hour lifetime.
 */
package adcommon;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The test device id the ad and consent SDKs expect for this device, and how long a loaded ad
 * stays usable.
 */
public final class TestDeviceProvider {
    /** A loaded ad is dropped after an hour. */
    public static final long AD_EXPIRE_MILLIS = 60 * 60 * 1000L;

    private TestDeviceProvider() {}

    /** The hashed id the ad SDKs log for this device: MD5 of ANDROID_ID, in upper case hex. */
    public static String getTestDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return null;
        }
        try {
            // getBytes uses the platform default charset; the 16-byte MD5 digest becomes 32 hex
            // characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending, so each byte prints
                // as exactly two digits.
                sb.append(String.format(Locale.US, "%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** True while an ad loaded at loadTime (elapsedRealtime) may still be shown. */
    public static boolean isNotExpired(long loadTime) {
        // A loadTime of 0 or less means nothing is loaded and counts as expired. loadTime must
        // come from elapsedRealtime; an ad loaded 59 minutes ago is still usable, one loaded 61
        // minutes ago is not.
        return loadTime > 0 && SystemClock.elapsedRealtime() - loadTime < AD_EXPIRE_MILLIS;
    }
}
