/*
 * Handles a tap on a video row in the compress picker. The tap toggles the row's selection at once
 * when the video was never compressed or is already selected. It also toggles at once when the
 * outer activity's shared handled flag is set. Otherwise it sets that flag and shows a
 * compress-again prompt. Confirming the prompt sends the same video and position to
 * toggleSelection through CompressConfirmListener.
 */
package ora.lib.videocompress.ui.activity;

import android.view.View;

import app.ui.listener.ConfirmClickListener;

import com.welvelix.common.ui.dialog.ThDialog;

import ora.lib.videocompress.model.VideoInfo;

import phone.clean.master.battery.antivirus.ora.R;

public final class CompressClickListener implements View.OnClickListener {

    /**
     * The holder, the two flags, the video and the position are all captured when the row is
     * bound, so onClick acts on the state as it was at that moment.
     */
    public final VideoCompressMainActivity.VideoHolder compressItem;
    public final boolean isCompressed;
    public final boolean isSelected;
    public final VideoInfo videoInfo;
    public final int position;

    public CompressClickListener(VideoCompressMainActivity.VideoHolder compressItem, boolean isCompressed,
                                 boolean isSelected, VideoInfo videoInfo, int position) {
        this.compressItem = compressItem;
        this.isCompressed = isCompressed;
        this.isSelected = isSelected;
        this.videoInfo = videoInfo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is toggled directly when the video was never compressed, when it is already
        // selected, or when the prompt has already been shown.
        if (!isCompressed || isSelected || compressItem.outer.handled) {
            compressItem.toggleSelection(videoInfo, position);
            return;
        }

        // The flag is set before the dialog opens and whatever the user picks, so later taps on
        // compressed videos in the same activity skip the prompt.
        compressItem.outer.handled = true;
        ThDialog.Builder builder = new ThDialog.Builder(compressItem.outer);
        builder.setMessage(R.string.video_compress_again_hint);
        builder.setNegativeButton(R.string.cancel, new ConfirmClickListener(1));
        builder.setPositiveButton(R.string.yes, new CompressConfirmListener(compressItem, videoInfo, position), true);
        builder.create().show();
    }
}
