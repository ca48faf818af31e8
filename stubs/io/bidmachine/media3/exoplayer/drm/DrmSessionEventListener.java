// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    void onDrmSessionManagerError(int windowIndex, Object mediaPeriodId, Exception error);

    /** Hands DRM events to a listener for one window and period. */
    class EventDispatcher {
        /**
         * Tells the listener nothing in this stub, unlike media3's dispatcher, where each such
         * call passes its event on.
         */
        public static void e(EventDispatcher dispatcher, DrmSessionEventListener listener) {
        }

        public final int windowIndex;
        public final Object mediaPeriodId;

        public EventDispatcher(int windowIndex, Object mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public static void d(EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
            listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error);
        }

        public static void c(EventDispatcher dispatcher, DrmSessionEventListener listener) {
        }
    }
}
