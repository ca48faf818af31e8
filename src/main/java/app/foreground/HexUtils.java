/*
 * Converts between byte arrays and hex text. toHex emits two characters per byte from baseDigits,
 * and hexToBytes turns each pair of characters into one byte through hexCharToByte.
 */
package app.foreground;

import app.analytics.Logger2;

public final class HexUtils {
    public static final Logger2 log = new Logger2(Logger2.createTag(""));
    static final char[] baseDigits = new char[]{0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46};
    public static final String toHex(byte[] x) {
        if (x == null) {
            return null;
        }
        final StringBuilder sBuilder = new StringBuilder(x.length * 2);
        for (byte b : x) {
            // The mask after the shift drops sign-extended bits; for example, byte -1 gives index
            // 15 for both halves instead of a negative index.
            sBuilder.append(baseDigits[(b >> 0x04) & 0x0f]).append(baseDigits[b & 0x0f]);
        }
        return sBuilder.toString();
    }
    /**
     * Maps each of three character ranges to a nibble by subtracting an offset, giving 0 to 9 or
     * 10 to 15; any other character throws NumberFormatException.
     */
    public static final byte hexCharToByte(char ch) {
        byte ret;
        if ((ch >= 0x30) && (ch <= 0x39)) {
            ret = (byte)(ch - 0x30);
        } else
        if ((ch >= 0x61) && (ch <= 0x66)) {
            ret = (byte)(ch - 0x57);
        } else
        if ((ch >= 0x41) && (ch <= 0x46)) {
            ret = (byte)(ch - 0x37);
        } else {
            throw new NumberFormatException("Wrong hex number: " + ch);
        }
        return ret;
    }
    public static final byte[] hexToBytes(String hex) {
        // The length is halved with truncation, so an odd-length string drops its last character;
        // a null string throws.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            char high;
            char low;
            high = hex.charAt(i * 2);
            low = hex.charAt(i * 2 + 1);
            try {
                bytes[i] = (byte) (hexCharToByte(high) * (byte) 16 +
                        hexCharToByte(low));
            } catch (Exception e) {
                // The bad input is logged and the same exception is rethrown to the caller.
                log.warn("hexToByte str:" + hex, null);
                throw e;
            }
        }
        return bytes;
    }
}
