/*
 * Settings screen for notification cleaning: a master switch and a per-app list loaded by the
 * presenter, with title-bar search filtering the list. onCreate builds the title bar and list,
 * shows the enabled state through the switch, adapter and mask, and then asks the presenter to
 * load; the presenter answers with showLoading and later showAppList. Search text kept in
 * searchText is applied again whenever a new list arrives, and leaving search mode clears it. Back
 * in search mode only returns the title bar to view mode.
 */
package ora.lib.telsara.ui.activity;

import adapter.NotificationAppsAdapter;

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
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import mvp.RequiresPresenter;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import logging.Logger;

import core.NotificationCleanPrefs;
import core.NotificationCleanSettings;

import java.util.ArrayList;
import java.util.List;

import model.NotificationAppConfig;

import notificationcleansetting.TelsaRaSettingPresenterContract;
import notificationcleansetting.TelsaRaSettingViewContract;

import ora.lib.telsara.ui.presenter.TelsaRaSettingPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import w1.g0_2;
import w1.h0_2;

@RequiresPresenter(TelsaRaSettingPresenter.class)
public class TelsaRaSettingActivity extends BaseActivity<TelsaRaSettingPresenterContract> implements TelsaRaSettingViewContract {
    public static final Logger log = Logger.create(TelsaRaSettingActivity.class);

    public ThinkRecyclerView appList;
    public NotificationAppsAdapter appListAdapter;
    public LinearLayout loadingLayout;
    public ViewGroup switchLayout;
    public TitleBar titleBar;
    /**
     * Null when no search is active; titleBarListener resets it, and showAppList filters again
     * when it is not empty.
     */
    public String searchText = null;
    public TitleBar.TitleButton searchItem;
    public View maskView;
    /**
     * Its context is used for the enabled checks made while the screen is built.
     */
    public NotificationCleanSettings notificationSettings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activty_notification_clean_setting);

        notificationSettings = NotificationCleanSettings.getInstance(this);
        ArrayList<TitleBar.TitleButton> titleCustomItemList = new ArrayList<>();
        searchItem = new TitleBar.TitleButton(new TitleBar.ButtonIcon(R.drawable.ic_vector_search)
                , new TitleBar.ButtonText(R.string.search), new h0_2(this, 25));
        // The search button is shown only if cleaning was enabled when the screen was created.
        searchItem
                .visible = NotificationCleanPrefs.isEnabled(notificationSettings.context);
        titleCustomItemList.add(searchItem);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure titleBarEditor = titleBar.getConfigure();
        titleBarEditor.setTitle(getString(R.string.settings));
        // Buttons and listeners are set before apply so the first rendering includes them.
        titleBar.titleButtons = titleCustomItemList;
        titleBarEditor.setBackButtonListener(new o3.e_2(this, 26));
        titleBar.searchTextListener = new bt.f_2(this);
        titleBar.searchButtonListener = new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 23);
        titleBar.titleModeListener = titleBarListener;
        titleBarEditor.apply();

        appList = findViewById(R.id.rv_notification_apps);
        appList.setHasFixedSize(true);
        appList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        appListAdapter = new NotificationAppsAdapter(this);
        appListAdapter.listener = adapterListener;
        appList.setAdapter(appListAdapter);

        loadingLayout = findViewById(R.id.ll_loading);
        switchLayout = findViewById(R.id.v_switch);
        maskView = findViewById(R.id.v_mask);

        SwitchCompat switchCompat = findViewById(R.id.sw_enable);

        // The enabled state sets the switch, the adapter's flag and the mask; notifyDataSetChanged
        // redraws rows with the new flag, and the visible mask covers the list when cleaning is
        // off.
        if (NotificationCleanPrefs.isEnabled(notificationSettings.context)) {
            switchCompat.setChecked(true);
            appListAdapter.enableClean = true;
            appListAdapter.notifyDataSetChanged();
            maskView.setVisibility(View.GONE);
        } else {
            switchCompat.setChecked(false);
            appListAdapter.enableClean = false;
            appListAdapter.notifyDataSetChanged();
            maskView.setVisibility(View.VISIBLE);
        }

        // The listener is added after setChecked, so the initial state set above does not trigger
        // it.
        switchCompat.setOnCheckedChangeListener(new bt.e_2(this));

        // Leaving search mode sends the title bar through titleBarListener, which clears the
        // search before any back press can finish the screen.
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

        // Loading starts last because the presenter calls showLoading and showAppList, which use
        // the views set up above.
        presenterDelegate.getPresenter().loadSettings(getPackageManager());
    }

    @Override
    public final void showAppList(List<NotificationAppConfig> appConfigList) {
        log.debug("==> showAppList");
        loadingLayout.setVisibility(View.GONE);
        switchLayout.setVisibility(View.VISIBLE);
        appList.setVisibility(View.VISIBLE);
        // The mask is shown unless the "notification_clean" preferences hold true for
        // "notification_clean_enabled"; a missing key counts as false.
        SharedPreferences sharedPreferences = getSharedPreferences("notification_clean", 0);
        if (null != sharedPreferences) {
            boolean state = sharedPreferences.getBoolean("notification_clean_enabled", false);
            if (!state) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                maskView.setVisibility(View.GONE);
            }
        } else {
            maskView.setVisibility(View.VISIBLE);
        }
        // Both the full and the filtered list start as the same list, and a later filter narrows
        // only the filtered one.
        appListAdapter.appConfigs = appConfigList;
        appListAdapter.filteredAppConfigs = appConfigList;
        appListAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(searchText)) {
            appListAdapter.appFilter.filter(searchText);
        }
    }

    public final TitleBar.TitleModeChangedListener titleBarListener = new TitleBar.TitleModeChangedListener() {
        @Override
        public final void onTitleModeChanged(TitleBar.TitleMode mode) {
            if (mode == TitleBar.TitleMode.View) {
                // Returning to view mode clears the bar text and the field, then runs the filter
                // with null.
                titleBar.setSearchText(null);
                searchText = null;
                appListAdapter.appFilter.filter(null);
            } else if (mode == TitleBar.TitleMode.Search) {
                log.debug("onTitle Mode changed to search");
            } else {
                // Only View and Search modes are expected here; any other mode is logged as an
                // error.
                log.error("Should not changed to this mode: " + mode, null);
            }
        }
    };

    public final g0_2 adapterListener = new g0_2(this, 24);

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showLoading() {
        // showAppList reverses these settings once the data arrives.
        appList.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }
}
