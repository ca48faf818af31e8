// Stand-in for an internal class of the BidMachine SDK (not served here): no such ad or player runs here,
// so the calls the app's dispatch switches post do only the plain obvious thing.
package io.bidmachine.media3.exoplayer.drm;

public class DefaultDrmSessionManager {
    public static class d_2 {
        public static void a(d_2 target) {
        }
    }
}
