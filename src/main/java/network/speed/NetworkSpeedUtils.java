package network.speed;

import androidx.core.util.Pair;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class NetworkSpeedUtils {
    // { min bytes, step bytes }, from highest tier to lowest
    public static final long[][] SPEED_TIERS = {
            {500L * 1024 * 1024, 100L * 1024 * 1024}, // >= 500MB, step 100MB
            {100L * 1024 * 1024, 50L * 1024 * 1024},  // 100-500MB, step 50MB
            {10L * 1024 * 1024, 10L * 1024 * 1024},   // 10-100MB, step 10MB
            {1L * 1024 * 1024, 1L * 1024 * 1024},     // 1-10MB, step 1MB
            {0, 100L * 1024},                          // 0-1MB, step 100KB
    };

    /**
     * Connect, read and whole-call limits are all 2 seconds so a speed test cannot hang on a slow
     * link.
     */
    public static OkHttpClient createSpeedTestClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(2, TimeUnit.SECONDS);
        builder.readTimeout(2, TimeUnit.SECONDS);
        builder.callTimeout(2, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Rounds a rate down to its tier step and shows a bucket; e.g. 150 MB/s uses the 50MB step and
     * gives "150-200MBps", and 350 KB/s gives "300-400KBps".
     */
    public static String formatSpeedRange(long bytesPerSecond) {
        for (long[] tier : SPEED_TIERS) {
            // Tiers run highest first, so the first match is the right one. The last tier's
            // minimum of 0 catches every non-negative rate, so "Unknown" is returned only for
            // negative input.
            if (bytesPerSecond >= tier[0]) {
                long step = tier[1];
                long low = (bytesPerSecond / step) * step;
                long high = low + step;
                String unit;
                long lowVal, highVal;
                if (step >= 1024 * 1024) { // step in MB range, display in MBps
                    lowVal = low / (1024 * 1024);
                    highVal = high / (1024 * 1024);
                    unit = "MBps";
                } else { // step in KB range, display in KBps
                    lowVal = low / 1024;
                    highVal = high / 1024;
                    unit = "KBps";
                }
                return String.format(Locale.US, "%d-%d%s", lowVal, highVal, unit);
            }
        }
        return "Unknown";
    }

    /**
     * Format byte size to a value and a bitrate unit, e.g. 1024 -> ("1.00", "Kbps")
     * Units: bps, Kbps, Mbps, Gbps, Tbps, Pbps, Ebps
     */
    public static Pair<String, String> formatBitrate(long bytes) {
        if (bytes == 0) {
            return new Pair<>("0", "bps");
        }
        if (bytes < 1024) {
            return new Pair<>("" + bytes, "bps");
        }
        String units = "KMGTPE";
        // Number of 1024 steps; e.g. 1,048,576 gives 2, which is 'M'. Input is at least 1024 here,
        // so the index is never below 0.
        int digitGroups = (int) (Math.log(bytes) / Math.log(1024));
        String prefix = "" + units.charAt(digitGroups - 1);
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        // Two decimals on the scaled value; e.g. 1536 gives "1.50" and "Kbps".
        return new Pair<>(String.format(Locale.US, "%.2f", (bytes / Math.pow(1024, digitGroups))), String.format(Locale.US, "%sbps", sb.toString()));
    }

}
