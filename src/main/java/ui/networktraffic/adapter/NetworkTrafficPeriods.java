/*
 * A list of three localized period labels in fixed order: this month at index 0, thirty days at 1
 * and twenty-four hours at 2.
 */
package ui.networktraffic.adapter;

import java.util.ArrayList;

import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;

import phone.clean.master.battery.antivirus.ora.R;

public final class NetworkTrafficPeriods extends ArrayList<String> {
    public NetworkTrafficPeriods(NetworkTrafficMainActivity networkTrafficMainActivity) {
        // Labels are read from the activity's resources, so they follow its current locale.
        add(networkTrafficMainActivity.getResources().getString(R.string.this_month));
        add(networkTrafficMainActivity.getResources().getString(R.string.thirty_days));
        add(networkTrafficMainActivity.getResources().getString(R.string.twenty_four_hours));
    }
}
