/*
 * Lists the apps on the antivirus ignore list in a RecyclerView and lets the user search them by
 * label. allApps holds the source list and filteredApps holds the rows shown. Rows come only from
 * filteredApps, which stays null (zero rows) until the filter publishes or a caller assigns it.
 * The Filter reads allApps on a background thread and publishes its matches into filteredApps.
 * Labels and sort keys are loaded lazily into each IgnoreListItem, by filtering or binding,
 * whichever reaches the item first. Tapping a row's button sends the item to the ignore list
 * presenter for removal.
 */
package app.antivirus.threatlist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.layout.MiscHelper;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import io.bidmachine.ActivityBoundListener;

import java.util.ArrayList;
import java.util.List;

import sorting.SortKeyUtils;

import app.foreground.SystemUtils;

import model.IgnoreListItem;

import app.antivirus.ui.AntivirusIgnoreListPresenter;

import presenter.BrowserTabHost;

import ora.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class AddAppAdapter extends RecyclerView.Adapter
        implements ThinkRecyclerView.EmptyStateChecker, Filterable {
    /**
     * Final and set to false by the only constructor, so every bound button reads remove.
     */
    public final boolean addMode;
    public final Activity activity;
    public List<IgnoreListItem> allApps;
    public List<IgnoreListItem> filteredApps;
    /**
     * Clicks are ignored while this is null; when set, AppViewHolder.onClick casts it to
     * ActivityBoundListener, so another implementation throws ClassCastException.
     */
    public OnAppClickListener listener;
    public final Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence inputText) {
            FilterResults results = new FilterResults();
            List<IgnoreListItem> appList = AddAppAdapter.this.allApps;
            // No source apps gives null values and count 0, which publishResults turns into an
            // empty list.
            if (appList == null || appList.isEmpty()) {
                results.values = null;
                results.count = 0;
                return results;
            }
            if (TextUtils.isEmpty(inputText)) {
                results.values = allApps;
                results.count = allApps.size();
            } else {
                List<IgnoreListItem> filtered = new ArrayList<>();
                for (IgnoreListItem appInfo : allApps) {
                    // Load the label lazily and derive the sort key from it
                    if (appInfo.label == null && !TextUtils.isEmpty(appInfo.label = SystemUtils.getAppLabel(activity, appInfo.packageName))) {
                        appInfo.sortKey = SortKeyUtils.toSortKey(appInfo.label);
                    }
                    // An item whose label could not be loaded never matches a non-empty query.
                    if (!TextUtils.isEmpty(appInfo.label) && appInfo.label.toLowerCase().contains(inputText.toString().toLowerCase())) {
                        filtered.add(appInfo);
                    }
                }
                results.values = filtered;
                results.count = filtered.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence inputText, FilterResults results) {
            List<IgnoreListItem> temp;
            // Zero matches yield a fresh empty list, so filteredApps is never null after a
            // publish.
            if (results.count <= 0) {
                temp = new ArrayList<>();
            } else {
                //noinspection unchecked
                temp = (List<IgnoreListItem>) results.values;
            }
            filteredApps = temp;
            // A full refresh is used because any number of rows may change; stable ids let
            // RecyclerView keep surviving rows.
            notifyDataSetChanged();
        }
    };

    public AddAppAdapter(Activity activity) {
        this.activity = activity;
        this.addMode = false;
        // Required for RecyclerView to use getItemId's package-name hash as the row identity.
        setHasStableIds(true);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        return filteredApps == null ? 0 : filteredApps.size();
    }

    @Override
    public long getItemId(int position) {
        // The id depends only on the package name, so an app keeps its id across filter results.
        IgnoreListItem app = filteredApps.get(position);
        return app.packageName.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return filteredApps == null || filteredApps.isEmpty();
    }

    /** Drops the app from the shown list and from the source list the filter reads. */
    public final void deleteItem(IgnoreListItem app) {
        if (filteredApps != null) {
            filteredApps.remove(app);
        }
        // After an empty-query filter both fields point to the same list; the identity check
        // avoids a second remove on it.
        if (allApps != null && allApps != filteredApps) {
            allApps.remove(app);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = MiscHelper.inflateView(parent, R.layout.list_item_add_app, parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppViewHolder vh = (AppViewHolder) holder;

        IgnoreListItem app = filteredApps.get(position);
        // Uninstalled apps get the placeholder icon and their package name as text, because no
        // label can be read for them.
        boolean install = SystemUtils.isAppInstalled(vh.itemView.getContext(), app.packageName);

        if (install) {
            Glide.with(activity).load(app).into(vh.appIcon);
            // A non-null label, even an empty one, is not looked up again; a null result leaves it
            // null, so the next bind retries.
            if (app.label == null && !TextUtils.isEmpty(app.label = SystemUtils.getAppLabel(activity, app.packageName))) {
                app.sortKey = SortKeyUtils.toSortKey(app.label);
            }
            vh.labelView.setText(app.label);
        } else {
            Glide.with(activity).load(R.drawable.ic_vector_default_placeholder).into(vh.appIcon);
            vh.labelView.setText(app.packageName);
        }

        if (addMode) {
            vh.addButton.setText(R.string.add);
        } else {
            vh.addButton.setText(R.string.remove);
        }
    }

    public interface OnAppClickListener  {
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public final ImageView appIcon;
        public final TextView labelView;
        public final Button addButton;

        public AppViewHolder(View view) {
            super(view);

            appIcon = view.findViewById(R.id.iv_logo);
            labelView = view.findViewById(R.id.tv_label);
            addButton = view.findViewById(R.id.btn_add);

            addButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns -1 while the row is being laid out or removed; the range
            // check drops such clicks instead of indexing out of bounds.
            if (listener != null && position >= 0 && position < getItemCount()) {
                IgnoreListItem app = filteredApps.get(position);
                // The listener is bound to the ignore list activity, whose presenter handles the click
                BrowserTabHost host = (AntivirusIgnoreListMainActivity) ((ActivityBoundListener) listener).target;
                ((AntivirusIgnoreListPresenter) host.presenterHolder.getPresenter()).removeIgnoreItem(app);
            }
        }
    }
}
