/*
 * Screen that lists break-in photos. The presenter named in RequiresPresenter delivers them
 * through showResult. The adapter gets its context and row listener before it is attached to the
 * list. The title bar carries a settings item, and its close button has its own listener.
 */
package ora.lib.applock.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import ads.util.AdUtils;

import app.presenter.ResultView;

import applock.ui.adapter.BreakInAlertsAfterUnlockAdapter;
import applock.ui.listeners.BreakInAlertsAfterUnlockCloseListener;
import applock.ui.listeners.BreakInAlertsSettingOpenListener;

import mvp.RequiresPresenter;

import ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Shown right after an unlock when new break-in photos were taken: lists them, opens one in
 * detail or the whole list, and leads to the break-in alert settings.
 */
@RequiresPresenter(BreakInAlertsAfterUnlockPresenter.class)
public class BreakInAlertsAfterUnlockActivity extends BaseAppLockActivity implements ResultView {
    public BreakInAlertsAfterUnlockAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_in_alerts_after_unlock);

        ArrayList<TitleBar.i_2> titleItems = new ArrayList<>();
        // The settings item uses a title-bar icon and label; tapping it calls
        // BreakInAlertsSettingOpenListener with this activity.
        titleItems.add(new TitleBar.i_2(new TitleBar.b_2(R.drawable.ic_vector_title_setting),
                new TitleBar.e_2(R.string.settings), new BreakInAlertsSettingOpenListener(this)));
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        // The items list is assigned directly to the title bar before the configure calls run.
        titleBar.f = titleItems;
        configure.d(R.string.title_break_in_alerts);
        configure.f(new BreakInAlertsAfterUnlockCloseListener(this));
        configure.a();

        ThinkRecyclerView alertList = findViewById(R.id.trv_break_in_alerts);
        alertList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BreakInAlertsAfterUnlockAdapter();
        // Context and listener are set before setAdapter, so the first bind already has them.
        adapter.context = this;
        adapter.listener = new AdapterListener(this);
        alertList.setAdapter(adapter);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** The presenter's alerts; with none left to show the screen closes. */
    @Override
    public void showResult(BreakInAlertsAfterUnlockAdapter.AlertsData result) {
        // With no alerts, the screen closes instead of showing an empty list.
        if (result == null || AdUtils.isEmptyCollection(result.alerts)) {
            finish();
            return;
        }
        // The whole data set is replaced and redrawn; rows are not diffed.
        adapter.alertsData = result;
        adapter.notifyDataSetChanged();
    }

    /** Lets the list rows open the detail and list screens from this activity. */
    public static final class AdapterListener implements BreakInAlertsAfterUnlockAdapter.CheckMoreListener {
        /**
         * Rows reach the detail and list screens through this activity reference.
         */
        public final BreakInAlertsAfterUnlockActivity activity;

        public AdapterListener(BreakInAlertsAfterUnlockActivity activity) {
            this.activity = activity;
        }
    }
}
