/*
 * Thin wrappers that set one field on a media metrics builder: player version or playback type on
 * a playback builder, and height or language on a track change builder; e returns the builder so
 * calls can chain.
 */
package com.unity3d.ads.core.data.datasource;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

// Small helpers that call setters of the android.media.metrics builders.
public final class a_2 {

    public static PlaybackMetrics.Builder e(PlaybackMetrics.Builder metrics) {
        return metrics.setPlayerVersion("2.18.2");
    }

    public static void h(PlaybackMetrics.Builder metrics, int playbackType) {
        metrics.setPlaybackType(playbackType);
    }

    public static void i(TrackChangeEvent.Builder trackChangeEvent, int height) {
        trackChangeEvent.setHeight(height);
    }

    public static void j(TrackChangeEvent.Builder trackChangeEvent,
            String trackLanguage) {
        trackChangeEvent.setLanguage(trackLanguage);
    }
}
