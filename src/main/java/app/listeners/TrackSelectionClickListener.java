package app.listeners;

import android.view.View;

import collect.ReadOnlyList;
import playback.MediaTrackGroup;
import playback.PlaybackController;
import playback.TrackOverride;

/**
 * Applies one track choice from the list, then closes the settings popup.
 */
public final class TrackSelectionClickListener implements View.OnClickListener {

    public final androidx.media3.ui.c.k_2 holder;
    public final PlaybackController player;
    public final MediaTrackGroup override;
    public final androidx.media3.ui.c.j_2 trackItem;

    public TrackSelectionClickListener(androidx.media3.ui.c.k_2 holder, PlaybackController player, MediaTrackGroup override, androidx.media3.ui.c.j_2 trackItem) {
        this.holder = holder;
        this.player = player;
        this.override = override;
        this.trackItem = trackItem;
    }

    @Override
    public final void onClick(View v) {
        androidx.media3.ui.c.k_2 trackAdapter = this.holder;
        PlaybackController playbackController = this.player;
        // Command 29 gates every step, so without it the row state stays as it was and the popup
        // remains open.
        if (playbackController.isCommandAvailable(29)) {
            // The override is replaced by this one track, and its track type is re-enabled in case
            // it was off.
            playbackController.applyTrackSelectionParameters(playbackController.getTrackSelectionParameters().buildUpon().setOverride(new TrackOverride(override, ReadOnlyList.of(this.trackItem.b))).enableTrackType(this.trackItem.a.b_4.c).build());
            trackAdapter.onTrackSelection(this.trackItem.c);
            trackAdapter.this$0.k.dismiss();
        }
    }
}
