/*
 * Shows the recycled photos as a grid and tracks which ones the user has picked. Each cell loads
 * the photo's copy from the recycle-bin folder by uuid, and its check box shows whether the item
 * is in selectedPhotos. A tap on the cell or on its check box goes through the view holder to
 * toggle(). toggle() flips both the set and the item's flag, redraws that cell and tells the
 * listener. The listener also learns when the selection goes from empty to non-empty, or back.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.support.RecycleBinDirs;
import entity.RecycledPhotoItem;
import ora.lib.common.ui.view.ImageCheckBox;
import ui.layout.MiscHelper;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Grid of the photos in the similar-photo recycle bin. A tap on a photo selects or unselects it;
 * the selection is kept in selectedPhotos and in each item's selected flag.
 */
public final class RecycledPhotoAdapter extends RecyclerView.Adapter<RecycledPhotoAdapter.PhotoViewHolder> {

    public interface Listener {
        /** The selection became non-empty (enter) or empty again. */
        void onSelectModeChanged(boolean enter);

        void onItemSelectStateChanged(RecycledPhotoItem item);
    }

    /**
     * A private copy of the list handed in; null becomes an empty list.
     */
    public final ArrayList<RecycledPhotoItem> photos;
    /**
     * Seeded in the constructor from the items already flagged selected; as a HashSet it relies on
     * RecycledPhotoItem's equals and hashCode.
     */
    public final HashSet<RecycledPhotoItem> selectedPhotos = new HashSet<>();
    public Listener listener;

    public RecycledPhotoAdapter(List<RecycledPhotoItem> photos) {
        this.photos = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
        for (RecycledPhotoItem item : this.photos) {
            if (item.selected) {
                selectedPhotos.add(item);
            }
        }
        // Stable ids come from photo.id in getItemId, so every item must have its own photo id.
        setHasStableIds(true);
    }

    /** Redraws the whole grid. */
    public final void e() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public long getItemId(int position) {
        return photos.get(position).photo.id;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(MiscHelper.inflateView(parent, R.layout.grid_item_recycled_file_child, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        RecycledPhotoItem item = photos.get(position);
        Context context = holder.itemView.getContext();
        // The grid shows the copy kept in the recycle-bin folder, named by uuid, not the original
        // source file.
        File file = new File(RecycleBinDirs.getAlvaVelDir(context), item.photo.uuid);
        Glide.with(context).load(file).into(holder.photoView);
        // The check mark follows the set, not item.selected.
        holder.checkBox.setChecked(selectedPhotos.contains(item));
    }

    public final void toggle(int position) {
        // getBindingAdapterPosition gives NO_POSITION (-1) while a cell is detached or being
        // rebound, so such taps are ignored here.
        if (position < 0 || position >= photos.size()) {
            return;
        }
        RecycledPhotoItem item = photos.get(position);
        // Taken before the change so that a switch between empty and non-empty can be seen; for
        // example, the first pick turns an empty set non-empty and fires
        // onSelectModeChanged(true).
        boolean wasEmpty = selectedPhotos.isEmpty();
        // The new state is the opposite of set membership, not of the old flag, so the flag is
        // brought back in step with the set.
        item.selected = !selectedPhotos.contains(item);
        if (item.selected) {
            selectedPhotos.add(item);
        } else {
            selectedPhotos.remove(item);
        }
        notifyItemChanged(position);
        // Without a listener the selection still changes and the cell still redraws.
        if (listener != null) {
            listener.onItemSelectStateChanged(item);
            if (wasEmpty != selectedPhotos.isEmpty()) {
                listener.onSelectModeChanged(!selectedPhotos.isEmpty());
            }
        }
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView photoView;
        public final ImageCheckBox checkBox;

        public PhotoViewHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.iv_recycled_photo);
            checkBox = view.findViewById(R.id.cb_select);
            view.findViewById(R.id.iv_play).setVisibility(View.GONE);
            checkBox.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            toggle(getBindingAdapterPosition());
        }
    }
}
