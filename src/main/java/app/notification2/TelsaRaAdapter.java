/*
 * Recycler adapter for the notification-clean list, with an optional header row at position 0
 * followed by one row for each JunkNotificationInfo in items. showHeader shifts every item down by
 * one, so each method that turns a position into an items index subtracts one while the header is
 * on; getItemViewType marks the header as type 1 and items as type 0. Swipes arrive through
 * SwipeCallback: swiping the header hides it and stores that choice in the notification_clean
 * preferences, while swiping an item reports it to the ClickListener as deleted. Taps on an item
 * or on the header report a detail click.
 */
package app.notification2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.DateTimeUtils;

import java.util.List;

import ui.layout.MiscHelper;

import ora.lib.telsara.model.JunkNotificationInfo;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;

import phone.clean.master.battery.antivirus.ora.R;


public final class TelsaRaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeCallback.SwipeListener {
    public final Activity activity;
    public ClickListener listener;
    public List<JunkNotificationInfo> items;
    /**
     * When true, position 0 is the header and items start at position 1.
     */
    public boolean showHeader;

    public TelsaRaAdapter(Activity activity) {
        this.activity = activity;
        setHasStableIds(true);
    }

    public interface ClickListener {
        void onNotificationItemClicked(JunkNotificationInfo notificationInfo);

        void onNotificationItemDetailClicked(JunkNotificationInfo notificationInfo);

        void onNotificationItemDeleted(JunkNotificationInfo notificationInfo);
    }

    @Override
    public void onItemSwiped(int position) {
        if (listener == null) {
            return;
        }

        // Swiping the header stores show_open_success_in_list as false in the notification_clean
        // preferences, then removes the header row.
        if (getItemViewType(position) == 1) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("notification_clean", 0);
            SharedPreferences.Editor editor = (sharedPreferences == null) ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("show_open_success_in_list", false);
                editor.apply();
            }
            setHeaderVisible(false);
        } else if (getItemViewType(position) == 0) {
            // Turns the list position into an items index; e.g. with the header shown, position 3
            // is items[2].
            if (showHeader) {
                position--;
            }
            // A negative index, such as the -1 passed for an unbound row, is skipped; this method
            // itself neither removes the item from items nor notifies the adapter.
            if (position >= 0) {
                JunkNotificationInfo info = items.get(position);

                listener.onNotificationItemDeleted(info);
            }
        }
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {

    }

    /**
     * Shows or hides the header and notifies an insert or a removal at position 0, so the item
     * rows shift instead of the whole list being rebound; passing the current value does nothing.
     */
    public final void setHeaderVisible(boolean headerVisible) {
        if (showHeader == headerVisible) return;


        showHeader = headerVisible;

        if (headerVisible) {
            notifyItemInserted(0);

        } else {
            notifyItemRemoved(0);

        }
    }

    @Override
    public int getItemCount() {
        // The count is the number of items plus one for the header; with items null, the header
        // can still show on its own.
        List<JunkNotificationInfo> list = items;
        if (list == null) {
            return showHeader ? 1 : 0;
        } else {
            return list.size() + (showHeader ? 1 : 0);
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the hash of the item's type as a string, and the header's id comes
        // from the info_open_success_hash preference string, so an item keeps its id when the
        // header appears or disappears.
        int info_open_success_hash;
        if (!showHeader) {
            info_open_success_hash = String.valueOf(items.get(position).type).hashCode();
        } else if (position != 0) {

            JunkNotificationInfo junkNotificationInfo = items.get(position - 1);
            info_open_success_hash = String.valueOf(junkNotificationInfo.type).hashCode();
        } else {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("notification_clean", 0);

            info_open_success_hash = (sharedPreferences != null ? sharedPreferences.getString("info_open_success_hash", "") : "").hashCode();
        }
        return info_open_success_hash;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header, and only while it is shown; every other position is an item.
        return showHeader && (position == 0) ? 1 : 0;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The header's bottom line is hidden when the header is the only row.
            if (getItemCount() <= 1) {
                headerViewHolder.bottomLine.setVisibility(View.INVISIBLE);
            }
        } else if (getItemViewType(position) == 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Subtracts one for the header; e.g. with the header shown, position 1 binds items[0].
            JunkNotificationInfo info = items.get(showHeader ? position - 1 : position);

            itemViewHolder.title.setSingleLine(true);

            ImageView imageView = itemViewHolder.icon;
            com.bumptech.glide.Glide.with(imageView.getContext()).load(info).into(imageView);

            String category = info.category;
            itemViewHolder.title.setText(category);

            // An empty label hides the description view entirely rather than leaving a blank line.
            if (TextUtils.isEmpty(info.label)) {
                itemViewHolder.description.setText(null);
                itemViewHolder.description.setVisibility(View.GONE);
            } else {
                itemViewHolder.description.setText(info.label);
                itemViewHolder.description.setVisibility(View.VISIBLE);
            }

            String timeStr = DateTimeUtils.formatTimeAgo(info.timestamp, activity);
            itemViewHolder.time.setText(timeStr);
            // An item's bottom line is hidden only when the list holds a single row and is set
            // visible otherwise, because item views are recycled.
            if (getItemCount() <= 1) {
                itemViewHolder.bottomLine.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.bottomLine.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates the header layout; any other type inflates the item row.
        if (viewType == 1) {
            View headerView = MiscHelper.inflateView(parent, R.layout.list_item_notification_cleaner_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View itemView = MiscHelper.inflateView(parent, R.layout.list_item_notification_cleaner, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;
        public final TextView time;

        public final View bottomLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.iv_app_icon);
            title = itemView.findViewById(R.id.tv_title);
            description = itemView.findViewById(R.id.tv_desc);
            time = itemView.findViewById(R.id.tv_time);
            bottomLine = itemView.findViewById(R.id.v_bot_line);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is -1 when the row is unbound, and it is checked against the count
            // before the header offset is taken off; e.g. with the header shown, position 2 opens
            // items[1].
            int position = getBindingAdapterPosition();
            if (listener == null) {
                return;
            }
            if (position >= 0 && position < getItemCount()) {
                if (showHeader) {
                    position--;
                }
                if (position >= 0) {
                    JunkNotificationInfo info = items.get(position);
                    listener.onNotificationItemDetailClicked(info);
                }
            }
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View bottomLine;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bottomLine = itemView.findViewById(R.id.v_bot_line);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }

            // Placeholder entry describing that notification cleaning was enabled
            JunkNotificationInfo info = new JunkNotificationInfo(activity.getPackageName());
            // A type of -1 and the current time set this entry apart from the rows in items; its
            // title is the success string resource.
            info.type = -1;
            info.timestamp = System.currentTimeMillis();
            info.category = activity.getString(R.string.desc_title_open_noti_clean_success);
            listener.onNotificationItemDetailClicked(info);
        }
    }

}
