/*
 * Positive-button handler of the compress-again prompt; it toggles the captured video at the
 * captured position and ignores the button index the dialog passes in.
 */
package ora.lib.videocompress.ui.activity;

import android.content.DialogInterface;

import ora.lib.videocompress.model.VideoInfo;

public final class CompressConfirmListener implements DialogInterface.OnClickListener {

    /**
     * The holder, video and position that CompressClickListener saw when the row was tapped.
     */
    public final VideoCompressMainActivity.VideoHolder compressItem;
    public final VideoInfo videoInfo;
    public final int position;

    public CompressConfirmListener(VideoCompressMainActivity.VideoHolder compressItem,
                                   VideoInfo videoInfo, int position) {
        this.compressItem = compressItem;
        this.videoInfo = videoInfo;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        compressItem.toggleSelection(videoInfo, position);
    }
}
