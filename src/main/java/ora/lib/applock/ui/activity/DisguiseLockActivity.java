/*
 * Settings screen for disguising locked apps. An enable toggle, a caption and a mask view are set
 * up from the "disguise_enabled" flag in the "app_lock" preferences, and a recycler list shows the
 * apps through DisguiseAppAdapter. The presenter pushes app lists in through showItems and
 * appendItems. It reports single-app changes through onItemAdded and onItemRemoved, which flip
 * AppEntry.prioritized and redraw the list. The select-all and deselect-all title items have their
 * f field recomputed from the flag whenever a new list arrives.
 */
package ora.lib.applock.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import ads.util.AdUtils;
import applock.ui.adapter.DisguiseAppAdapter;
import app.presenter.ItemCallbackView;
import app.presenter.ScanItemView;
import applock.ui.listeners.DisguiseLockCallback;
import applock.ui.listeners.DisguiseLockCloseListener;
import applock.ui.listeners.DisguiseLockGuideOpenListener;
import applock.ui.listeners.DisguiseLockHelpListener;
import applock.ui.listeners.DisguiseLockOptionListener;
import applock.ui.listeners.DisguiseLockToggleListener;
import applock.ui.listeners.DisguiseToggleClickListener;
import mvp.RequiresPresenter;
import app.packages.AppEntry;

import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(DisguiseLockPresenter.class)
public class DisguiseLockActivity extends BaseAppLockActivity<ScanItemView> implements ItemCallbackView {
    public static final int DEFAULT_VALUE = 0;

    public DisguiseAppAdapter adapter;
    public TitleBar titleBar;
    public ThinkToggleButton enableToggle;
    /**
     * Both are kept as fields so that their f values can be reset each time a list is delivered.
     */
    public TitleBar.i_2 selectAllItem, deselectAllItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disguise_lock);

        SharedPreferences prefs = getSharedPreferences("app_lock", 0);
        // Before any list has loaded, both items take their f value from the preference alone;
        // once a list arrives, they also depend on the list being non-empty.
        boolean isEnabled = prefs == null ? false : prefs.getBoolean("disguise_enabled", false);

        ArrayList<TitleBar.i_2> titleItems = new ArrayList<>();
        titleItems.add(new TitleBar.i_2(new TitleBar.b_2(R.drawable.ic_vector_help), new TitleBar.e_2(R.string.help), new DisguiseLockGuideOpenListener(this)));
        titleItems.add(selectAllItem = new TitleBar.i_2(new TitleBar.b_2(R.drawable.ic_vector_disguise_select_all), new TitleBar.e_2(R.string.select_all), new DisguiseLockHelpListener(this)));
        selectAllItem.f = isEnabled;
        titleItems.add(deselectAllItem = new TitleBar.i_2(new TitleBar.b_2(R.drawable.ic_vector_disguise_unselect_all), new TitleBar.e_2(R.string.deselect_all), new DisguiseLockOptionListener(this)));
        deselectAllItem.f = isEnabled;
        titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.c(2);
        titleBar.f = titleItems;
        configure.d(R.string.title_disguise);
        configure.f(new DisguiseLockCloseListener(this));
        configure.a();

        SharedPreferences statusPrefs = getSharedPreferences("app_lock", 0);
        // The flag is read a second time here. When it is false the caption reads "disabled" and
        // the mask is shown over the list; when it is true the mask is hidden.
        boolean enableStatus = statusPrefs == null ? false : statusPrefs.getBoolean("disguise_enabled", false);
        TextView txvEnableToggleTitle = findViewById(R.id.tv_switch);
        txvEnableToggleTitle.setText(enableStatus ? R.string.enabled : R.string.disabled);

        View maskLayout = findViewById(R.id.v_mask);
        maskLayout.setVisibility(enableStatus ? View.GONE : View.VISIBLE);

        enableToggle = findViewById(R.id.sw_enable);
        // The toggle listener receives the caption and the mask so it can act on them when the
        // state changes.
        enableToggle.setThinkToggleButtonListener(new DisguiseLockToggleListener(this, txvEnableToggleTitle, maskLayout));
        enableToggle.setOnClickListener(new DisguiseToggleClickListener(this));
        // The toggle starts in the saved state; false is passed to both toggleOn and toggleOff.
        if (enableStatus) {
            enableToggle.toggleOn(false);
        } else {
            enableToggle.toggleOff(false);
        }

        View emptyView = findViewById(R.id.rl_empty_view);
        ThinkRecyclerView rvApp = findViewById(R.id.trv_disguise_lock);
        // The empty view stands in for the list while the adapter holds no apps.
        rvApp.setEmptyView(emptyView);
        rvApp.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DisguiseAppAdapter();
        adapter.listener = new DisguiseLockCallback(this);
        rvApp.setAdapter(adapter);
    }

    @Override
    public final void showItems(List<AppEntry> apps) {
        adapter.apps = apps;
        adapter.notifyDataSetChanged();
        SharedPreferences prefs = getSharedPreferences("app_lock", 0);
        // True only if the preference is present, disguise_enabled is true and the list is not
        // empty. With the flag on but an empty list the result is false, so both title items get
        // false.
        boolean isEnabled = prefs != null && prefs.getBoolean("disguise_enabled", false) && !AdUtils.isEmptyCollection(apps);
        selectAllItem.f = isEnabled;
        deselectAllItem.f = isEnabled;
        titleBar.b();
    }

    @Override
    public final void appendItems(List<AppEntry> addedItems) {
        adapter.apps = addedItems;
        adapter.notifyDataSetChanged();
        SharedPreferences prefs = getSharedPreferences("app_lock", 0);
        boolean isEnabled = prefs != null && prefs.getBoolean("disguise_enabled", false) && !AdUtils.isEmptyCollection(addedItems);
        selectAllItem.f = isEnabled;
        deselectAllItem.f = isEnabled;
        titleBar.b();
        // Unlike showItems, this also switches the enable toggle on.
        enableToggle.toggleOn(false);
    }

    @Override
    public final void onItemAdded(AppEntry item) {
        // An app added to the disguise set is flagged, and the adapter shows its toggle on.
        item.prioritized = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemRemoved(AppEntry item) {
        // Clearing the flag and calling notifyDataSetChanged redraws the whole list, not only this
        // row.
        item.prioritized = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final Context getContext() {
        return this;
    }
}
