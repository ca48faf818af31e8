// Stand-in for an internal class of the BidMachine SDK's media3 copy (not served here): no BidMachine
// media is ever downloaded, so the calls the app's dispatch switches post do nothing.
package io.bidmachine.media3.exoplayer.offline;

public class DownloadHelper {
    public static void d(DownloadHelper helper) {
    }

    public static void f(DownloadHelper helper, java.io.IOException error) {
    }
}
