// Stand-in for the player view of BidMachine's bundled copy of media3 (the BidMachine SDK is not
// served here; the app's own player uses the served androidx.media3): BidMachine never plays an ad
// here, so no artwork or surface is ever set on it.
package io.bidmachine.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context) {
        super(context);
    }

    public static void a(PlayerView view, Bitmap artwork) {
    }

    public static final class d_2 {
        public static void b(d_2 listener, SurfaceView surfaceView, Runnable onReady) {
        }
    }
}
