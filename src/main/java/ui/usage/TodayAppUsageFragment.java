/*
 * Shows an ItemModel usage summary in a vertical RecyclerView: onCreateView builds a
 * TodayUsageAdapter from the activity, and setCallback, the AppView callback, stores each summary
 * in that adapter and redraws every row.
 */
package ui.usage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contextview.AppView;
import app.usage.ui.TodayUsageAdapter;

import mvp.RequiresPresenter;

import presenter.DialogController;

import ora.lib.appdiary.ui.presenter.TodayAppUsagePresenter;

import phone.clean.master.battery.antivirus.ora.R;

import stats.ItemModel;

@RequiresPresenter(TodayAppUsagePresenter.class)
public class TodayAppUsageFragment extends DialogController<AppView> implements AppView {

    public TodayUsageAdapter adapter2;

    /**
     * adapter2 exists only after onCreateView, so a summary must not arrive before the view is
     * created; each call replaces the previous summary rather than merging with it.
     */
    @Override
    public final void setCallback(ItemModel summary) {
        adapter2.usageSummary = summary;
        adapter2.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_usage, container, false);
        RecyclerView rvApps = view.findViewById(R.id.rv_apps);
        rvApps.setHasFixedSize(true);

        rvApps.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter2 = new TodayUsageAdapter(getActivity());
        rvApps.setAdapter(adapter2);
        return view;
    }
}
