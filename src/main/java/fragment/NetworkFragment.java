/*
 * A presenter-backed fragment. onCreateView finds the features and results views, and onStart
 * calls the presenter with progress 0, 0. The presenter answers through ResultView with
 * showEmptyState and showResult. showResult copies both totals and each network's top three apps
 * into the results view, writes the formatted totals, and then selects again whichever network the
 * view marks as selected. The view fields are set in onCreateView and must exist before any result
 * arrives.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.junk.model.PackageItem;
import app.junk.model.ScanResult2;
import app.junk.model.StorageSize;
import app.ui.callback.ProgressListener;
import app.ui.callback.ResultView;
import app.ui.widget.DateTimeUtils;
import mvp.BaseView;
import mvp.RequiresPresenter;
import mvpui.PresenterFragment;
import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import phone.master.ui.presenter.NetworkPresenter;
import phone.master.ui.view.NetworkFeaturesView;
import phone.master.ui.view.NetworkResultsView;

/**
 * The Network tab of the main screen: the network tools (speed test, Wi-Fi security) above the
 * traffic results, which its presenter scans when the page starts.
 */
@RequiresPresenter(NetworkPresenter.class)
public class NetworkFragment extends PresenterFragment<BaseView> implements ResultView {
    public NetworkFeaturesView featuresView;
    public NetworkResultsView resultsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network, container, false);
        featuresView = view.findViewById(R.id.v_network_features);
        resultsView = view.findViewById(R.id.v_network_results);
        return view;
    }

    /** Like the other tabs' pages, the shown page tells the main screen, which titles the bar with its tab. */
    @Override
    public void onTabShown() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onFragmentTabShown(tabTag);
        }
    }

    /** The started page scans this month's traffic; a scan already running is left to finish. */
    @Override
    public void onStart() {
        super.onStart();
        ((ProgressListener) presenterHolder.presenter).onProgressUpdate(0, 0);
    }

    @Override
    public void showEmptyState() {
        // Shows the progress bar while no result is ready; showResult hides it again.
        resultsView.progressBar.setVisibility(View.VISIBLE);
    }

    /** Each network's total, and the apps that used the most of it (Wi-Fi bytes in cacheBytes, mobile in dataBytes). */
    @Override
    public void showResult(Pair<List<StorageSize>, ScanResult2> result) {
        resultsView.progressBar.setVisibility(View.GONE);
        // A null result is shown as an empty list and zero totals rather than failing.
        List<PackageItem> items = result == null ? new ArrayList<>() : result.second.items;
        // The totals follow the same split as the per-app bytes: dataSize is shown as mobile and
        // cacheSize as Wi-Fi.
        resultsView.mobileTotal = result == null ? 0 : result.second.dataSize;
        resultsView.wifiTotal = result == null ? 0 : result.second.cacheSize;
        resultsView.mobileApps = majorApps(items, true);
        resultsView.wifiApps = majorApps(items, false);
        resultsView.mobileSizeText.setText(DateTimeUtils.formatFileSize(1, resultsView.mobileTotal));
        resultsView.wifiSizeText.setText(DateTimeUtils.formatFileSize(1, resultsView.wifiTotal));
        // The new data is stored first, and then the view's current choice of network is applied
        // again, so the chosen network stays chosen.
        if (resultsView.mobileSelected) {
            resultsView.selectMobile();
        } else {
            resultsView.selectWifi();
        }
    }

    /** The three apps with the most traffic on the network, most first. */
    private ArrayList<NetworkResultsView.AppTraffic> majorApps(List<PackageItem> items, boolean mobile) {
        // Sorts a copy, so the presenter's list keeps its order.
        List<PackageItem> sorted = new ArrayList<>(items);
        // Comparing b before a gives descending order by the chosen network's byte field.
        sorted.sort((a, b) -> Long.compare(mobile ? b.dataBytes : b.cacheBytes, mobile ? a.dataBytes : a.cacheBytes));
        ArrayList<NetworkResultsView.AppTraffic> apps = new ArrayList<>();
        // Stops after three apps, or at the first app with zero or fewer bytes on that network;
        // the list is descending, so every later app has no more. Example: bytes 500, 0, 200, 90
        // sort to 500, 200, 90, 0 and give three apps; 500, 0, 0 gives one.
        for (int i = 0; i < sorted.size() && i < 3 && (mobile ? sorted.get(i).dataBytes : sorted.get(i).cacheBytes) > 0; i++) {
            // The rank i is passed along, so the view gets 0, 1 and 2 in order.
            apps.add(resultsView.createAppTraffic(sorted.get(i), mobile, i));
        }
        return apps;
    }
}
