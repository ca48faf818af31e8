/*
 * Dialog click listener whose branch is fixed by the type passed at construction: type 0 reads
 * DeveloperActivity.FakeRegionDialogFragment.defaultCode, and any other value reads
 * VideoCompressMainActivity.VideoHolder.defaultCode.
 */
package app.ui.listener;

import android.content.DialogInterface;

import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.videocompress.ui.activity.VideoCompressMainActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    /**
     * Chooses the onClick branch, and because it is final a given listener instance always takes
     * the same branch.
     */
    public final int type;

    public ConfirmClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (this.type){

            case 0 -> {
                int code = DeveloperActivity.FakeRegionDialogFragment.defaultCode;
                return;
            }

            default -> {
                int defaultCode = VideoCompressMainActivity.VideoHolder.defaultCode;
            }

        }
    }
}
