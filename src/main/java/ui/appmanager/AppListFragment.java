/*
 * Shows one sorted, optionally filtered page of installed apps in a RecyclerView inside an
 * activity implementing AppListHost. onCreateView reads the sort settings from the arguments,
 * builds the AppManagerAdapter and, if the host already has its apps, feeds a copy through
 * applySortAndFilter, which sorts it, hands it to the adapter and hides the loading pane. While
 * attached, the fragment is registered on the default EventBus and rebinds single rows when cache
 * or data sizes change; onStart refreshes the usage-access banner.
 */
package ui.appmanager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.Logger2;
import app.callback.ViewTouchListener;
import app.list2.SelectableAdapter;
import app.listeners.ActionClickListener;
import app.manager.ui.AppManagerAdapter;
import app.packages.storage.CacheSizeStore;
import app.packages.storage.DataSizeStore;
import app.ui.util.DisplayHelper;

import appinfo.InstalledApp;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import host.AppListHost;

import io.bidmachine.media3.exoplayer.source.i_2;
import io.bidmachine.v0_2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import phone.clean.master.battery.antivirus.ora.R;

public class AppListFragment extends Fragment {
    public static final Logger2 LOG = Logger2.forClass(AppListFragment.class);

    /**
     * 0 sorts by name, 1 by install time, 2 by DataSizeStore size and 3 by CacheSizeStore value; any
     * other value leaves the list unsorted.
     */
    public int orderType = 0;
    /**
     * Read from the "is_sort_asc" argument; the default false puts every comparator in descending
     * order.
     */
    public boolean sortAscending = false;
    /**
     * Created in onCreateView only when the activity is an AppListHost, so it stays null
     * otherwise; refreshMode, applySortAndFilter and onDetach check for that.
     */
    public AppManagerAdapter adapter;
    /**
     * The host's own list; applySortAndFilter receives a copy, so its in-place sort leaves the
     * host's order untouched.
     */
    public List<InstalledApp> appItems;
    public View loadingView;
    /**
     * Applied through the adapter's filter only when it is neither null nor empty.
     */
    public String searchQuery = null;

    public View grantUsageView;
    /** The page's action view; the pager shows it while the host is in select mode. */
    public View actionView;
    public final ViewState viewState = new ViewState();

    public static final class ViewState {
        public boolean visible;
    }

    /** Redraws the rows after the host's select or batch mode changed. */
    public final void refreshMode() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * appListListener becomes adapter.itemClickListener and itemClickListener becomes
     * adapter.listener in onCreateView; both are built with this fragment as first argument.
     */
    public final v0_2 appListListener = new v0_2(this, 17);
    public final i_2 itemClickListener = new i_2(this, 6);

    /**
     * Orders by appName with String.compareTo, which is case-sensitive: "Zoom" vs "alarm" compares
     * 'Z' (90) with 'a' (97), so "Zoom" comes first ascending and last descending.
     */
    public static final class NameComparator implements Comparator {

        public final boolean ascending;

        public NameComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public final int compare(Object o1, Object o2) {
            InstalledApp item1 = (InstalledApp) o1;
            InstalledApp item2 = (InstalledApp) o2;
            int cmp = item1.appName.compareTo(item2.appName);
            if (!ascending) {
                return -cmp;
            } else {
                return cmp;
            }
        }
    }

    /**
     * Orders by installTime. Unequal times give 1 or -1 before the sign flip, so 100 vs 200 gives
     * -1 ascending and 1 descending; equal times fall back to ascending appName order, which the
     * direction does not reverse.
     */
    public static final class SizeComparator implements Comparator {

        public final boolean ascending;

        public SizeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public final int compare(Object o1, Object o2) {
            InstalledApp item1 = (InstalledApp) o1;
            InstalledApp item2 = (InstalledApp) o2;

            long size1 = item1.installTime;
            long size2 = item2.installTime;

            int retCmp;
            if (size1 == size2) {
                retCmp = item1.appName.compareTo(item2.appName);
            } else {
                retCmp = size1 > size2 ? 1 : -1;
                if (!ascending) {
                    retCmp = -retCmp;
                }
            }

            return retCmp;
        }
    }

    /**
     * Orders by DataSizeStore.getSize for each package, looked up again on every comparison; equal
     * sizes sort by appName ascending whatever the direction.
     */
    public static final class StorageSizeComparator implements Comparator {

        public final boolean ascending;

        public StorageSizeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public final int compare(Object o1, Object o2) {
            InstalledApp item1 = (InstalledApp) o1;
            InstalledApp item2 = (InstalledApp) o2;

            long size1 = DataSizeStore.getInstance().getSize(item1.packageName);
            long size2 = DataSizeStore.getInstance().getSize(item2.packageName);

            int retCmp;
            if (size1 == size2) {
                retCmp = item1.appName.compareTo(item2.appName);
            } else {
                retCmp = size1 > size2 ? 1 : -1;
                if (!ascending) {
                    retCmp = -retCmp;
                }
            }

            return retCmp;
        }
    }

    /**
     * Orders by the CacheSizeStore value of each package, fetched on every comparison; ties fall
     * back to ascending appName order as in the other size comparators.
     */
    public static final class LastUsedTimeComparator implements Comparator {

        public final boolean ascending;

        public LastUsedTimeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public final int compare(Object o1, Object o2) {
            InstalledApp item1 = (InstalledApp) o1;
            InstalledApp item2 = (InstalledApp) o2;

            long size1 = CacheSizeStore.getInstance().getSize(item1.packageName);
            long size2 = CacheSizeStore.getInstance().getSize(item2.packageName);

            int retCmp;
            if (size1 == size2) {
                retCmp = item1.appName.compareTo(item2.appName);
            } else {
                retCmp = size1 > size2 ? 1 : -1;
                if (!ascending) {
                    retCmp = -retCmp;
                }
            }

            return retCmp;
        }
    }

    /**
     * Sorts the given list in place, which is why onCreateView passes a copy. A null list becomes
     * an empty ArrayList and is still delivered. The list is then installed in the adapter and
     * filtered by searchQuery when set; the loading pane is hidden whether or not an adapter
     * exists.
     */
    public final void applySortAndFilter(List<InstalledApp> appItems) {
        if (appItems != null) {
            if (orderType == 0) {
                appItems.sort(new NameComparator(sortAscending));
            } else if (orderType == 1) {
                appItems.sort(new SizeComparator(sortAscending));
            } else if (orderType == 2) {
                appItems.sort(new StorageSizeComparator(sortAscending));
            } else if (orderType == 3) {
                appItems.sort(new LastUsedTimeComparator(sortAscending));
            }
        } else {
            appItems = new ArrayList<>();
        }

        AppManagerAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setApps(appItems);
            if (!TextUtils.isEmpty(searchQuery)) {
                adapter.filter.filter(searchQuery);
            }
            // loaded, set true when the adapter is built, is cleared once a list has been
            // delivered.
            adapter.loaded = false;
            adapter.notifyDataSetChanged();
        }

        // hide loading pane
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the host whether usage access still has to be requested. Only orderType 2 and 3, the
     * size-based orders, show or hide the grant banner; for 0 and 1 it keeps its current
     * visibility. adapter and grantUsageView are used unchecked; the call from onStart follows
     * onCreateView, which creates both whenever the activity is an AppListHost.
     */
    public final void updateGrantUsageView() {
        if (getActivity() instanceof AppListHost) {
            boolean has = ((AppListHost) getActivity()).shouldRequestUsageAccess();
            // update visibility
            if (orderType == 2 || orderType == 3) {
                if (has) {
                    grantUsageView.setVisibility(View.VISIBLE);
                } else {
                    grantUsageView.setVisibility(View.GONE);
                }
            }
            // usageStatsGranted is the inverse of the request flag, and the full redraw lets every
            // row pick it up.
            adapter.usageStatsGranted = !has;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Registration here and unregistration in onDetach bound the time the two onEvent handlers
        // receive events; greenrobot EventBus rejects registering the same subscriber twice, so
        // the pair must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Missing keys fall back to the Bundle defaults 0 and false, which match the fields'
        // initial values.
        if (getArguments() != null) {
            orderType = getArguments().getInt("order_type");
            sortAscending = getArguments().getBoolean("is_sort_asc");
        }

        View view = inflater.inflate(R.layout.fragment_appmanager_app_list, container, false);

        if (getActivity() instanceof AppListHost) {
            ThinkRecyclerView rvAppList = view.findViewById(R.id.rv_apps_list);
            rvAppList.setHasFixedSize(true);

            rvAppList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            TextView tvEmptyView = view.findViewById(R.id.tv_empty_view);
            tvEmptyView.setText(R.string.text_no_apps);

            adapter = new AppManagerAdapter(getActivity(), ((AppListHost) getActivity()).getAdapterListener(), orderType);
            // Selection mode is enabled before the new listeners are installed, so
            // onSelectionChanged reaches only a listener the adapter already had.
            if (!adapter.selectionEnabled) {
                adapter.selectionEnabled = true;
                SelectableAdapter.SelectionListener selectionListener = adapter.listener;
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
            adapter.listener = itemClickListener;
            adapter.itemClickListener = appListListener;
            adapter.loaded = true;

            // attach empty view
            rvAppList.attachEmptyView(tvEmptyView, adapter);

            rvAppList.setAdapter(adapter);

            DisplayHelper.attachFastScroller(rvAppList, true, null);
        }

        // loading view
        loadingView = view.findViewById(R.id.ll_loading);
        loadingView.setVisibility(View.VISIBLE);

        grantUsageView = view.findViewById(R.id.v_grant_usage);
        grantUsageView.setVisibility(View.GONE);  // will be back if the permission is not there
        grantUsageView.setOnTouchListener(new ViewTouchListener(1));

        // grant permission button
        Button btnAllow = view.findViewById(R.id.btn_allow);
        btnAllow.setOnClickListener(new ActionClickListener(this, 21));
        // A page the pager creates after the host's apps have arrived shows them at once.
        if (getActivity() instanceof AppListHost && ((AppListHost) getActivity()).getAppList() != null) {
            appItems = ((AppListHost) getActivity()).getAppList();
            // Copied because applySortAndFilter sorts its argument in place and hands that same
            // list to the adapter.
            applySortAndFilter(new ArrayList<>(appItems));
        }
        return view;
    }

    @Override
    public final void onDetach() {
        // Balances the registration in onAttach; setApps(null) then drops the list the adapter
        // holds.
        EventBus.getDefault().unregister(this);

        if (adapter != null) {
            adapter.setApps(null);
        }

        super.onDetach();
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Repeated on every start, so a change in usage access made while the fragment was stopped
        // is reflected when it returns.
        updateGrantUsageView();
    }

    /**
     * Delivered on the main thread, as adapter notifications require. A package missing from
     * packageToPosition maps to -1 and is ignored; otherwise only that row is rebound with payload
     * 2, distinct from the 1 sent for data-size changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CacheSizeStore.CacheSizeEvent event) {
        String message = "AppLastUsedTimeCacheChanged, pkg: " + event.packageName + ", lastUsedTime: " + event.size;
        LOG.debug(message);

        Integer cachedPosition = (Integer) adapter.packageToPosition.get(event.packageName);
        int position = cachedPosition != null ? cachedPosition : -1;

        if (position >= 0) {
            adapter.notifyItemChanged(position, Integer.valueOf(2));
        }
    }

    /**
     * Same lookup as the cache-size handler, but the row is rebound with payload 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataSizeStore.DataSizeEvent event) {
        LOG.debug("AppStorageSizeCache AppSize Changed ");
        Integer cachedPosition = (Integer) adapter.packageToPosition.get(event.packageName);
        int position = cachedPosition != null ? cachedPosition : -1;
        if (position >= 0) {
            adapter.notifyItemChanged(position, Integer.valueOf(1));
        }
    }
}
