/*
 * RecyclerView adapter that lists ClipContent items as a timeline. getItemViewType classifies each
 * position as only, first, last or middle. onCreateViewHolder passes that type into
 * ClipViewHolder, so the timeline ends are fixed once per holder. onBindViewHolder fills the text,
 * the relative time and the marker drawable. A tap on a row opens ClipboardManagerContentActivity
 * for that clip, and a tap on the menu icon opens a copy/delete popup; both read activity, clips
 * and listener from the adapter.
 */
package clipboard.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.TimelineView;

import compat.CompatUtils;

import ui.layout.MiscHelper;

import java.util.ArrayList;
import java.util.List;

import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.clipboardmanager.ui.activity.ClipboardItemClickListener;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

import phone.clean.master.battery.antivirus.ora.R;

import app.ui.widget.ActionPopupMenu;
import app.ui.widget.DateTimeUtils;

public final class ClipboardHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the time-ago text and the marker drawables in onBindViewHolder.
     */
    public Activity activity;
    /**
     * May be null, which getItemCount treats as empty. Binding positions index straight into it.
     */
    public List<ClipContent> clips;
    /**
     * When set, it must be a ClipboardManagerActivity.ItemActionHandler, because the holder casts
     * it; while it is null, taps do nothing.
     */
    public ItemActionListener listener;

    public interface ItemActionListener {
        void onItemClick(ClipContent clip);

        void onEditClip(ClipContent clip);

        void onDeleteClip(ClipContent clip);
    }


    /**
     * Holds one row's views and a reference to its adapter, so a tap can look up the current clip
     * by binding position.
     */
    public final class ClipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView contentView;
        public final TextView timestampView;
        public final TimelineView timeline;
        public final View menuView;

         public final ClipboardHistoryAdapter adapter;

        public ClipViewHolder(int bindRes, View itemView, ClipboardHistoryAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            timeline = itemView.findViewById(R.id.timeline);

            // The view type given here stays with the holder, and RecyclerView reuses a holder
            // only for positions of the same type, so the e and f values set once below fit every
            // later bind. Type 1 sets e false and f true, type 2 sets e true and f false, type 3
            // sets both false, and type 0 sets both true; b() runs after each assignment.
            if (bindRes == 1) {
                timeline.e = false;
                timeline.b();
                timeline.f = true;
                timeline.b();
            } else if (bindRes == 2) {
                timeline.e = true;
                timeline.b();
                timeline.f = false;
                timeline.b();
            } else if (bindRes == 3) {
                timeline.e = false;
                timeline.b();
                timeline.f = false;
                timeline.b();
            } else {
                timeline.e = true;
                timeline.b();
                timeline.f = true;
                timeline.b();
            }
            timeline.b();

            contentView = itemView.findViewById(R.id.tv_clip_content);
            timestampView = itemView.findViewById(R.id.tv_timestamp);
            menuView = itemView.findViewById(R.id.iv_menu);

            // The row and the menu icon share this listener, and onClick tells them apart by
            // comparing the clicked view with menuView.
            itemView.setOnClickListener(this);
            menuView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            if (v == menuView) {
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder
                // is unbound or waiting for a layout update, and the >= 0 test skips that case.
                int position = getBindingAdapterPosition();
                if (position >= 0) {
                    // The size check skips positions past a clip list that has shrunk since the
                    // bind.
                    if (position < adapter.clips.size() && adapter.listener != null) {
                        ClipContent clip = (ClipContent) adapter.clips.get(position);
                        ClipboardManagerActivity.ItemActionHandler handler = (ClipboardManagerActivity.ItemActionHandler) adapter.listener;
                        // Copy has item id 1 and delete has id 2. ClipboardItemClickListener
                        // receives the handler's activity and this clip.
                        ArrayList<ActionPopupMenu.MenuEntry> items = new ArrayList<>(2);

                        ActionPopupMenu.ActionItem copyItem = new ActionPopupMenu.ActionItem(1, handler.activity.getString(R.string.copy));
                        items.add(copyItem);

                        ActionPopupMenu.ActionItem deleteItem = new ActionPopupMenu.ActionItem(2, handler.activity.getString(R.string.delete));
                        items.add(deleteItem);

                        ActionPopupMenu menu = new ActionPopupMenu(handler.activity, v);
                        menu.useNativeMenu = false;
                        menu.items = items;
                        menu.listener = new ClipboardItemClickListener(handler.activity, clip);
                        menu.show();
                    }
                    return;
                }
                adapter.getClass();
                return;
            }
            int position = getBindingAdapterPosition();
            if (position >= 0) {
                if (position < adapter.clips.size() && adapter.listener != null) {
                    ClipContent clip = (ClipContent) adapter.clips.get(position);
                    ClipboardManagerActivity.ItemActionHandler handler = (ClipboardManagerActivity.ItemActionHandler) adapter.listener;
                    int contentCode = ClipboardManagerContentActivity.DEFAULT_CODE;
                    Intent intent = new Intent(handler.activity, ClipboardManagerContentActivity.class);
                    // The clip travels as an Intent extra under the key clip_board_content, so
                    // ClipContent must be Parcelable or Serializable for this putExtra call to
                    // compile.
                    intent.putExtra("clip_board_content", clip);
                    handler.activity.startActivity(intent);
                }
                return;
            }
            adapter.getClass();
        }
    }

    @Override
    public final int getItemCount() {
        // A null clip list counts as zero items, so no bind happens before clips is set.
        return this.clips == null ? 0 : this.clips.size();
    }

    // 3: only item, 1: first, 2: last, 0: in between
    @Override
    public final int getItemViewType(int position) {
        int count = getItemCount();
        int timelineState = TimelineView.x;
        int bindRes;
        // Example with 4 clips: positions 0, 1, 2 and 3 get types 1, 0, 0 and 2. With 1 clip the
        // single row gets 3, because the count test comes first.
        if (count == 1) {
            bindRes = 3;
        } else if (position == 0) {
            bindRes = 1;
        } else if (position == count - 1) {
            bindRes = 2;
        } else {
            bindRes = 0;
        }
        return bindRes;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClipViewHolder clipViewHolder = (ClipViewHolder) holder;
        // Only called for positions below getItemCount, so clips is non-null here.
        ClipContent clip = (ClipContent) this.clips.get(position);
        clipViewHolder.contentView.setText(clip.text);

        long timestamp = clip.timestamp;
        Activity activity = this.activity;

        // The relative time text is computed at bind time, so it only changes when the row is
        // rebound.
        String formatTimeAgo = DateTimeUtils.formatTimeAgo(timestamp, activity);
        clipViewHolder.timestampView.setText(formatTimeAgo);

        TimelineView timeline = clipViewHolder.timeline;
        // Both branches set a marker on every bind, so a rebound holder never keeps the drawable
        // from its previous position.
        if (position == 0) {
            timeline.setMarker(CompatUtils.getDrawable(activity, R.drawable.ic_shape_timeline_marker_top));

        } else {
            timeline.setMarker(CompatUtils.getDrawable(activity, R.drawable.ic_shape_timeline_marker_normal));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = MiscHelper.inflateView(parent, R.layout.list_item_clip_content, parent, false);
        // viewType comes from getItemViewType and becomes the holder's bindRes.
        return new ClipViewHolder(viewType, itemView, this);
    }
}
