/*
 * Shows the app-lock app list in two loads: showItems takes the locked apps, marks each checked
 * and asks the presenter to refresh, and appendItems then adds the presenter's next list after
 * them, hides the spinner and hands the combined list to the adapter. The adapter, progress bar
 * and an empty starting list are built in onCreateView, which must run before either load. A
 * header row at position 0 is added, updated or removed by setListener, and row callbacks reach
 * the fragment through a handler holding it.
 */
package nu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Logger2;

import app.packages.AppPackageName;

import applock.ui.adapter.AppLockEntry;

import app.presenter.ItemListView;
import app.presenter.SelectableListView;

import ora.lib.applock.ui.presenter.AppLockAppListPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import presenter.DialogController;

@RequiresPresenter(AppLockAppListPresenter.class)
public class AppLockAppListFragment extends DialogController<SelectableListView> implements ItemListView {
    public static final Logger2 LOG = Logger2.create(AppLockAppListFragment.class);
    public applock.ui.adapter.AppListAdapter adapter;
    public ProgressBar loadingBar;
    public List<AppPackageName> appItems;
    /**
     * Last non-empty list passed to appendItems; a null or empty batch leaves it unchanged.
     */
    public List<AppPackageName> loadedItems;

    public final applock.ui.adapter.AppListAdapter.ItemActionListener adapterListener = new ItemActionHandler(this);

    /** Lets the list's rows and header reach this fragment and its presenter. */
    public static final class ItemActionHandler implements applock.ui.adapter.AppListAdapter.ItemActionListener {
        public final AppLockAppListFragment fragment;

        public ItemActionHandler(AppLockAppListFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public final void setLoadingVisible(boolean loading) {
        // Only logs the flag; the spinner itself is hidden by appendItems.
        LOG.debug("==> showLockEnabled " + loading);
    }

    @Override
    public final void setListener(AppLockEntry listener) {
        // Header at position 0: for example, no header and a non-null listener gives an insert at
        // 0, while a header already there gives a change at 0.
        if (listener != null) {
            applock.ui.adapter.AppListAdapter adapter = this.adapter;
            adapter.headerInfo = listener;
            if (!adapter.hasHeader) {
                adapter.hasHeader = true;
                adapter.notifyItemInserted(0);
                return;
            }
            adapter.notifyItemChanged(0);
            return;
        }
        applock.ui.adapter.AppListAdapter adapter2 = this.adapter;
        adapter2.headerInfo = null;
        // Removal is notified only when a header was shown, so the adapter is never told of a row
        // it lacks.
        if (adapter2.hasHeader) {
            adapter2.notifyItemRemoved(0);
        }
        adapter2.hasHeader = false;
    }

    @Override
    public final void showItems(List<AppPackageName> items) {
        // Each load starts the list afresh: the locked apps (none for a null or empty list), to
        // which the refresh appends the others.
        this.appItems = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            // The caller's list itself is kept, not copied, so appendItems later adds to it and it
            // must support addAll.
            this.appItems = items;
            for (AppPackageName appPackageName : items) {
                appPackageName.checked = true;
            }
        }
        ((SelectableListView) this.presenterHolder.getPresenter()).refreshList();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_applock_app_list, viewGroup, false);
        ThinkRecyclerView thinkRecyclerView = (ThinkRecyclerView) inflate.findViewById(R.id.rv_apps);
        thinkRecyclerView.setHasFixedSize(true);
        getContext();
        thinkRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        FragmentActivity activity = getActivity();
        this.adapter = new applock.ui.adapter.AppListAdapter(activity);
        // Stable ids must be set before the adapter is attached, which the order here keeps.
        this.adapter.setHasStableIds(true);
        applock.ui.adapter.AppListAdapter appListAdapter = this.adapter;
        appListAdapter.listener = this.adapterListener;
        thinkRecyclerView.attachEmptyView(inflate.findViewById(R.id.v_empty_view), appListAdapter);
        thinkRecyclerView.setAdapter(this.adapter);

        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.cpb_loading);
        this.loadingBar = progressBar;
        progressBar.setIndeterminate(true);
        this.appItems = new ArrayList();
        new ArrayList();
        return inflate;
    }

    @Override
    public final void appendItems(List<AppPackageName> i) {
        // 8 is View.GONE, so the spinner disappears on every append, even an empty one.
        this.loadingBar.setVisibility(8);
        if (i != null && !i.isEmpty()) {
            this.loadedItems = i;
            // Example: three locked apps from showItems and five here give eight rows, locked
            // first.
            this.appItems.addAll(i);
        }
        applock.ui.adapter.AppListAdapter appListAdapter = this.adapter;
        appListAdapter.apps = this.appItems;
        appListAdapter.loaded = false;
        // The whole list is redrawn rather than only the appended range.
        appListAdapter.notifyDataSetChanged();
    }
}
