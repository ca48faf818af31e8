// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer.video;

import androidx.media3.exoplayer.DecoderCounters;

public interface VideoRendererEventListener {
    /**
     * Each call here is empty, whereas media3's dispatcher passes each event on to its listener.
     */
    class EventDispatcher {
        public static void i(EventDispatcher dispatcher, DecoderCounters counters) {
        }

        public static void f(EventDispatcher dispatcher, DecoderCounters counters) {
        }

        public static void b(EventDispatcher dispatcher, Exception error) {
        }

        public static void c(EventDispatcher dispatcher, Object output, long renderTimeMs) {
        }

        public static void e(EventDispatcher dispatcher, androidx.media3.common.VideoSize videoSize) {
        }
    }
}
