/*
 * Keeps a running total of interstitial impressions and revenue and maps the average eCPM to a
 * configured segment. The adEventListener receives paid-ad events, adds interstitial revenue to
 * interstitialStats and, when the config is enabled, calls findSegment and notifies the listener
 * of a change. context and config are public fields that must be set before findSegment runs. The
 * segment name and the stats are written to the same private preferences file.
 */
package segment;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvotra.core.AdsManager;

import ads.AdRevenueInfo;
import ads.AdType;
import app.analytics.Logger2;

/**
 * Puts the user in an eCPM segment from the revenue of the interstitials shown since the stats
 * began, and tells the listener when the segment changes, so the ads switch to its ad units.
 */
public final class AdSegmentManager {
    public static final Logger2 logger = new Logger2("AdSegmentManager");
    public static final String PREFS = "ad_segment_config";
    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully built object
     * to other threads.
     */
    private static volatile AdSegmentManager instance;

    public Context context;
    public SegmentListener listener;
    public InterstitialStats interstitialStats = new InterstitialStats();
    public EcpmSegmentConfig config;
    public AdSegment currentSegment;

    public final AdsManager.AdEventListener adEventListener = new AdsManager.AdEventListener() {
        @Override
        public void onAdPaid(AdRevenueInfo adRevenueInfo) {
            // Only interstitial revenue counts, and nothing is recorded until a context is set.
            if (adRevenueInfo.adType != AdType.Interstitial || context == null) {
                return;
            }
            // Stats grow even while segmentation is off, so an average is ready as soon as the
            // config enables it.
            interstitialStats.add(context, adRevenueInfo.revenue);
            if (config == null || !config.isEnabled()) {
                return;
            }
            // findSegment returns elements of config.segments, so the identity test detects a real
            // change; moving out of every segment reports null as the new segment.
            AdSegment oldSegment = currentSegment;
            AdSegment newSegment = findSegment();
            if (oldSegment != newSegment && listener != null) {
                listener.onSegmentChanged(oldSegment, newSegment);
            }
        }
    };

    public static AdSegmentManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two instances.
            synchronized (AdSegmentManager.class) {
                if (instance == null) {
                    instance = new AdSegmentManager();
                }
            }
        }
        return instance;
    }

    /**
     * The segment of the current average interstitial eCPM (revenue per thousand impressions),
     * or none before enough impressions were seen. The choice is remembered and stored.
     */
    public AdSegment findSegment() {
        AdSegment found = null;
        InterstitialStats stats = interstitialStats;
        // The impressionCount > 0 test guards the division when minImpressionCount is 0. Until the
        // threshold is reached, the result is no segment.
        if (stats.impressionCount > 0 && stats.impressionCount >= config.minImpressionCount) {
            // Example: 10 impressions earning 0.02 in total give 0.02 * 1000 / 10 = 2.0.
            double ecpm = stats.revenueSum * 1000 / stats.impressionCount;
            // Segments are tried in list order, so if ranges overlap the first match wins.
            for (AdSegment segment : config.segments) {
                if (segment.contains(ecpm)) {
                    found = segment;
                    break;
                }
            }
        }
        // Overwritten even with null, so dropping below the threshold or out of every range clears
        // the current segment.
        currentSegment = found;
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (preferences != null) {
            // Putting a null string removes the key, so no stored name means no segment; apply()
            // writes in the background.
            preferences.edit().putString("segment_name", found == null ? null : found.name).apply();
        }
        return found;
    }

    public interface SegmentListener {
        void onSegmentChanged(AdSegment oldSegment, AdSegment newSegment);
    }

    /** Interstitial impressions and revenue since beginTime, kept in the segment preferences. */
    public static final class InterstitialStats {
        /**
         * 0 means no impression has been recorded since the last reset.
         */
        public long beginTime;
        public int impressionCount;
        public double revenueSum;

        public void add(Context context, double revenue) {
            // The start time is set only by the first impression after a reset.
            if (beginTime == 0) {
                beginTime = System.currentTimeMillis();
            }
            // Every impression is saved immediately, so the totals survive a process restart.
            impressionCount++;
            revenueSum += revenue;
            save(context);
        }

        public void reset(Context context) {
            beginTime = 0;
            impressionCount = 0;
            revenueSum = 0;
            save(context);
        }

        private void save(Context context) {
            SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (preferences != null) {
                preferences.edit()
                        .putLong("interstitial_begin_time", beginTime)
                        .putInt("interstitial_impression_count", impressionCount)
                        .putString("interstitial_revenue_sum", String.valueOf(revenueSum))
                        .apply();
            }
        }
    }
}
