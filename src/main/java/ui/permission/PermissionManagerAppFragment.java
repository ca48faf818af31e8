/*
 * Shows the permission manager's app list. onCreateView builds a vertical RecyclerView backed by a
 * PermissionManagerAdapter, onStart asks the presenter to load apps, and the presenter delivers
 * them through showApps. showApps writes directly into both the items and allItems lists of the
 * adapter, so the fragment and the adapter share that state.
 */
package ui.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.AppIdentity;
import app.permission.ui.PermissionManagerAdapter;
import app.ui.util.DisplayHelper;

import mvp.RequiresPresenter;

import ui.view.AppPermissionPresenter;
import ui.view.AppPermissionView;

import java.util.List;

import presenter.DialogController;

import ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(PermissionManagerAppPresenter.class)
public class PermissionManagerAppFragment extends DialogController<AppPermissionPresenter> implements AppPermissionView {
    public PermissionManagerAdapter adapter;
    public View loadingView;
    public View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_permission_manager_app, container, false);

        this.loadingView = root.findViewById(R.id.v_loading);
        this.emptyView = root.findViewById(R.id.v_empty);

        RecyclerView recyclerView = root.findViewById(R.id.rv_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        this.adapter = new PermissionManagerAdapter();
        // Gives the adapter a listener that refers back to this fragment.
        this.adapter.listener = new AppListListener(this);
        recyclerView.setAdapter(this.adapter);

        DisplayHelper.attachFastScroller(recyclerView, true, null);

        return root;
    }

    @Override
    public void onStart() {
        // Loading runs on every onStart, so returning to the fragment reloads the list. showApps
        // depends on onCreateView having already set adapter and loadingView.
        super.onStart();
        ((AppPermissionPresenter) presenterDelegate.getPresenter()).loadApps();
    }

    @Override
    public void showApps(List<AppIdentity> results) {
        this.loadingView.setVisibility(View.GONE);

        PermissionManagerAdapter adapter = this.adapter;
        // Both lists are cleared before being filled, so each delivery replaces the previous one
        // rather than adding to it.
        adapter.items.clear();
        adapter.items.addAll(results);

        adapter.allItems.clear();
        adapter.allItems.addAll(results);
        adapter.notifyDataSetChanged();
    }
}
