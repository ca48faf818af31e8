/*
 * Grid adapter for photos in the swipe-clean recycle bin, each shown as a thumbnail with a keep
 * icon. The list passed in is reversed in place and then held directly, so the caller's list
 * changes order and later edits to it show up here. getTotalSize and getPhotoCount summarize the
 * held list, and each bind wires the keep icon and the cell to two listener objects.
 */
package ora.swipeclean.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click2.ActionClickListener;
import app.ui.click2.ActivityClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ui.layout.MiscHelper;

import java.util.Collections;
import java.util.List;

import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;
import screenshot.model.Photo;

import phone.clean.master.battery.antivirus.ora.R;

public final class RecycleBinAdapter extends RecyclerView.Adapter {
    public final OnRecycleBinItemListener listener;
    public final List<Photo> items;

    public RecycleBinAdapter(List items, OnRecycleBinItemListener listener) {
        // Reversal makes entries show from last to first: a list [a, b, c] displays c, b, a.
        Collections.reverse(items);
        this.items    = items;
        this.listener = listener;
    }

    public final long getTotalSize() {
        List<Photo> items = this.items;
        // A null list reports a total of 0 bytes.
        if (items == null) {
            return 0;
        }
        if (!items.isEmpty()) {
            // Sums every photo's size, e.g. photos of 300 and 700 bytes give 1000.
            return items.stream().mapToLong(new PhotoSizeExtractor()).sum();
        }
        return 0;
    }

    public final int getPhotoCount() {
        return getItemCount();
    }

    @Override
    public final int getItemCount() {
        List<Photo> list = this.items;
        // A null list counts as zero items rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecycleBinViewHolder viewHolder = (RecycleBinViewHolder) holder;
        Photo item = this.items.get(position);
        Glide.with(viewHolder.itemView.getContext()).load(item.path).error(R.drawable.ic_vector_doc_image).into(viewHolder.thumbnail);

        // New listeners are built on every bind so each captures the item and holder of the
        // current position; the trailing numbers pick the action.
        ActivityClickListener keepClickListener = new ActivityClickListener(this, viewHolder, item, 2);
        viewHolder.keepIcon.setOnClickListener(keepClickListener);

        ActionClickListener actionClickListener = new ActionClickListener(this, viewHolder, item, 3);
        viewHolder.itemView.setOnClickListener(actionClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MiscHelper.inflateView(parent, R.layout.grid_item_swipe_clean_recycle_bin, parent, false);
        return new RecycleBinViewHolder(view);
    }

    public static final class RecycleBinViewHolder extends RecyclerView.ViewHolder {
        public final ImageView keepIcon;
        public final ImageView thumbnail;

        public RecycleBinViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.iv_photo);
            this.keepIcon  = view.findViewById(R.id.iv_keep);
        }
    }

    public interface OnRecycleBinItemListener {
    }
}
