// Stand-in for the player controls of BidMachine's bundled copy of media3 (the BidMachine SDK is
// not served here): BidMachine never plays an ad here; hide just hides the view.
package io.bidmachine.media3.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class LegacyPlayerControlView extends FrameLayout {
    public LegacyPlayerControlView(Context context) {
        super(context);
    }

    public void hide() {
        // Only hides the view, while media3's hide also tells its visibility listeners.
        setVisibility(View.GONE);
    }
}
