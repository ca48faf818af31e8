/*
 * Shows a strip of image thumbnails from items, loading each path of ImageModel with Glide. Each
 * thumbnail gets a ScrollClickListener bound to its position, so a tap scrolls the preview
 * fragment's gallery to the same index. Clicks do nothing until listener is set.
 */
package photo.compress.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import gallery.model.ImageModel;

import java.util.ArrayList;

import ui.layout.MiscHelper;

import phone.clean.master.battery.antivirus.ora.R;

public final class ScrollerAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList();
    public ScrollerListener listener;

    public interface ScrollerListener {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MiscHelper.inflateView(parent, R.layout.item_scroller_view, parent, false);
        return new ScrollerViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ScrollerViewHolder holder = (ScrollerViewHolder) viewHolder;
        Glide.with(holder.imageView.getContext()).load(((ImageModel) items.get(position)).path).into(holder.imageView);
        // A new listener is attached on every bind, so the captured position follows the data now
        // shown in a reused row.
        holder.imageView.setOnClickListener(new ScrollClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ScrollerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ScrollerViewHolder(View itemView) {
            super(itemView);
            // The root view of the item layout must itself be an ImageView, since it is cast
            // directly.
            imageView = (ImageView) itemView;
        }
    }
}
