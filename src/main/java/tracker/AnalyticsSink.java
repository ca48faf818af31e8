/*
 * Contract for an analytics service that receives one call per ad click, carrying the ad format,
 * and one call per impression-level revenue event.
 */
package tracker;

/**
 * An analytics service that is told of ad clicks and ad revenue.
 */
public interface AnalyticsSink {
    void onAdClick(String adFormat);

    void onIlrd(IlrdEvent event);
}
