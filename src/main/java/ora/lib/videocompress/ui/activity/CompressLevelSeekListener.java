/*
 * Turns the preview screen's quality slider into a compress level and refreshes the size estimate
 * for the page on screen. It writes the activity's compressLevel, which updateCompressInfo reads,
 * so that write has to come first.
 */
package ora.lib.videocompress.ui.activity;

import android.view.View;
import android.widget.SeekBar;

public final class CompressLevelSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoCompressPreviewActivity activity;
    public final int[] levels;
    public final View hintView;

    public CompressLevelSeekListener(VideoCompressPreviewActivity activity,
                                     int[] levels, View hintView) {
        this.activity = activity;
        this.levels = levels;
        this.hintView = hintView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used as an index, so the bar's max must be levels.length - 1; the activity
        // uses max 2 with {1, 2, 3}, so progress 0, 1, 2 gives levels 1, 2, 3.
        activity.compressLevel = levels[progress];
        // The hint view is hidden at level 2, which is where the slider starts (progress 1), and
        // shown at levels 1 and 3.
        int visibility = 2 == activity.compressLevel
                ? View.GONE : View.VISIBLE;
        hintView.setVisibility(visibility);
        // The estimate is recomputed for the page the layout manager reports as current, not for
        // the position of the touch.
        int currentPage = activity.layoutManager.getCurrentPage();
        activity.updateCompressInfo(activity.videos.get(currentPage));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
