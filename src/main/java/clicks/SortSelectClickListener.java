package clicks;

import android.view.View;

import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;

/**
 * Click on the network traffic screen's sort row: opens the dialog that picks mobile, Wi-Fi or
 * both. The case number is the one its caller passes; only the sort row's case (3) is known.
 */
public final class SortSelectClickListener implements View.OnClickListener {
    public final NetworkTrafficMainActivity activity;
    public final int which;

    public SortSelectClickListener(NetworkTrafficMainActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        if (which == 3) {
            new NetworkTrafficMainActivity.SortTypeDialog().showSafely(activity, "SortTypeDialog");
        }
    }
}
