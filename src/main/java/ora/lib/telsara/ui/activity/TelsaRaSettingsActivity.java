/*
 * Settings screen for the notification cleaner, made of an enable switch, a list of apps, and a
 * title-bar search that filters the list. onCreate configures the title bar, the list and the
 * switch, and ends by asking the presenter to load settings. showLoading swaps the list for a
 * loading view, and showAppList swaps it back with new data. The enabled state decides whether the
 * search button, the per-app switches and the mask over the list show. Back first leaves search
 * mode and only then closes the screen.
 */
package ora.lib.telsara.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.norvodex.SearchTextListener;

import app.notification2.AppListAdapter;

import base.activity.BaseFinishActivity;

import mvp.RequiresPresenter;

import app.ui.click.SwitchClickListener;

import contract.SettingsPresenter;
import contract.SettingsView;

import app.interstitial.ClickDispatcher;

import app.telsara.TelsaRaManager;
import app.telsara.TelsaRaSettings;

import io.bidmachine.ads.networks.mraid.g_2;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Logger2;

import ora.lib.telsara.ui.presenter.TelsaRaSettingsPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import sortkey.PackageSortKey;

import switches.SwitchCheckListener;

@RequiresPresenter(TelsaRaSettingsPresenter.class)
public class TelsaRaSettingsActivity extends BaseFinishActivity<SettingsPresenter> implements SettingsView {
    public static final Logger2 LOG = new Logger2("TelsaRaSettingsActivity");

    public LinearLayout loadingView;
    public ThinkRecyclerView appListView;
    public AppListAdapter adapter;
    public TitleBar.ButtonItem searchItem;
    public TitleBar titleBar;
    public View maskView;
    public ViewGroup switchView;
    /**
     * Reapplied by showAppList when non-empty, so a list that arrives mid-search is filtered
     * again. It is cleared when the title returns to View mode.
     */
    public String searchText = null;
    public TelsaRaManager manager;

    /**
     * Returning to View mode clears the search box and the stored query, and filter(null) restores
     * the full list. Search mode only logs, and any other mode is logged as an error.
     */
    public final TitleBar.TitleModeListener titleModeListener = new TitleBar.TitleModeListener() {
        @Override
        public final void onTitleModeChanged(TitleBar.TitleMode titleMode) {
            if (titleMode == TitleBar.TitleMode.View) {
                titleBar.setSearchText(null);
                searchText = null;
                adapter.filter.filter(null);
            } else if (titleMode == TitleBar.TitleMode.Search) {
                LOG.debug("onTitle Mode changed to search");
            } else {
                LOG.error("Should not changed to this mode: " + titleMode, null);
            }
        }
    };
    public final g_2 appListListener = new g_2(this, 25);

    @Override
    public final void showLoading() {
        appListView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showAppList(List<PackageSortKey> packageSortKeys) {
        LOG.debug("==> showAppList");
        loadingView.setVisibility(View.GONE);
        switchView.setVisibility(View.VISIBLE);
        appListView.setVisibility(View.VISIBLE);
        SharedPreferences sp = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        // Here the enabled state comes from the notification_clean_enabled preference, with a null
        // preferences object counting as disabled. When disabled, the mask covers the list.
        boolean enabled = sp != null && sp.getBoolean("notification_clean_enabled", false);
        if (!enabled) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
        // Both the full and the filtered list point at the new data, which drops any earlier
        // filter result until filter runs again below.
        adapter.apps = packageSortKeys;
        adapter.filteredApps = packageSortKeys;
        adapter.notifyDataSetChanged();

        // A null or empty query is skipped, leaving all apps shown. A query such as "ma" filters
        // the fresh list at once.
        if (!TextUtils.isEmpty(searchText)) {
            adapter.filter.filter(searchText);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_notification_clean_setting);

        manager = TelsaRaManager.getInstance(this);

        ArrayList<TitleBar.ButtonItem> titleBarItems = new ArrayList<>();
        searchItem = new TitleBar.ButtonItem(
                new TitleBar.IconResource(R.drawable.ic_vector_search),
                new TitleBar.TextResource(R.string.search),
                new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(this, 10));
        // The search button is visible only when the feature is enabled at create time.
        searchItem.visible = TelsaRaSettings.isEnabled(manager.appContext);
        titleBarItems.add(searchItem);

        titleBar = findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);

        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        titleConfigure.setTitleText(getString(phone.clean.master.battery.antivirus.ora.R.string.settings));
        titleBar.rightButtonItems = titleBarItems;
        titleConfigure.setBackListener(new SwitchClickListener(this, 6));

        titleBar.searchTextListener = new SearchTextListener(this);
        titleBar.searchBackListener = new ClickDispatcher(this, 10);
        titleBar.titleModeListener = titleModeListener;

        titleConfigure.apply();

        appListView = findViewById(R.id.rv_notification_apps);
        appListView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        appListView.setLayoutManager(layoutManager);

        adapter = new AppListAdapter(this);
        adapter.listener = appListListener;
        appListView.setAdapter(adapter);

        loadingView = findViewById(R.id.ll_loading);
        switchView = findViewById(R.id.v_switch);
        maskView = findViewById(R.id.v_mask);
        SwitchCompat switchCompat = findViewById(R.id.sw_enable);
        // The switch state is set before its listener is attached, so this initial setChecked does
        // not fire the listener.
        boolean enabled = TelsaRaSettings.isEnabled(manager.appContext);
        if (enabled) {
            switchCompat.setChecked(true);
            adapter.showSwitches = true;
            adapter.notifyDataSetChanged();
            maskView.setVisibility(View.GONE);
        } else {
            switchCompat.setChecked(false);
            adapter.showSwitches = false;
            adapter.notifyDataSetChanged();
            maskView.setVisibility(View.VISIBLE);
        }
        switchCompat.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));

        // Every back press is consumed. In search mode the title switches back to View mode
        // instead of the screen closing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (titleBar.getTitleMode() == TitleBar.TitleMode.Search) {
                    titleBar.setTitleMode(TitleBar.TitleMode.View);
                } else {
                    finish();
                }
            }
        });

        ((SettingsPresenter) presenterHolder.getPresenter()).loadSettings();
    }
}
