/*
 * Adapts per-app traffic records to a RecyclerView. allItems holds every record, and filterItems
 * copies the records matching a filter type into shownItems, sorts them, toggles the host
 * activity's empty view and refreshes the list. Binding reads the current filterType to choose
 * which byte count and percentage a row shows, fills the usage bar, and decides whether the stop
 * button is enabled. filterItems needs allItems to be set first. Until filterItems has built
 * shownItems, the list reports zero items.
 */
package ui.traffic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Logger2;
import app.foreground.SystemUtils;
import app.junk.model.PackageItem;
import app.ui.click2.ButtonClickListener;
import app.ui.widget.DateTimeUtils;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import imageload.CacheBytesComparator;
import imageload.ImageRequests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.networktraffic.ui.view.NetworkTrafficUsageBarView;

import ordering.TotalBytesComparator;

import phone.clean.master.battery.antivirus.ora.R;

import sorting.DataBytesComparator;

import viewutils.ViewInflater;

public final class NetworkTrafficAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.EmptyStateChecker {
    public static final Logger2 LOG = Logger2.create(NetworkTrafficAppAdapter.class);

    public final FragmentActivity activity;
    /**
     * Must be non-null before filterItems runs, because filterItems iterates it.
     */
    public List<PackageItem> allItems;
    /**
     * Null until filterItems first builds it; later calls clear and reuse the same list.
     */
    public ArrayList<PackageItem> shownItems;
    /**
     * Starts at 2, so a first call filterItems(2, false) returns at once and leaves shownItems
     * null; pass force as true to build the list anyway.
     */
    public int filterType;

    public NetworkTrafficAppAdapter(final FragmentActivity mainActivity) {
        super();
        this.activity = mainActivity;
        this.filterType = 2;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterItems(int type, boolean force) {
        // Reapplying the current type is skipped unless forced, for example after allItems has
        // been replaced.
        if (type == this.filterType && !force) {
            return;
        }

        this.filterType = type;

        if (this.shownItems == null) {
            this.shownItems = new ArrayList<>();
        } else {
            this.shownItems.clear();
        }

        // Type 0 keeps items with cacheBytes > 0, type 1 those with dataBytes > 0, and type 2
        // those with codeBytes > 0. Any other type leaves shownItems empty.
        for (PackageItem packageItem : this.allItems) {
            switch (this.filterType) {
                case 0:
                    if (packageItem.cacheBytes > 0) {
                        this.shownItems.add(packageItem);
                    }
                    break;
                case 1:
                    if (packageItem.dataBytes > 0) {
                        this.shownItems.add(packageItem);
                    }
                    break;
                case 2:
                    if (packageItem.codeBytes > 0) {
                        this.shownItems.add(packageItem);
                    }
                    break;
            }
        }

        // Each filter type sorts with its own comparator; with any other type the list is already
        // empty, so no sort is needed.
        switch (this.filterType) {
            case 0:
                Collections.sort(shownItems, new CacheBytesComparator(8));
                break;
            case 1:
                Collections.sort(shownItems, new DataBytesComparator(16));
                break;
            case 2:
                Collections.sort(shownItems, new TotalBytesComparator(9));
                break;
        }

        LOG.debug("data prepared for exhibition");
        // The cast requires the listener to be a NetworkTrafficMainActivity; any other
        // implementation throws ClassCastException here.
        if (this.listener != null) {
            ((NetworkTrafficMainActivity)this.listener).emptyView.setVisibility(this.shownItems.isEmpty() ? View.VISIBLE : View.GONE);
        }

        this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return (this.shownItems == null) ? 0 : this.shownItems.size();
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LOG.debug("==> onBindViewHolder, position " + position);
        PackageItem packageItem = this.shownItems.get(position);

        AppViewHolder appViewHolder = (AppViewHolder) holder;
        List<String> packageNames = packageItem.packageNames;
        int uid = packageItem.uid;
        // Rows missing a package name or an app name return unbound, so a recycled holder keeps
        // the previous row's icon, text and button.
        if (packageNames == null || packageNames.isEmpty()) {
            LOG.error("no available package name for uid: " + uid, null);
            return;
        }

        List<String> appNames = packageItem.appNames;
        if (appNames == null || appNames.isEmpty()) {
            LOG.error("no available app name for uid: " + uid, null);
            return;
        }

        // The PackageItem itself is the image model, so the loader resolves the icon from it.
        ImageRequests
                .with(this.activity)
                .load(packageItem)
                .applyDefaults()
                .placeholder(R.drawable.ic_vector_default_placeholder)
                .into(appViewHolder.icon);

        appViewHolder.nameView.setText(packageItem.appNames.get(0));

        long bytes = 0L;
        int percentage = 0;
        // Example: with filter 2, cacheBytes 300 and dataBytes 200, the row shows 500 bytes
        // formatted together with totalPercent. An unknown filter leaves 0 bytes and 0 percent.
        switch (this.filterType) {
            case 0:
                bytes = packageItem.cacheBytes;
                percentage = packageItem.cachePercent;
                break;
            case 1:
                bytes = packageItem.dataBytes;
                percentage = packageItem.dataPercent;
                break;
            case 2:
                bytes = packageItem.cacheBytes + packageItem.dataBytes;
                percentage = packageItem.totalPercent;
        }

        appViewHolder.bytesView.setText(DateTimeUtils.formatFileSize(1, bytes));

        int mode = this.filterType;
        long dataBytes = packageItem.dataBytes;
        long cacheBytes = packageItem.cacheBytes;
        NetworkTrafficUsageBarView usageBarView = appViewHolder.usageBar;
        // The bar always receives both measures, Wi-Fi (cache) and mobile (data); mode
        // picks what it draws.
        usageBarView.percentage0 = percentage;
        usageBarView.mode = mode;
        usageBarView.wifiTraffic = cacheBytes;
        usageBarView.mobileTraffic = dataBytes;
        usageBarView.invalidate();

        // The button ends up enabled only when the app is not stopped and has been judged
        // stoppable.
        boolean enabled = false;
        boolean stopped = false;
        try {
            // 0x200000 is ApplicationInfo.FLAG_STOPPED: the app is already stopped
            stopped = (this.activity.getPackageManager().getApplicationInfo(packageItem.getPackageName(), 0).flags & 0x200000) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: treat as not stopped
        }
        if (!stopped) {
            Context context = this.activity.getApplicationContext();
            // Stoppability is computed once per item and cached, so later binds of the same item
            // skip these checks.
            if (!packageItem.stoppableChecked) {
                String packageName = packageItem.getPackageName();
                List<String> names = packageItem.packageNames;
                // An item is stoppable only when its package list is non-null and lacks
                // com.android.vending, its package name does not contain google in any letter
                // case, and it is not a system app.
                packageItem.stoppable = names != null && !names.contains("com.android.vending")
                        && !packageName.toLowerCase().contains("google")
                        && !SystemUtils.isSystemApp(context, packageName);
                packageItem.stoppableChecked = true;
            }
            if (packageItem.stoppable) {
                enabled = true;
            }
        }
        View stopButtonView = appViewHolder.stopButton;
        stopButtonView.setEnabled(enabled);
        // A new listener is set on each bind, capturing the current packageItem, so a recycled
        // holder's button acts on the row now shown.
        stopButtonView.setOnClickListener(new ButtonClickListener(1, this, packageItem));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(ViewInflater.inflate(parent, R.layout.list_item_network_traffic_app, parent, false));
    }

    // region AppViewHolder
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final Button stopButton;
        public final TextView nameView;
        public final NetworkTrafficUsageBarView usageBar;
        public final TextView bytesView;

        /**
         * Each row view is looked up once when the holder is created, so binding does no view
         * lookups.
         */
        public AppViewHolder(View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.iv_icon);
            this.stopButton = itemView.findViewById(R.id.btn_stop);
            this.nameView = itemView.findViewById(R.id.tv_app_name);
            this.usageBar = itemView.findViewById(R.id.v_usage_bar);
            this.bytesView = itemView.findViewById(R.id.tv_used_bytes);
        }
    }
    // endregion

    public ActivityCallback listener;

    /**
     * Has no methods. filterItems casts the listener to NetworkTrafficMainActivity to reach its
     * empty view.
     */
    public interface ActivityCallback {
    }
}
