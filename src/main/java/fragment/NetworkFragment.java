package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mvp.BaseView;
import mvpui.PresenterFragment;
import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import phone.master.ui.view.NetworkFeaturesView;
import phone.master.ui.view.NetworkResultsView;

/**
 * The Network tab of the main screen: the network tools (speed test, Wi-Fi security) above the
 * traffic results.
 */
public class NetworkFragment extends PresenterFragment<BaseView> {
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
}
