/*
 * Lists photo albums in a RecyclerView behind a synthetic first row that stands for all albums.
 * The constructor copies the album list and sums the album counts once. Row 0 shows that sum with
 * the image of coverSource, and every later row shows the album at position minus one. Each row's
 * click listener is attached when the row is bound.
 */
package photo.compress.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.SwitchClickListener;
import app.ui.dialog.ActionClickListener;

import com.bumptech.glide.Glide;

import gallery.model.GalleryItem;
import gallery.model.ImageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ui.layout.MiscHelper;

import phone.clean.master.battery.antivirus.ora.R;

public final class AlbumAdapter extends RecyclerView.Adapter {
    public final ArrayList albums = new ArrayList();
    public final ImageModel coverSource;
    public AlbumSelectionListener listener;
    /**
     * Fixed at construction, so albums added later do not change it.
     */
    public int totalCount = 0;

    public interface AlbumSelectionListener {
    }

    public AlbumAdapter(List<GalleryItem> albumList, ImageModel item) {
        albums.addAll(albumList);
        coverSource = item;

        for (Object item2 : albumList) {
            totalCount += ((GalleryItem) item2).count;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MiscHelper.inflateView(parent, R.layout.list_item_photo_compress_album, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        // Row 0 is the combined entry. For example, albums with counts 5 and 7 show 12 here, and
        // row 1 maps to album index 0.
        if (adapterPosition == 0) {
            holder.nameView.setText(holder.nameView.getResources().getText(R.string.recently));
            holder.countView.setText(String.format(Locale.US, "%d", totalCount));
            Glide.with(holder.coverView.getContext()).load(coverSource.path).into(holder.coverView);

            holder.itemView.setOnClickListener(new SwitchClickListener(this, 8));
        } else {
            GalleryItem galleryItem = (GalleryItem) albums.get(adapterPosition - 1);
            holder.nameView.setText(galleryItem.name);
            holder.countView.setText(String.format(Locale.US, "%d", galleryItem.count));
            Glide.with(holder.coverView.getContext()).load(galleryItem.model.path).into(holder.coverView);

            holder.itemView.setOnClickListener(new ActionClickListener(2, this, galleryItem));
        }
    }

    @Override
    public final int getItemCount() {
        // One extra row for the combined entry, so an empty album list still yields one row.
        return albums.size() + 1;
    }

    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;
        public final TextView nameView;
        public final TextView countView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_album);
            nameView = (TextView) itemView.findViewById(R.id.tv_name_album);
            countView = (TextView) itemView.findViewById(R.id.tv_count_item_album);
        }
    }
}
