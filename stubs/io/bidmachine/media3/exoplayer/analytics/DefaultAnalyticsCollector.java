// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here,
// so no analytics listener is told anything.
package io.bidmachine.media3.exoplayer.analytics;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

/**
 * Every method here ignores its arguments, so the listener is never told of the event, whereas
 * media3's DefaultAnalyticsCollector passes each such event on to its AnalyticsListeners.
 */
public class DefaultAnalyticsCollector {
    public static void B(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
            AnalyticsListener listener) {
    }

    public static void c(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
            AnalyticsListener listener) {
    }

    public static void k0(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
            AnalyticsListener listener) {
    }

    public static void T(AnalyticsListener.EventTime eventTime, AnalyticsListener listener) {
    }

    public static void f(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation evaluation,
            AnalyticsListener listener) {
    }

    public static void j0(AnalyticsListener.EventTime eventTime, DeviceInfo deviceInfo, AnalyticsListener listener) {
    }

    public static void h0(AnalyticsListener.EventTime eventTime, Tracks tracks, AnalyticsListener listener) {
    }

    public static void s(AnalyticsListener.EventTime eventTime, DecoderCounters counters, AnalyticsListener listener) {
    }

    public static void c0(AnalyticsListener.EventTime eventTime, MediaLoadData loadData, AnalyticsListener listener) {
    }

    public static void s0(AnalyticsListener.EventTime eventTime, PlaybackParameters parameters, AnalyticsListener listener) {
    }

    public static void v(AnalyticsListener.EventTime eventTime, MediaMetadata metadata, AnalyticsListener listener) {
    }

    public static void u(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig config, AnalyticsListener listener) {
    }

    public static void N(AnalyticsListener.EventTime eventTime, Exception error, AnalyticsListener listener) {
    }

    public static void X(AnalyticsListener.EventTime eventTime, String name, AnalyticsListener listener) {
    }

    public static void I(AnalyticsListener.EventTime eventTime, DecoderCounters counters, AnalyticsListener listener) {
    }

    public static void r(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig config, AnalyticsListener listener) {
    }

    public static void D(AnalyticsListener.EventTime eventTime, Player.Commands commands, AnalyticsListener listener) {
    }

    public static void U(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs,
            long initializationDurationMs, AnalyticsListener listener) {
    }

    public static void S(AnalyticsListener.EventTime eventTime, int value, AnalyticsListener listener) {
    }

    public static void F(AnalyticsListener.EventTime eventTime, int value, boolean flag, AnalyticsListener listener) {
    }

    public static void W(AnalyticsListener.EventTime eventTime, int value, boolean flag, AnalyticsListener listener) {
    }

    public static void b(DefaultAnalyticsCollector target) {
    }
}
