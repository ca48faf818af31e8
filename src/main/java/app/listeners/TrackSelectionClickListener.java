/*
 * Applies one track choice on click. When the player reports command 29 available, it sets an
 * override of the group to the item's entry b, re-enables the item's track type, tells the holder
 * about c, and calls dismiss on k of the holder's enclosing view.
 */
package app.listeners;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;

import com.google.common.collect.ImmutableList;

public final class TrackSelectionClickListener implements View.OnClickListener {

    public final androidx.media3.ui.c.k_2 holder;
    public final Player player;
    public final TrackGroup override;
    public final androidx.media3.ui.c.j_2 trackItem;

    public TrackSelectionClickListener(androidx.media3.ui.c.k_2 holder, Player player, TrackGroup override, androidx.media3.ui.c.j_2 trackItem) {
        this.holder = holder;
        this.player = player;
        this.override = override;
        this.trackItem = trackItem;
    }

    @Override
    public final void onClick(View v) {
        androidx.media3.ui.c.k_2 trackAdapter = this.holder;
        Player playbackController = this.player;
        // If the command is unavailable, nothing changes and k stays open.
        if (playbackController.isCommandAvailable(29)) {
            // The override replaces any earlier one of the same type, and setTrackTypeDisabled
            // with false undoes an earlier disable of this type.
            playbackController.setTrackSelectionParameters(playbackController.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(override, ImmutableList.of(this.trackItem.b))).setTrackTypeDisabled(this.trackItem.a.getType(), false).build());
            trackAdapter.onTrackSelection(this.trackItem.c);
            trackAdapter.this$0.k.dismiss();
        }
    }
}
