/*
 * First-run app picker for app lock. It shows an indeterminate spinner until the presenter calls
 * showCollection with the app list and the packages to check by default. SelectableAdapter tracks
 * the chosen packages in selectedPackages, and each change to the selection rewrites the enable
 * button label with the current count. The button starts as "0" and stays disabled while nothing
 * is loaded or while the presenter reports an empty state.
 */
package ora.lib.applock.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.datastore.preferences.protobuf.s_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applovin.impl.q8_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import base.activity.BaseFinishActivity;
import app.listeners.MainClickListener;
import compat.CompatUtils;
import applock.ui.adapter.AppLockSelectAdapter;
import app.presenter.CollectionView;
import common.ActivityBase;
import mvp.RequiresPresenter;
import app.list2.SelectableAdapter;

import java.util.ArrayList;
import java.util.HashSet;

import ora.lib.applock.ui.presenter.InitAppLockPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(InitAppLockPresenter.class)
public class InitAppLockActivity extends BaseFinishActivity implements CollectionView, ActivityBase {
    public static final int DEFAULT_VALUE = 0;

    public final s_2 listDecorator = new s_2(5);
    /**
     * The label shows the size of the selected set, so it tracks both taps on rows and the default
     * selection pushed in by showCollection.
     */
    public final SelectableAdapter.SelectionListener selectionListener = new SelectableAdapter.SelectionListener() {
        @Override
        public final void onSelectionChanged() {
            enableButton.setText(getString(R.string.btn_enable_applock, adapter.selectedPackages.size()));
        }
    };
    public AppLockSelectAdapter adapter;
    public ProgressBar loadingBar;
    public Button enableButton;

    @Override
    public final void showEmptyState() {
        enableButton.setEnabled(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_app_lock);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.d(R.string.title_app_lock);
        titleBar.m = -16777216;
        titleBar.i = CompatUtils.getColor(titleBar.getContext(), R.color.white);
        configure.f(new q8_2(this, 16));
        configure.a();
        ThinkRecyclerView rvApps = findViewById(R.id.rv_apps);
        rvApps.setHasFixedSize(true);
        rvApps.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppLockSelectAdapter(this);
        adapter.selectionEnabled = true;
        adapter.listener2 = listDecorator;
        adapter.listener = selectionListener;
        rvApps.setAdapter(adapter);

        loadingBar = findViewById(R.id.cpb_loading);
        loadingBar.setIndeterminate(true);

        enableButton = findViewById(R.id.btn_enable);
        // The button starts at 0 selected, until showCollection fires the selection listener.
        enableButton.setText(getString(R.string.btn_enable_applock, 0));
        enableButton.setOnClickListener(new MainClickListener(this, 15));
    }

    @Override
    public final void showCollection(ArrayList collection, HashSet defaultChecked) {
        loadingBar.setVisibility(View.GONE);

        adapter.items = collection;
        // Any earlier selection is dropped, so a repeat delivery does not merge with picks from
        // before.
        adapter.selectedPackages.clear();
        HashSet selection = adapter.selectedPackages;
        selection.clear();
        selection.addAll(defaultChecked);
        SelectableAdapter.SelectionListener listener = adapter.listener;
        if (listener != null) {
            listener.onSelectionChanged();
        }
        adapter.notifyDataSetChanged();

        enableButton.setEnabled(true);
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
