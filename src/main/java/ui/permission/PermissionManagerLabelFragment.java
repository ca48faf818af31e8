/*
 * Shows permission labels in a RecyclerView with a sticky header. onCreateView builds the list and
 * attaches a StickyHeader that reads the same adapter, onViewCreated asks the presenter for
 * labels, and showLabels receives them. When results arrive the loading view is hidden, and then
 * either the empty view or the filled list is shown.
 */
package ui.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.UidPackage;
import app.permission.ui.PermissionLabelAdapter;
import app.ui.widget.StickyHeader;

import mvp.RequiresPresenter;

import ui.view.LabelPermissionPresenter;
import ui.view.LabelPermissionView;

import java.util.List;

import presenter.DialogController;

import ora.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(PermissionManagerLabelPresenter.class)
public class PermissionManagerLabelFragment extends DialogController<LabelPermissionPresenter> implements LabelPermissionView {
    public View loadingView;
    public View emptyView;
    public PermissionLabelAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_permission_manager_label, container, false);

        // The adapter is created first because it is handed both to the RecyclerView and to the
        // StickyHeader below.
        this.adapter = new PermissionLabelAdapter();

        this.loadingView = rootView.findViewById(R.id.v_loading);

        this.emptyView = rootView.findViewById(R.id.v_empty);

        RecyclerView recyclerView = rootView.findViewById(R.id.listview);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);

        ViewGroup stickyHeaderContainer = rootView.findViewById(R.id.v_sticky_header_container);
        StickyHeader stickyHeader = new StickyHeader(stickyHeaderContainer,
                recyclerView, this.adapter);
        stickyHeader.setup();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Requesting labels here means the request runs once per view creation, after the views
        // that showLabels touches exist.
        super.onViewCreated(view, savedInstanceState);
        ((LabelPermissionPresenter) presenterDelegate.getPresenter()).loadLabels();
    }

    @Override
    public void showLabels(List<UidPackage> labels) {
        this.loadingView.setVisibility(View.GONE);
        // An empty result leaves the adapter untouched, so rows from an earlier call stay in it
        // while the empty view is shown.
        if (labels.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            PermissionLabelAdapter adapter = this.adapter;
            adapter.setData(labels, false);
            adapter.notifyDataSetChanged();
        }
    }
}
