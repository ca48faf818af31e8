/*
 * Scrolls the preview fragment's gallery list to the tapped thumbnail's position. Nothing happens
 * until the adapter has a listener.
 */
package photo.compress.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.bidmachine.ads.networks.gam_dynamic.s_2;

import jalrivia.ui.JalriViaPreviewFragment;

public final class ScrollClickListener implements View.OnClickListener {
    public final ScrollerAdapter adapter;
    public final int position;

    public ScrollClickListener(ScrollerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ScrollerAdapter.ScrollerListener listener = adapter.listener;
        if (listener != null) {
            // The listener must be an s_2 whose b field holds the JalriViaPreviewFragment.
            s_2 adapter = (s_2) listener;
            RecyclerView galleryRecycler = ((JalriViaPreviewFragment) adapter.b).galleryRecycler;
            // position is the adapter position captured when the thumbnail was bound.
            galleryRecycler.smoothScrollToPosition(position);
        }
    }
}
