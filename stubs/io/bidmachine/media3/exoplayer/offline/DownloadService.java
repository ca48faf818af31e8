// Stand-in for an internal class of the BidMachine SDK's media3 copy (not served here): no BidMachine
// media is ever played, so the calls the app's dispatch switches post do nothing.
package io.bidmachine.media3.exoplayer.offline;

public class DownloadService {
    public static class b_2 {
        public static void a(b_2 target, DownloadService service) {
        }
    }

    public static class c {
        public static void a(c target) {
        }
    }
}
