// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.exoplayer.drm;

import androidx.media3.exoplayer.drm.DrmSession;

public class OfflineLicenseHelper {
    public static void e(Object dispatcher, DrmSession session, OfflineLicenseHelper helper) {
    }
}
