/*
 * Shows a flat, searchable list of apps with their icons and sensitive-permission counts. allItems
 * holds the full list and items holds the rows on screen. The filter matches names
 * case-insensitively, publishes the matches into items, refreshes the list and toggles an empty
 * view through the listener. Rows are bound from AppIdentity and get stable IDs from package
 * names.
 */
package app.permission.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionClickListener;
import app.permission.AppIdentity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import phone.clean.master.battery.antivirus.ora.R;

import ui.layout.MiscHelper;
import ui.permission.AppListListener;

public final class PermissionManagerAdapter extends RecyclerView.Adapter implements Filterable {

    public final ArrayList<AppIdentity> allItems = new ArrayList<>();
    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so items only changes on the main thread.
     */
    public final Filter filter = new Filter() {
        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            ArrayList arrayList = new ArrayList();
            if (TextUtils.isEmpty(charSequence)) {
                // An empty or null query returns allItems itself rather than a copy, so items then
                // refers to the full list object.
                arrayList = allItems;
                filterResults.values = arrayList;
                filterResults.count = arrayList.size();
            } else {
                Iterator<AppIdentity> it = allItems.iterator();
                while (it.hasNext()) {
                    AppIdentity identity = it.next();
                    // Matching is a substring test on the lowercased name and query, e.g. query
                    // "cam" matches "Camera" and "Webcam".
                    if (identity.name.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        arrayList.add(identity);
                    }
                }
                filterResults.values = arrayList;
                filterResults.count = arrayList.size();
            }
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            if (filterResults.count <= 0) {
                // No matches install a fresh empty list rather than the results object.
                items = new ArrayList<>();
            } else {
                items = (ArrayList) filterResults.values;
            }
            notifyDataSetChanged();
            if (listener != null) {
                // When a listener is set, it is cast to AppListListener and its owner's empty view
                // is shown only while no rows remain.
                boolean empty = items.isEmpty();
                ((AppListListener) listener).owner.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        }
    };
    public List<AppIdentity> items = new ArrayList<>();
    @Nullable
    public Listener listener;

    public PermissionManagerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        // IDs are package-name hashes, so a row keeps its ID when filtering moves it.
        return items.get(i).packageName.hashCode();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        AppIdentity appIdentity = items.get(i);
        itemViewHolder.titleView.setText(appIdentity.name);
        ImageView imageView = itemViewHolder.iconView;
        Glide.with(imageView.getContext()).load(appIdentity).into(imageView);
        // The comment line shows only for apps with a nonzero failureCount and is hidden otherwise
        // so recycled rows clear it.
        if (appIdentity.failureCount != 0) {
            itemViewHolder.commentView.setVisibility(View.VISIBLE);
            TextView textView = itemViewHolder.commentView;
            textView.setText(textView.getResources().getQuantityString(R.plurals.comment_sensitive_permission_count, items.get(i).attemptCount, new Object[]{
                    items.get(i).attemptCount}));
        } else {
            itemViewHolder.commentView.setVisibility(View.GONE);
        }
        // Each bind installs a fresh click listener tying this adapter to the row's app.
        itemViewHolder.itemView.setOnClickListener(new ActionClickListener(2, this, appIdentity));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_permission_manager, viewGroup, false));
    }

    public interface Listener {
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView commentView;
        public final ImageView iconView;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            commentView = view.findViewById(R.id.tv_comment);
            iconView = view.findViewById(R.id.iv_icon);
        }
    }
}
