// Stand-in for the requirements watcher of BidMachine's bundled copy of media3 (the BidMachine SDK
// is not served here; the app's own player uses the served androidx.media3): BidMachine never
// downloads media here, so no requirement is ever watched and the calls posted to it do nothing.
package io.bidmachine.media3.exoplayer.scheduler;

public class RequirementsWatcher {
    public static class c {
        public static void b(c target) {
        }
    }
}
