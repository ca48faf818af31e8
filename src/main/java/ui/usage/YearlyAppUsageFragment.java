/*
 * Shows an ItemModel usage summary through a YearUsageAdapter, built without a context, in the
 * same layout and list id as the daily page; setCallback swaps in each new summary and redraws all
 * rows.
 */
package ui.usage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contextview.AppView;
import app.usage.ui.YearUsageAdapter;

import mvp.RequiresPresenter;

import presenter.DialogController;

import ora.lib.appdiary.ui.presenter.YearlyAppUsagePresenter;

import phone.clean.master.battery.antivirus.ora.R;

import stats.ItemModel;

@RequiresPresenter(YearlyAppUsagePresenter.class)
public class YearlyAppUsageFragment extends DialogController<AppView> implements AppView {

    public YearUsageAdapter adapter3;

    /**
     * adapter3 is set in onCreateView, so this relies on the view having been created;
     * notifyDataSetChanged redraws every row because the whole summary may differ.
     */
    @Override
    public final void setCallback(ItemModel summary) {
        adapter3.usageSummary = summary;
        adapter3.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_usage, container, false);
        RecyclerView rvApps = view.findViewById(R.id.rv_apps);
        rvApps.setHasFixedSize(true);
        rvApps.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter3 = new YearUsageAdapter();
        rvApps.setAdapter(adapter3);
        return view;
    }
}
