/*
 * Shows swipe-clean albums as list rows with a cover, the album date, a done-out-of-total count
 * and a two-layer progress bar. Finished albums are greyed, struck through and marked with a
 * completed icon and overlay; other rows have all of that reset because holders are recycled. The
 * two kinds of row get different click dispatchers. AlbumDiffCallback lets callers diff album
 * lists, matching albums by id and treating them as changed only when one of their three counts
 * differs.
 */
package ora.swipeclean.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickActionDispatcher;
import compat.CompatUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ironsource.gx_2;

import ui.layout.MiscHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ora.lib.swipeclean.ui.view.DualProgressIndicator;
import screenshot.model.Album;
import ora.swipeclean.presenter.AlbumClickHandler;

import phone.clean.master.battery.antivirus.ora.R;

public final class AlbumAdapter extends RecyclerView.Adapter {
    public final AlbumAdapter.OnAlbumClickListener listener;
    /**
     * Raw list whose entries onBindViewHolder casts to Album, so only albums may be stored in it.
     */
    public final ArrayList items = new ArrayList();

    public AlbumAdapter(AlbumClickHandler listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlbumViewHolder albumHolder = (AlbumViewHolder) viewHolder;
        Context context = albumHolder.itemView.getContext();
        Album album = (Album) this.items.get(position);
        // The error drawable stands in when the cover path cannot be loaded.
        Glide.with(context).load(album.getCoverPath()).error(R.drawable.ic_vector_doc_image).into(albumHolder.thumbnail);

        int itemCount = album.getTotalCount();
        int completed = album.getCompletedCount();
        int progress = album.getProgressCount();
        String date = album.date;

        albumHolder.dateText.setText(date);

        Locale locale = Locale.getDefault();
        Object[] objectArray = new Object[2];
        objectArray[0] = completed;
        objectArray[1] = context.getResources().getQuantityString(R.plurals.photos_count, itemCount, itemCount);
        // With 12 done out of 40, this yields "12/" followed by the photos_count plural resource
        // formatted for 40.
        String format = String.format(locale, "%d/%s", objectArray);

        albumHolder.progressText.setText(format);

        DualProgressIndicator progressIndicator = albumHolder.progressIndicator;

        // The maximum is 103 because each nonzero value below gets 3 added, so a full album lands
        // exactly on 103 and any nonzero count fills at least 3 of the bar.
        progressIndicator.setMax(103);

        // Example: 5 of 40 in progress gives (int) 12.5 + 3 = 15, and 40 of 40 gives 103; a zero
        // count stays 0, so the bar layer is empty.
        int max = progress == 0 ? 0 : ((int) (progress * 100.0f / itemCount)) + 3;
        progressIndicator.setProgress(max);

        // Same scaling for the completed layer: 12 of 40 gives 30 + 3 = 33.
        int secondaryProgress = completed == 0 ? 0 : ((int) (completed * 100.0f / itemCount)) + 3;
        progressIndicator.setSecondaryProgress(secondaryProgress);

        // Both branches set visibility, text color, paint flags and the click listener because a
        // recycled holder still carries the previous album's state.
        if (album.isAllCompleted()) {
            albumHolder.completedIcon.setVisibility(0);
            albumHolder.completedView.setVisibility(0);

            TextView textView = albumHolder.dateText;
            textView.setTextColor(CompatUtils.getColor(context, R.color.text_sub));
            // Strike through the title of a finished album.
            textView.setPaintFlags(textView.getPaintFlags() | 16);

            albumHolder.itemView.setOnClickListener(new ClickActionDispatcher(7, this, album));
            // Returning here keeps the reset steps below for unfinished albums only.
            return;
        }

        albumHolder.completedIcon.setVisibility(8);
        albumHolder.completedView.setVisibility(8);

        TextView textView2 = albumHolder.dateText;
        textView2.setTextColor(CompatUtils.getColor(context, R.color.text_main));
        // Setting the flags to 0 clears a strike-through left by a recycled finished row, along
        // with any other paint flags the view had.
        textView2.setPaintFlags(0);

        albumHolder.itemView.setOnClickListener(new gx_2(6, this, album));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int childType) {
        View view = MiscHelper.inflateView(viewGroup, R.layout.list_item_swipe_clean_album, viewGroup, false);
        return new AlbumAdapter.AlbumViewHolder(view);
    }

    public interface OnAlbumClickListener {
    }

    /**
     * Diffs two album lists; the size methods count a null list as empty, while the item
     * comparisons expect both lists to be present.
     */
    public static final class AlbumDiffCallback extends DiffUtil.Callback {
        public final List<Album> oldItems;
        public final List<Album> newItems;

        public AlbumDiffCallback(ArrayList oldItems, List newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        // Same counts on both sides.
        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition) {
            Album album2 = this.newItems.get(newPosition);
            Album album = this.oldItems.get(oldPosition);
            // Only the three counts are compared, so a change to the cover, date or photos alone
            // does not mark the row as changed.
            boolean sameSize     = album2.getTotalCount() == album.getTotalCount();
            boolean sameProgress = album2.getCompletedCount() == album.getCompletedCount();
            boolean cnd3         = album2.getProgressCount() == album.getProgressCount();
            return sameSize     &&
                   sameProgress &&
                   cnd3;
        }

        // Same album on both sides.
        @Override
        public final boolean areItemsTheSame(int oldDataPos, int newDataPos) {
            // Albums match by id alone; DiffUtil calls areContentsTheSame only for pairs this
            // accepts.
            return this.newItems.get(newDataPos).getId() == this.oldItems.get(oldDataPos).getId();
        }

        @Override
        public final int getNewListSize() {
            List<Album> list = this.newItems;
            return list == null ? 0 : list.size();
        }

        @Override
        public final int getOldListSize() {
            List<Album> list = this.oldItems;
            return list == null ? 0 : list.size();
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final ImageView completedIcon;
        public final View completedView;
        public final DualProgressIndicator progressIndicator;
        public final TextView progressText;
        public final ImageView thumbnail;
        public final TextView dateText;

        public AlbumViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.iv_cover);
            this.dateText = view.findViewById(R.id.tv_date);
            this.progressText = view.findViewById(R.id.tv_progress);
            this.progressIndicator = view.findViewById(R.id.lp_progress);
            this.completedIcon = view.findViewById(R.id.iv_completed);
            this.completedView = view.findViewById(R.id.v_completed);
        }
    }
}
