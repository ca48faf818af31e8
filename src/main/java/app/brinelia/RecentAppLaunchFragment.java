/*
 * Shows the apps in appList under one of three tabs, SHOW_MOST_USED, SHOW_FG_FREQUENTLY and
 * SHOW_BG_FREQUENTLY, as rows with a launch count and a stop button. selectTab filters and sorts
 * appList for the chosen tab and clears the adapter. It then hands the new list to a task posted
 * 200 ms later on the RecyclerView. Each row reads selectedTab when it binds to decide which count
 * to show, so the tab must be set before rows bind. Header texts follow observers on the host's
 * presenter, registered in onViewCreated.
 */
package app.brinelia;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ActionClickListener;
import app.callback.ClickActionDispatcher;
import app.ui.click.ClickDispatcher;
import app.ui.click.SwitchClickListener;
import app.foreground.SystemUtils;
import app.mireria.callback.ActivityClickHandler;
import presenter.BrowserTabHost;
import observer.IndexedObserver;
import order.OrderComparator;
import mvp.PresenterProvider;
import rank.RankComparator;
import sort.SortComparator;
import transition.animation.SlideUpVisibilityTransition;
import ui.layout.MiscHelper;
import app.cache.key.VersionedCacheKey;
import recentappcontract.RecentAppPresenter;
import app.utils.ListUtils;

import com.applovin.impl.sdk.t_2;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import phone.clean.master.battery.antivirus.ora.R;

public class RecentAppLaunchFragment extends Fragment {
    /**
     * Tab ids used by selectTab and by the row binder; they also decide which of the width and
     * height fields is counted.
     */
    private static final int SHOW_MOST_USED = 0;
    private static final int SHOW_FG_FREQUENTLY = 1;
    private static final int SHOW_BG_FREQUENTLY = 2;
    public static final int DEFAULT_TAB = SHOW_MOST_USED;

    public final SlideUpVisibilityTransition dataHelper = new SlideUpVisibilityTransition();
    /**
     * Rows are diffed with VersionedCacheKey.DiffCallback, so submitList only rebinds the rows it
     * sees as changed.
     */
    public final ListAdapter appAdapter = new ListAdapter(new VersionedCacheKey.DiffCallback()) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppLaunchViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
            AppLaunchViewHolder holder = (AppLaunchViewHolder) holder1;
            VersionedCacheKey key = (VersionedCacheKey) getItem(position);
            holder.setData(key);
        }
    };
    /**
     * Unfiltered source for every tab; selectTab copies from it and leaves it unchanged.
     */
    public final ArrayList<VersionedCacheKey> appList = new ArrayList<>();
    public View rootView;
    public RecyclerView recyclerView;
    public View totalLaunchesView;
    public View foregroundLaunchesView;
    public View backgroundLaunchesView;
    public View loadingView;
    public View emptyView;
    /**
     * Read by AppLaunchViewHolder.setData on each bind, so changing it alone does not update rows
     * already on screen.
     */
    public int selectedTab = DEFAULT_TAB;

    public RecentAppLaunchFragment() {
        // Required empty public constructor
    }

    /**
     * Needs the views found in onViewCreated; calling it earlier throws a NullPointerException. An
     * unknown id selects no tab view but still shows the full list, sorted as under
     * SHOW_MOST_USED.
     */
    public final void selectTab(int tabType) {
        selectedTab = tabType;
        totalLaunchesView.setSelected(tabType == SHOW_MOST_USED);
        foregroundLaunchesView.setSelected(tabType == SHOW_FG_FREQUENTLY);
        backgroundLaunchesView.setSelected(tabType == SHOW_BG_FREQUENTLY);
        List<VersionedCacheKey> appList = this.appList;
        ArrayList<VersionedCacheKey> data;
        switch (tabType) {
            case SHOW_FG_FREQUENTLY:
                data = new ArrayList<>();
                // Keeps only apps with a positive width field. For example, width 0 and height 4
                // is left out here but appears under SHOW_BG_FREQUENTLY.
                if (ListUtils.isNotEmpty(appList))
                    for (VersionedCacheKey app : appList) {
                        if (app.width > 0)
                            data.add(app);
                    }
                data.sort(new SortComparator(9));
                break;
            case SHOW_BG_FREQUENTLY:
                data = new ArrayList<>();
                if (ListUtils.isNotEmpty(appList))
                    for (VersionedCacheKey app : appList) {
                        if (app.height > 0)
                            data.add(app);
                    }
                data.sort(new OrderComparator(10));
                break;
            case SHOW_MOST_USED:
            default:
                // Copies before sorting, so the shared appList keeps its order.
                data = new ArrayList<>(appList);
                data.sort(new RankComparator(13));
                break;
        }
        loadingView.setVisibility(View.GONE);
        // The empty view reflects the new data at once, before the rows arrive.
        emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);

        // Submitting an empty list first removes the old rows, so the later submit adds every row
        // anew rather than diffing against the previous tab. The data list goes to a task posted
        // on the RecyclerView 200 ms later.
        ArrayList<VersionedCacheKey> emptyList = new ArrayList<>();
        appAdapter.submitList(emptyList);
        recyclerView.postDelayed(new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2(13, this, data), 200);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_recent_app_launch, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinds every current row, which reruns setData and re-queries each package's stopped
        // flag.
        if (ListUtils.isNotEmpty(appAdapter.getCurrentList()))
            appAdapter.notifyItemRangeChanged(0, appAdapter.getItemCount());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.findViewById(R.id.ll_stat_duration).setOnClickListener(new ActivityClickHandler(this, 13));
        TextView tvStatDuration = rootView.findViewById(R.id.tv_stat_duration);
        TextView tvTotalTime = rootView.findViewById(R.id.tv_total_time);
        TextView tvFgTime = rootView.findViewById(R.id.tv_fg_time);
        TextView tvBgTime = rootView.findViewById(R.id.tv_bg_time);

        totalLaunchesView = rootView.findViewById(R.id.v_total_launches);
        totalLaunchesView.setOnClickListener(new ActionClickListener(this, 9));
        foregroundLaunchesView = rootView.findViewById(R.id.v_fg_launches);
        foregroundLaunchesView.setOnClickListener(new ClickDispatcher(this, 13));
        backgroundLaunchesView = rootView.findViewById(R.id.v_bg_launches);
        backgroundLaunchesView.setOnClickListener(new SwitchClickListener(this, 12));

        recyclerView = rootView.findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(appAdapter);
        // Add animations end at once, so rows from the delayed submit appear without an animation.
        recyclerView.setItemAnimator(new NoAnimationItemAnimator());
        loadingView = rootView.findViewById(R.id.v_loading);
        emptyView = rootView.findViewById(R.id.v_empty);

        FragmentActivity activity = getActivity();
        // Live stats are observed only when the host activity exposes a RecentAppPresenter.
        // Otherwise the header texts stay as inflated.
        if (activity instanceof BrowserTabHost) {
            BrowserTabHost host = ((BrowserTabHost) activity);
            PresenterProvider presenterProvider = host.presenterProvider;
            if (presenterProvider.getPresenter() instanceof RecentAppPresenter) {
                RecentAppPresenter viewModel = ((RecentAppPresenter) presenterProvider.getPresenter());
                viewModel.getLaunchPeriod().observe(getViewLifecycleOwner(), new IndexedObserver(23, this, tvStatDuration));
                viewModel.getLaunchItems().observe(getViewLifecycleOwner(), new t_2(this, tvTotalTime, tvFgTime, tvBgTime));
            }
        }
    }

    /**
     * Inner rather than static, so binding can read the fragment's selectedTab.
     */
    public final class AppLaunchViewHolder extends RecyclerView.ViewHolder {
        public final TextView appNameView;
        public final ImageView appIconView;
        public final TextView launchTimeView;
        public final View stopButton;

        public AppLaunchViewHolder(ViewGroup parent) {
            super(MiscHelper.inflateView(parent, R.layout.list_item_recent_app_launch, parent, false));
            appNameView = itemView.findViewById(phone.clean.master.battery.antivirus.ora.R.id.tv_app_name);
            appIconView = itemView.findViewById(R.id.iv_app_logo);
            launchTimeView = itemView.findViewById(R.id.tv_launch_time);
            stopButton = itemView.findViewById(R.id.btn_stop);
        }

        private void setData(final VersionedCacheKey key) {
            appNameView.setText(key.cacheId);

            // Count by tab: SHOW_FG_FREQUENTLY shows width, SHOW_BG_FREQUENTLY shows height, and
            // SHOW_MOST_USED or any other value shows their sum. For example, width 3 and height 2
            // show 5 under the default tab.
            int launchCount = key.width;
            switch (selectedTab) {
                case SHOW_BG_FREQUENTLY:
                    launchCount = key.height;
                    break;
                case SHOW_MOST_USED:
                default:
                    launchCount += key.height;
                    break;
                case SHOW_FG_FREQUENTLY:
                    break;
            }
            Resources res = itemView.getContext().getResources();
            // The count both picks the plural form and fills the placeholder.
            launchTimeView.setText(res.getQuantityString(R.plurals.launch_count_holder, launchCount, launchCount));
            // The key object itself is the Glide model for the icon.
            Glide.with(appIconView.getContext()).load(key).into(appIconView);

            // Stopped packages, Play Store / Google packages and system apps cannot be stopped
            Context context = itemView.getContext();
            String packageName = key.packageName;
            boolean stopped;
            // FLAG_STOPPED is read again on each bind. A package that is not found counts as not
            // stopped and goes on to the stoppable check.
            try {
                stopped = (context.getPackageManager().getApplicationInfo(packageName, 0).flags
                        & ApplicationInfo.FLAG_STOPPED) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                stopped = false;
            }
            boolean enabled;
            if (!stopped) {
                Context itemContext = itemView.getContext();
                // The result is cached on the key through stoppableChecked, so the name and
                // system-app checks run once per key object, while the stopped flag above is never
                // cached. "google" is matched case-insensitively but "com.android.vending" is not,
                // and a null package name is never stoppable.
                if (!key.stoppableChecked) {
                    key.stoppable = packageName != null && !packageName.contains("com.android.vending")
                            && !packageName.toLowerCase().contains("google")
                            && !SystemUtils.isSystemApp(itemContext, packageName);
                    key.stoppableChecked = true;
                }
                enabled = key.stoppable;
            } else {
                enabled = false;
            }
            // The listener is set even when the button is disabled; a disabled view ignores taps.
            stopButton.setEnabled(enabled);
            stopButton.setOnClickListener(new ClickActionDispatcher(3, this, key));
        }
    }
}
