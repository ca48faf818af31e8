// Stand-in for an internal class of the BidMachine SDK (not served here): no such ad is ever loaded,
// so the calls the app's dispatch switches post do nothing. A track choice made through the
// dialog callback is applied to the player's track selection parameters.
package io.bidmachine.media3.ui;

import android.content.DialogInterface;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

import java.util.Map;

public class TrackSelectionDialogBuilder {
    public static void a(TrackSelectionDialogBuilder builder, TrackSelectionView view, DialogInterface dialog, int which) {
    }

    /**
     * Applies a choice for one track type: disables the type or not, and replaces that type's
     * overrides with the chosen ones.
     */
    public static void b(Player player, int trackType, boolean isDisabled, Map overrides) {
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
        builder.setTrackTypeDisabled(trackType, isDisabled);
        builder.clearOverridesOfType(trackType);
        for (Object override : overrides.values()) {
            builder.addOverride((TrackSelectionOverride) override);
        }
        player.setTrackSelectionParameters(builder.build());
    }

    /** Told the choice made in the track selection dialog. */
    public interface DialogCallback {
        void onTracksSelected(boolean isDisabled, Map overrides);
    }
}
