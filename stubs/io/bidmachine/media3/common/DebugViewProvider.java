// Stand-in for a class of BidMachine's bundled copy of media3 (the BidMachine SDK is not served
// here; the app's own player uses the served androidx.media3): BidMachine never plays an ad here.
package io.bidmachine.media3.common;

import android.view.SurfaceView;

public interface DebugViewProvider extends androidx.media3.common.DebugViewProvider {
    /** There is no debug preview: asking for one fails. */
    static SurfaceView a(int width, int height) {
        // Always throws in this stub, while media3's own DebugViewProvider.NONE answers a preview
        // request with null.
        throw new UnsupportedOperationException("Debug preview is not supported");
    }
}
