// Stand-in for an internal class of the BidMachine SDK (not served here): no such ad or player runs here,
// so the calls the app's dispatch switches post do only the plain obvious thing.
package io.bidmachine.media3.exoplayer.dash;

public class DashMediaSource {
    public static void a(DashMediaSource target) {
    }

    public static void b(DashMediaSource target) {
    }
}
