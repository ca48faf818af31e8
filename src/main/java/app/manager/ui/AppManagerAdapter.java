/*
 * Backs the installed-apps list. setApps loads the full list and a display copy, the embedded
 * Filter narrows that copy by a name or label query, and each bind fills one row's name, install
 * date, size and last-used text. Selection lives in the activity's selectedPackages set, reached
 * through the SelectionCallback; both the checkbox state and isSelectable read or change that set.
 * Partial rebinds with Integer payloads refresh only the size or only the last-used text. While
 * binding, the adapter records which package sits at which position in two maps kept in step with
 * each other.
 */
package app.manager.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.foreground.StringUtils;
import app.list2.SelectableAdapter;
import app.packages.storage.CacheSizeStore;
import app.packages.storage.DataSizeStore;
import app.ui.widget.DateTimeUtils;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import io.bidmachine.v0_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity.AppInfoSheetFragment;
import ora.lib.appmanager.ui.activity.AppManagerActivity.SelectionHandler;
import ora.lib.common.ui.view.ImageCheckBox;

import phone.clean.master.battery.antivirus.ora.R;

import appinfo.InstalledApp;

import ui.layout.MiscHelper;

import ui.appmanager.AppListFragment;

public final class AppManagerAdapter extends SelectableAdapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.EmptyStateChecker, Filterable {

    public final FragmentActivity context;
    public final SelectionCallback selectionCallback;

    /**
     * Full unfiltered list; the filter searches this list, never displayItems.
     */
    public List<InstalledApp> allItems;
    /**
     * Rows currently shown, in adapter-position order; every position-based method indexes into
     * this list, and both setApps and the filter replace it.
     */
    public List<InstalledApp> displayItems;

    /**
     * Starts true; isEmpty reports an empty state only after this has been set false.
     */
    public boolean loaded = true;
    /**
     * Chooses which column onCreateViewHolder makes fully opaque; fixed at construction.
     */
    public final int viewMode;
    /**
     * When false, the size and last-used texts show the need-permission string instead of the
     * stored values.
     */
    public boolean usageStatsGranted = true;

    /**
     * Cached cut-off timestamp for the pre-installed label; zero means not computed yet, and it is
     * filled on the first bind.
     */
    public long minDate = 0;

    public ItemClickListener itemClickListener;

    /**
     * positionToPackage and packageToPosition are inverse maps filled in onBindViewHolder;
     * rebinding a position drops the previous package's reverse entry first, so the two maps stay
     * consistent.
     */
    public final SparseArray<String> positionToPackage;
    public final HashMap packageToPosition;

    public AppManagerAdapter(FragmentActivity context, SelectionCallback callback, int viewMode) {
        this.context = context;
        this.selectionCallback = callback;
        this.viewMode = viewMode;

        allItems = new ArrayList<>();
        displayItems = new ArrayList<>();

        // Stable ids come from getItemId, which hashes the package name, so RecyclerView can match
        // rows across notifyDataSetChanged.
        setHasStableIds(true);
        positionToPackage = new SparseArray<>();
        packageToPosition = new HashMap<>();
    }

    /**
     * Returns false for an empty list or a negative position. Otherwise it toggles the row's
     * package name in the activity's selection set, removing it if present and adding it if
     * absent, and returns true. The callback must be a SelectionHandler or the cast fails.
     */
    @Override
    public final boolean isSelectable(int position) {
        if (displayItems == null || displayItems.isEmpty()) {
            return false;
        }
        if (position < 0) {
            return false;
        }
        InstalledApp appInfo = displayItems.get(position);
        String pkgName = appInfo.packageName;
        SelectionHandler handler = (SelectionHandler) selectionCallback;
        boolean selected = handler.activity.selectedPackages.contains(pkgName);
        String pkgName2 = appInfo.packageName;
        if (selected) {
            handler.activity.selectedPackages.remove(pkgName2);
        } else {
            handler.activity.selectedPackages.add(pkgName2);
        }
        return true;
    }

    public final void setApps(List<InstalledApp> apps) {
        if (apps == null) {
            allItems = new ArrayList<>();
        } else {
            allItems = apps;
        }
        // The display list is a separate copy, so filtering can replace it without touching
        // allItems. The position maps are cleared because their old positions no longer refer to
        // these rows.
        displayItems = new ArrayList<>(allItems);

        positionToPackage.clear();
        packageToPosition.clear();
    }

    @Override
    public final android.widget.Filter getFilter() {
        return filter;
    }

    @Override
    public final int getItemCount() {
        if (displayItems == null) {
            return 0;
        }
        return displayItems.size();
    }

    @Override
    public final long getItemId(int pos) {
        // Ids are the package name's hashCode, widened to long.
        return displayItems.get(pos).packageName.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        // Example: loaded true with zero rows gives false, so the empty view stays hidden; loaded
        // false with zero rows gives true.
        return !loaded && getItemCount() <= 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder v2, int pos) {
        InstalledApp app = displayItems.get(pos);

        AppViewHolder holder = (AppViewHolder) v2;
        holder.nameView.setText(app.appName);

        long appInstalledTime = app.installTime;
        // apps installed before 2000 are shown as pre-installed
        if (minDate <= 0) {
            // The cut-off is midnight on 1 January 2000 in the default time zone. It is parsed
            // once and kept in minDate, so later binds skip the parsing.
            SimpleDateFormat sp = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date date = null;
            try {
                date = sp.parse("01-01-2000");
            } catch (ParseException ignored) {
            }
            minDate = date.getTime();
        }

        TextView installTimeView = holder.installDateView;
        FragmentActivity context = this.context;
        // An install time strictly later than the cut-off gets a relative date; one equal to or
        // earlier than it, including zero, falls to the pre-installed text.
        if (appInstalledTime > minDate) {
            installTimeView.setText(context.getString(R.string.text_installed_time, DateTimeUtils.formatRelativeDate(app.installTime, context)));
        } else {
            installTimeView.setText(context.getString(R.string.text_installed_time, context.getString(R.string.pre_installed)));
        }

        // The checkbox mirrors membership in the activity's selection set, so a recycled holder is
        // reset for its new row on every bind.
        boolean contains = ((SelectionHandler) selectionCallback).activity.selectedPackages.contains(app.packageName);
        ImageCheckBox checkBox = holder.checkBox;
        checkBox.setChecked(contains);

        String pkgName = app.packageName;

        if (usageStatsGranted) {
            long size = DataSizeStore.getInstance().getSize(pkgName);
            TextView sizeView = holder.sizeView;
            // -2 means the value is not available
            if (size != -2) {
                // Any value other than -2 is formatted as a size.
                sizeView.setText(context.getString(R.string.text_size_used, StringUtils.formatSize(1, size)));
            } else {
                sizeView.setText(context.getString(R.string.text_size_used, context.getString(R.string.need_permission)));
            }

            TextView lastUsedTimeView = holder.lastUsedView;
            long lastUsedTs = CacheSizeStore.getInstance().getSize(pkgName);
            // -2: unknown, -1: not used in the last 30 days
            if (lastUsedTs == -2) {
                lastUsedTimeView.setText(context.getString(R.string.text_last_used_time, "--:--:--"));
            } else if (lastUsedTs == -1) {
                lastUsedTimeView.setText(context.getString(R.string.text_last_used_time, context.getString(R.string.text_30_days_unused)));
            } else {
                lastUsedTimeView.setText(context.getString(R.string.text_last_used_time, DateTimeUtils.formatRelativeDate(lastUsedTs, context)));
            }
        } else {
            // Without usage access, both fields show the need-permission text whatever the stores
            // hold.
            TextView sizeView = holder.sizeView;
            TextView lastUsedTimeView = holder.lastUsedView;
            sizeView.setText(context.getString(R.string.text_size_used, context.getString(R.string.need_permission)));
            lastUsedTimeView.setText(context.getString(R.string.text_last_used_time, context.getString(R.string.need_permission)));
        }

        ImageView iconView = holder.iconView;
        // Glide is given the InstalledApp model itself rather than a URL or drawable.
        Glide.with(iconView.getContext()).load(app).into(iconView);

        SparseArray<String> posArray = positionToPackage;

        // If another package was recorded at this position, its reverse entry is removed before
        // the new pair is stored. Example: position 3 held com.a and now binds com.b, so com.a
        // leaves packageToPosition and both maps then pair 3 with com.b.
        String s = posArray.get(pos);
        HashMap map = packageToPosition;
        if (s != null) {
            map.remove(posArray.get(pos));
        }
        posArray.remove(pos);
        posArray.put(pos, pkgName);
        map.put(pkgName, pos);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, int position, List<Object> payloads) {
        // No payload means a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder2, position);
            return;
        }
        // Integer payloads are OR-ed into one bit set, and payloads of other types are ignored;
        // example: payloads 2 and 1 give flags 3.
        int flags = 0;
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                flags |= (Integer) payload;
            }
        }
        FragmentActivity context = this.context;
        // Bit 1 refreshes only the size text. Because this is an else-if chain, flags 3 updates
        // the size and skips the last-used text.
        if ((flags & 1) != 0) {
            InstalledApp app = displayItems.get(position);
            AppViewHolder holder = (AppViewHolder) holder2;
            long size = DataSizeStore.getInstance().getSize(app.packageName);
            TextView sizeView = holder.sizeView;
            if (size != -2) {
                sizeView.setText(context.getString(R.string.text_size_used, StringUtils.formatSize(1, size)));
            } else {
                sizeView.setText(context.getString(R.string.text_size_used, context.getString(R.string.need_permission)));
            }
        } else if ((flags & 2) != 0) {
            // Bit 2 without bit 1 refreshes only the last-used text, using the same sentinels as
            // the full bind.
            InstalledApp app = displayItems.get(position);
            AppViewHolder holder = (AppViewHolder) holder2;

            long lastUsedTs = CacheSizeStore.getInstance().getSize(app.packageName);
            TextView lastUsedTimeView = holder.lastUsedView;
            if (lastUsedTs == -2) {

                lastUsedTimeView.setText(context.getString(R.string.text_last_used_time, "--:--:--"));
            } else if (lastUsedTs == -1) {

                lastUsedTimeView.setText(context.getString(R.string.text_last_used_time, context.getString(R.string.text_30_days_unused)));
            } else {

                lastUsedTimeView.setText(context.getString(R.string.text_last_used_time, DateTimeUtils.formatRelativeDate(lastUsedTs, context)));
            }
        } else {
            // Payloads carrying neither bit, such as only non-Integer objects, fall back to a full
            // bind.
            onBindViewHolder(holder2, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second argument is not used; every row inflates the same layout.
        AppViewHolder holder = new AppViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_app_manager_app, viewGroup, false));

        // highlight the column matching the current sort mode
        int mode = this.viewMode;
        // Mode 1 brightens the install date, 3 the last-used time and 2 the size; any other mode
        // leaves all three at the layout's own alpha.
        if (mode == 1) {
            holder.installDateView.setAlpha(1.0f);
        } else if (mode == 3) {
            holder.lastUsedView.setAlpha(1.0f);
        } else if (mode == 2) {
            holder.sizeView.setAlpha(1.0f);
        }

        return holder;
    }

    public interface SelectionCallback {
    }

    public interface ItemClickListener {
    }

    /**
     * Holds one row's views and handles clicks on both the whole row and the checkbox through the
     * same onClick.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView iconView;
        public final TextView nameView;
        public final ImageCheckBox checkBox;
        public final TextView installDateView;
        public final TextView lastUsedView;
        public final TextView sizeView;

        public AppViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_app_icon);
            nameView = (TextView) view.findViewById(R.id.tv_app_name);
            checkBox = (ImageCheckBox) view.findViewById(R.id.cb_app_select);
            installDateView = (TextView) view.findViewById(R.id.tv_app_install_date);
            lastUsedView = (TextView) view.findViewById(R.id.tv_last_used_time);
            sizeView = (TextView) view.findViewById(R.id.tv_app_size);
            view.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            if (view == checkBox) {
                // A checkbox tap goes to the base class's selection handling with the current
                // binding position, which can be RecyclerView.NO_POSITION (-1) during layout
                // changes.
                AppManagerAdapter.this.notifySelectionChanged(getBindingAdapterPosition());
            } else {
                int adapterPosition = getBindingAdapterPosition();
                ItemClickListener itemClickListener = AppManagerAdapter.this.itemClickListener;
                if (itemClickListener != null) {
                    // The range check guards against NO_POSITION and against a list shrunk by
                    // filtering since the row was bound.
                    if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                        InstalledApp app = AppManagerAdapter.this.displayItems.get(adapterPosition);
                        // The listener is cast to v0_2 and its field to AppListFragment; a
                        // listener of another type fails the cast.
                        AppListFragment fragment = (AppListFragment) ((v0_2) itemClickListener).b;
                        AppListFragment.LOG.debug("==> onItemClicked, packageName: " + app.packageName);
                        FragmentActivity activity = fragment.getActivity();
                        // The detail sheet opens only when the fragment's host is an
                        // AppManagerActivity; otherwise the click is only logged.
                        if (activity instanceof AppManagerActivity) {
                            AppManagerActivity appManagerActivity = (AppManagerActivity) activity;
                            AppInfoSheetFragment fragment2 = new AppInfoSheetFragment();
                            // The bundle passes the package name, install time, version, display
                            // name and installer under these string keys.
                            Bundle bundle = new Bundle();
                            bundle.putString("APP_PKG_NAME", app.packageName);
                            bundle.putLong("APP_DATE", app.installTime);
                            bundle.putString("APP_VERSION", app.versionName);
                            bundle.putString("APP_NAME", app.appName);
                            bundle.putString("INSTALLER_APP", app.installer);
                            fragment2.setArguments(bundle);
                            fragment2.showDialog(appManagerActivity, "AppInfoDialogFragment");
                        }
                    }
                }
            }
        }
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, so allItems is read off the main thread while displayItems is swapped on it.
     */
    public final Filter filter = new Filter() {

        @Override
        public final void publishResults(CharSequence charSequence, android.widget.Filter.FilterResults filterResults) {
            int i = filterResults.count;
            AppManagerAdapter adapter = AppManagerAdapter.this;
            // A count of zero or less installs a fresh empty list. Otherwise the result list
            // becomes displayItems directly, without copying.
            if (i <= 0) {
                adapter.displayItems = new ArrayList<>();
            } else {
                adapter.displayItems = (ArrayList) filterResults.values;
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public final android.widget.Filter.FilterResults performFiltering(CharSequence charSequence) {
            android.widget.Filter.FilterResults filterResults = new android.widget.Filter.FilterResults();
            List<InstalledApp> list = allItems;
            // An empty or null query returns allItems itself, so after publishing, the display
            // list is the same list object as allItems.
            if (TextUtils.isEmpty(charSequence)) {
                filterResults.values = list;
                if (list != null) {
                    filterResults.count = list.size();
                } else {
                    filterResults.count = 0;
                }
            } else {
                // The query is lowercased with the default locale and matched as a substring;
                // example: "Cam" becomes "cam" and matches an app named "Camera".
                String lowerCaseCharSequence = charSequence.toString().toLowerCase();
                ArrayList arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    InstalledApp appInfo = (InstalledApp) it.next();
                    String appName = appInfo.appName;
                    // An app is kept only if both appName and label are non-null and either one
                    // contains the query, so an app with a null label is dropped even when its
                    // name matches.
                    if (appName != null) {
                        String label = appInfo.label;
                        if (label != null && (appName.toLowerCase().contains(lowerCaseCharSequence) || label.toLowerCase().contains(lowerCaseCharSequence))) {
                            arrayList.add(appInfo);
                        }
                    }
                }
                filterResults.values = arrayList;
                filterResults.count = arrayList.size();
            }
            return filterResults;
        }
    };
}
