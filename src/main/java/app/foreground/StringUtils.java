/*
 * Small stateless helpers for durations, sizes, domains, defaults, hashing and trimming, used on
 * their own with no shared state.
 */
package app.foreground;

import android.text.TextUtils;

import app.analytics.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;

public final class StringUtils {

    public static final int ZERO = 0;

    static {
        Logger2.logLevel(StringUtils.class);
    }

    /** Scales x by mul/div (integer division) and adds add. */
    public static int scaleRange(int x, int mul, int div, int add) {
        return (x * mul) / div + add;
    }

    /**
     * Uses HH:MM:SS from one hour up, otherwise MM:SS. For example, 3725 gives "01:02:05" and 125
     * gives "02:05".
     */
    public static String formatDuration(long durationSecond) {
        if (durationSecond >= 3600) {
            return String.format(LocaleUtils.getLocale(), "%02d:%02d:%02d", Long.valueOf(durationSecond / 3600), Long.valueOf((durationSecond % 3600) / 60), Long.valueOf(durationSecond % 60));
        }
        return String.format(LocaleUtils.getLocale(), "%02d:%02d", Long.valueOf((durationSecond % 3600) / 60), Long.valueOf(durationSecond % 60));
    }

    public static String getRootDomain(String url) {
        if (url == null) {
            return null;
        }
        String host = null;
        try {
            URL url1 = new URL(url);
            host = url1.getHost();
        } catch (MalformedURLException e) {
        }
        if (host == null) {
            return null;
        }
        String[] arr = host.split("\\.");
        if (arr.length <= 2) {
            return host;
        }
        String twoLevelDomain = arr[arr.length - 2] + "." + arr[arr.length - 1];
        HashSet<String> exceptions = new HashSet<>(Arrays.asList("com", "co", "org", "net", "gov", "edu"));
        String rootDomain = exceptions.contains(arr[arr.length - 2]) ? arr[arr.length - 3] + "." + twoLevelDomain : arr[arr.length - 2] + "." + arr[arr.length - 1];
        return rootDomain;
    }

    /**
     * Zero gives "0 KB" and values under 1024 give bytes. Otherwise the unit is floor(log base
     * 1024 of size). For example, 1536 gives index 1 and prefix K, so 1.5 prints as "1.50 KB" when
     * digits is 2; the decimal separator follows the locale.
     */
    public static String formatSize(int digits, long size) {
        if (size == ZERO) {
            return "0 KB";
        }
        if (size < 1024) {
            return size + " B";
        }
        long base = 1024;
        int logIndex = (int) (Math.log(size) / Math.log(base));
        String prefix = "" + "KMGTPE".charAt(logIndex - 1);

        String result = String.format(LocaleUtils.getLocale(), "%." + digits + "f %sB", size / Math.pow(base, logIndex), prefix);
        return result;
    }

    /** The parts' string forms joined in order. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The string, or the default where it is null. */
    public static String orDefault(String str, String defaultStr) {
        return str == null ? defaultStr : str;
    }

    /**
     * Null and the empty string both give the default.
     */
    public static String defaultIfEmpty(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    /**
     * Produces the 40-character lowercase hex form of the SHA-1 digest, padding single-digit bytes
     * with a leading zero.
     */
    public static String sha1(String str)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
        // ISO-8859-1 yields one byte per code point, so the byte count can be below str.length().
        byte[] bytes = str.getBytes(StandardCharsets.ISO_8859_1);
        mDigest.update(bytes, ZERO, bytes.length);
        byte[] sha1hash = mDigest.digest();
        StringBuilder sb = new StringBuilder();
        for (byte b : sha1hash) {
            String h = Integer.toHexString(b & 0xFF);
            if (h.length() == 1) {
                sb.append("0");
            }
            sb.append(h);
        }
        return sb.toString();
    }

    public static String trimNbsp(String str) {
        if (str == null) {
            return null;
        }
        str = str.trim();
        if (str.startsWith("\u00a0")) {
            str = str.substring("\u00a0".length());
        }
        return str;
    }
}
