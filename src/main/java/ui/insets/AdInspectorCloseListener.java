/*
 * Logs an error when the ad inspector closes with one, tagging the message with the kind value
 * passed to the constructor.
 */
package ui.insets;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

import app.analytics.Logger2;

/**
 * Told when the ad network's inspector screen closes; an error it reports is logged. The kind
 * tells which screen opened it.
 */
public final class AdInspectorCloseListener implements OnAdInspectorClosedListener {
    private static final Logger2 LOG = new Logger2("AdInspectorCloseListener");
    public final int kind;

    public AdInspectorCloseListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdInspectorClosed(AdInspectorError error) {
        // A null error means the inspector closed normally, and nothing is logged.
        if (error != null) {
            LOG.error("Ad inspector closed with error: " + error + ", kind: " + kind);
        }
    }
}
