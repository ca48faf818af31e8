/*
 * Refreshes the large preview only when the thumbnail strip settles (idle state), using the page
 * the centering layout manager reports. The preview therefore changes once per fling rather than
 * on every scroll frame.
 */
package ora.lib.videocompress.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

public final class PreviewScrollListener extends RecyclerView.OnScrollListener {

    public final VideoCompressPreviewActivity activity;

    public PreviewScrollListener(VideoCompressPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.showPreviewAt(activity.layoutManager.getCurrentPage());
        }
    }
}
