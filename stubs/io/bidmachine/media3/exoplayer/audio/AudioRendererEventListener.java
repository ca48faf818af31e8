// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer.audio;

import androidx.media3.exoplayer.DecoderCounters;

public interface AudioRendererEventListener {
    /**
     * Each call here is empty, whereas media3's dispatcher passes each event on to its listener.
     */
    class EventDispatcher {
        public static void i(EventDispatcher dispatcher, DecoderCounters counters) {
        }

        public static void a(EventDispatcher dispatcher, Exception error) {
        }

        public static void c(EventDispatcher dispatcher, DecoderCounters counters) {
        }

        public static void e(EventDispatcher dispatcher, Exception error) {
        }
    }
}
