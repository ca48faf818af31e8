/*
 * Maps values or notifies a listener according to the int kind fixed at construction. apply reads
 * its argument as a different input type for each kind from 0 to 9, and treats any other kind as
 * CuesWithTiming; an argument of the wrong type throws ClassCastException. invoke tells an
 * AnalyticsAdapter about a position discontinuity and uses kind as the reason code.
 */
package app.callback2;

import android.os.Bundle;

import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.dash.DashMediaPeriod;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.source.chunk.ChunkSampleStream;
import androidx.media3.extractor.text.CuesWithTiming;
import io.bidmachine.media3.extractor.text.CuesWithTimingSubtitle;

import events.flow.EventSource;
import util.function.Mapper;
import handlers.SourceEvent;
import androidx.media3.common.Player;
import subtitles.CueConverter;

public final class IndexedFunction
        implements androidx.media3.common.util.ListenerSet.Event, Mapper {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Stores only kind; the two positions and the event time are not kept, so invoke later passes
     * only kind to onPositionDiscontinuity.
     */
    public IndexedFunction(int kind, Player.PositionInfo oldPosition, Player.PositionInfo newPosition,
            AnalyticsAdapter.EventTime eventTime) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 2 turns a StreamKey into a Bundle, while kinds 3, 4 and 9 go the other way and
        // rebuild a Timeline.Period, Cue or TrackGroupArray from a Bundle. Kind 8 and the default
        // both take CuesWithTiming but hand it to different converters.
        switch (this.kind) {
            case 0: {
                // Groups are mapped to their track types and then copied into a frozen list.
                return ((MediaPeriod) obj).getTrackGroups().getTrackTypes();
            }
            case 1: {
                EventSource source = (EventSource) obj;
                // Wraps the source in a new SourceEvent on every call, so no two results are the
                // same object.
                return new SourceEvent(source);
            }
            case 2: {
                StreamKey streamKey = (StreamKey) obj;
                return streamKey.toBundle();
            }
            case 3: {
                Bundle bundle = (Bundle) obj;
                return Timeline.Period.fromBundle(bundle);
            }
            case 4: {
                Bundle bundle = (Bundle) obj;
                return Cue.fromBundle(bundle);
            }
            case 5: {
                Clock clock = (Clock) obj;
                return new DefaultAnalyticsCollector(clock);
            }
            case 6: {
                ChunkSampleStream chunkSampleStream = (ChunkSampleStream) obj;
                return DashMediaPeriod.a(chunkSampleStream);
            }
            case 7: {
                MediaPeriod mediaPeriod = (MediaPeriod) obj;
                return io.bidmachine.media3.exoplayer.source.g_2.a(mediaPeriod);
            }
            case 8: {
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                return CueConverter.convert(cuesWithTiming);
            }
            case 9: {
                Bundle bundle = (Bundle) obj;
                TrackGroupArray trackGroupArray = TrackGroupArray.fromBundle(bundle);
                return trackGroupArray;
            }
            default: {
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                return CuesWithTimingSubtitle.a(cuesWithTiming);
            }
        }
    }

    /**
     * The getClass call throws NullPointerException before the notification if the listener is
     * null.
     */
    @Override
    public void invoke(Object obj) {
        AnalyticsAdapter listener = (AnalyticsAdapter) obj;
        listener.getClass();
        listener.onPositionDiscontinuity(this.kind);
    }
}
