/*
 * Turns a seek position into a quality level and, when that level changes, stores it on the
 * preview fragment and asks the fragment's presenter to show the current photo at the new quality.
 */
package ora.lib.jalrivia.ui.view;

import jalrivia.ui.JalriViaPreviewFragment;

import android.widget.SeekBar;

import io.bidmachine.media3.exoplayer.k_2;

import contract.ItemActionPresenter;

public final class CompressQualitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CompressQualitySeekBar owner;

    public CompressQualitySeekBarListener(final CompressQualitySeekBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        final CompressQualitySeekBar.Listener listener = owner.listener;
        // With no listener set, position changes have no effect.
        if (listener == null) {
            return;
        }

        // Example: position 2 gives quality 30; the index relies on the owner's max of 2.
        final int newLevel = CompressQualitySeekBar.QUALITY_LEVELS[progress];
        // Assumes the listener set on the owner is this exact type wrapping a
        // JalriViaPreviewFragment; any other listener throws ClassCastException.
        final k_2 ui = (k_2) listener;
        final JalriViaPreviewFragment fragment = (JalriViaPreviewFragment) ui.b;
        // An unchanged level skips the request, so repeated callbacks at one stop don't rebuild
        // the preview.
        if (fragment.quality == newLevel) {
            return;
        }

        // Stored before the call, which reads the quality back from the fragment.
        fragment.quality = newLevel;
        final ItemActionPresenter displayHelper = (ItemActionPresenter) fragment.presenterHolder.getPresenter();
        displayHelper.showItemAt(fragment.currentPhoto, fragment.quality);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
