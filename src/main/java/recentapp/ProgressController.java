/*
 * Bottom sheet for picking the period used by recent-app statistics. onCreateView inflates four
 * period rows and gives each row a click-listener object that calls back into setMode,
 * performAction or setState. It also reads from the arguments which statistic the sheet edits.
 * Each of those callbacks ends in onDurationSelected, which sends the period to the host
 * activity's presenter and closes the sheet.
 */
package recentapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.BottomSheetDialogHostActivity;

import app.interstitial.ClickDispatcher;

import app.mireria.callback.ClickHandler;

import app.ui.click.ActionClickListener;
import app.ui.click.SwitchClickListener;

import recentappcontract.RecentAppPresenter;

import mvp.PresenterProvider;

import ora.lib.recentapp.ui.activity.RecentAppMainActivity;

import phone.clean.master.battery.antivirus.ora.R;

import usage.DurationLabels;

public class ProgressController extends BottomSheetDialogHostActivity<RecentAppMainActivity> {
    public int durationType;
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.sheet_recent_app_statistics_duration, viewGroup, false);
        TextView tvLimit = inflate.findViewById(R.id.tv_last_one_hour);
        TextView todayView = inflate.findViewById(R.id.tv_today);
        TextView yesterdayView = inflate.findViewById(R.id.tv_yesterday);
        TextView lastWeekView = inflate.findViewById(R.id.tv_last_week);

        // Only the today and yesterday rows take their text from DurationLabels, with codes 2 and
        // 3; the other two rows keep the text set in the layout.
        todayView.setText(DurationLabels.getLabel(2, inflate.getContext()));
        yesterdayView.setText(DurationLabels.getLabel(3, inflate.getContext()));

        tvLimit.setOnClickListener(new SwitchClickListener(this, 11));
        todayView.setOnClickListener(new ClickDispatcher(this, 15));
        yesterdayView.setOnClickListener(new ActionClickListener(this, 12));
        lastWeekView.setOnClickListener(new ClickHandler(this, 15));
        Bundle arguments = getArguments();
        // Defaults to 1, the launch-period statistic, when the argument is absent. It is read
        // before the view is returned, so it is set before any click can run.
        durationType = arguments.getInt("sddf:duration_usage", 1);
        return inflate;
    }

    public final void onDurationSelected(int duration) {
        RecentAppMainActivity latestActivity = (RecentAppMainActivity) getActivity();
        // The activity is null once the sheet is detached; the selection is then dropped and this
        // call does not dismiss the sheet.
        if (latestActivity == null) {
            return;
        }
        int durationType = this.durationType;
        PresenterProvider<RecentAppPresenter> usageTimeLimitStatisticsPresenter = latestActivity.presenterProvider;
        // A type other than 1 or 2 changes no presenter period, but the sheet is still dismissed.
        if (durationType == 1) {
            usageTimeLimitStatisticsPresenter.getPresenter().setLaunchPeriod(duration);
        } else if (durationType == 2) {
            usageTimeLimitStatisticsPresenter.getPresenter().setScreenTimePeriod(duration);
        }
        dismissDialog(latestActivity);
    }

    // The duration rows' clicks under the names the click classes call.
    public final void setMode(int duration) {
        onDurationSelected(duration);
    }

    public final void performAction(int duration) {
        onDurationSelected(duration);
    }

    public final void setState(int duration) {
        onDurationSelected(duration);
    }

}
