/*
 * Shows the browser's open tabs in a grid, with a tab count in the title bar and actions to add a
 * tab and to close all tabs. The presenter pushes the tab list and the selected id through
 * updateTabs. That method diffs against the adapter's list, updates the empty view and the title,
 * and on the first fill hides the grid and posts a task with the selected tab's position. Closed
 * tabs are reported in a message bar with an undo button, and CloseAllTabsDialog shows the
 * close-all confirmation in a bottom sheet. The column count follows the screen width and is
 * recomputed when the configuration changes.
 */
package ora.lib.securebrowser.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.TabAdapter;
import browserbase.BaseMvpActivity;
import browserbase.TabListener;
import contract.BrowserTabController;
import contract.ManageTabView;
import app.tabs.BrowserTab;
import app.mireria.callback.ActivityClickHandler;
import app.ui.click.ActionClickListener;
import app.interstitial.ClickDispatcher;
import compat.CompatUtils;
import listeners.ActivityListener;
import mvp.RequiresPresenter;
import common.ActivityBase;
import app.foreground.SystemUtils;
import app.dialog.BottomSheetDialogHostActivity;

import com.applovin.impl.sdk.u_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.ads.networks.gam_dynamic.s_2;
import io.bidmachine.v0_2;

import java.util.ArrayList;
import java.util.Iterator;

import ora.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;
import ora.lib.securebrowser.ui.view.BrowserMessageBar;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(WebBrowserManageTabPresenter.class)
public class WebBrowserManageTabActivity extends BaseMvpActivity<BrowserTabController> implements ManageTabView, ActivityBase {
    public static final int DEFAULT_FLAGS;

    public TitleBar titleBar;
    public ThinkRecyclerView tabsRecyclerView;
    public TabAdapter tabAdapter;
    public GridLayoutManager layoutManager;
    public View emptyView;
    public TitleBar.i_2 closeAllItem;
    public BrowserMessageBar messageBar;

    @Override
    public final void showTabsClosed(int i) {
        // The count picks the plural form and is also its format argument, so 3 puts "3" into the
        // text for several tabs.
        messageBar.show(getResources().getQuantityString(R.plurals.msg_browser_tabs_closed, i, i), null,
            getString(R.string.undo), new v0_2(this, 25));
    }

    @Override
    public final void updateTabs(long selectedId, ArrayList tabs) {
        Iterator iter;
        int tabPosition;
        final int itemCount;
        // True only when the adapter held no tabs before this update, that is, on the first fill.
        // The grid is then made invisible (4 is View.INVISIBLE), so it still lays out.
        final boolean b = tabAdapter.tabs.size() == 0;
        if (b) {
            tabsRecyclerView.setVisibility(4);
        }
        final TabAdapter tabAdapter = this.tabAdapter;
        final ArrayList tabs2 = tabAdapter.tabs;
        // The diff compares the adapter's current list and selected id with the new ones, so it
        // must be computed before that same list is cleared and refilled in place below.
        final DiffUtil.DiffResult a = DiffUtil.calculateDiff(new TabAdapter.DiffCallback(tabs2, tabs, tabAdapter.selectedId, selectedId));

        tabs2.clear();
        tabs2.addAll(tabs);
        tabAdapter.selectedId = selectedId;
        a.dispatchUpdatesTo(tabAdapter);

        itemCount = tabs.size();
        // With no tabs the empty view shows (0 is VISIBLE); otherwise it is gone (8).
        emptyView.setVisibility((itemCount == 0) ? 0 : 8);
        // Set to true exactly when the new list is empty.
        closeAllItem.h = !(itemCount != 0);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(this.getResources().getQuantityString(R.plurals.tabs_count, itemCount, Integer.valueOf(itemCount)));
        configure.a();
        if (b) {
            // Find the position of the selected tab
            iter = tabs.iterator();
            tabPosition = 0;
            while (true) {
                if (!iter.hasNext()) {
                    tabPosition = -1;
                    break;
                }
                if (((BrowserTab) iter.next()).tabId == selectedId) {
                    break;
                }
                tabPosition++;
            }
            // Only a found position is posted to the grid, so that task runs after the grid's
            // layout; otherwise the grid is made visible at once instead of staying invisible.
            if (tabPosition >= 0 && tabPosition < itemCount) {
                tabsRecyclerView.post(new u_2(this, tabPosition, 4));
            } else {
                tabsRecyclerView.setVisibility(0);
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // The closing screen slides down, the reverse of the slide-up used when it opens.
        overridePendingTransition(0, R.anim.slide_down_out);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (layoutManager != null) {
            // One column for each 200dp of screen width, with a minimum of two: 360dp gives 1,
            // which is raised to 2, and 840dp gives 4.
            final int columnsCount = Math.max(2, (int)SystemUtils.getScreenWidthDp((Context)this) / 200);
            layoutManager.setSpanCount(columnsCount);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The slide-up enter animation is set before super.onCreate; if the base class then
        // finishes the activity, setup stops and no views are bound.
        this.overridePendingTransition(R.anim.slide_up_in, 0);
        super.onCreate(savedInstanceState);

        if (this.isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_web_browser_manage_tab);
        this.getWindow().setStatusBarColor(CompatUtils.getColor(this, R.color.bg_browser));
        titleBar = (TitleBar)this.findViewById(R.id.title_bar);
        ArrayList<TitleBar.i_2> titleActions = new ArrayList<>();
        titleActions.add(new TitleBar.i_2(
            new TitleBar.b_2(R.drawable.ic_vector_browser_add_tab),
            new TitleBar.e_2(R.string.add_new_tab),
            new ActivityListener(this, 4)));

        closeAllItem = new TitleBar.i_2(
            new TitleBar.b_2(R.drawable.ic_vector_browser_close_all_tabs),
            new TitleBar.e_2(R.string.close_all_tabs),
            new s_2(this, 19));

        // The close-all item starts with the same true value that updateTabs sets for an empty
        // list, and keeps it until the first update arrives.
        closeAllItem.h = true;
        titleActions.add(closeAllItem);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.this$0.A = 0.0f;
        configure.this$0.m = CompatUtils.getColor(this, R.color.browser_search_text);
        configure.f(new ActivityClickHandler(this, 17));
        configure.this$0.j = CompatUtils.getColor(this, R.color.browser_search_text);
        configure.this$0.i = CompatUtils.getColor(this, R.color.bg_browser);
        // The actions go to the bar in list order: add tab first, then close all.
        configure.this$0.f = titleActions;
        configure.this$0.k = 230;

        configure.a();
        tabsRecyclerView = (ThinkRecyclerView)this.findViewById(R.id.rv_tabs);
        int columnsCount = Math.max(2, (int)SystemUtils.getScreenWidthDp((Context)this) / 200);
        tabsRecyclerView.setLayoutManager(layoutManager = new GridLayoutManager(this, columnsCount));

        (tabAdapter = new TabAdapter((Context)this)).listener = new TabListener(this);
        tabsRecyclerView.setAdapter(tabAdapter);
        emptyView = this.findViewById(R.id.ll_empty_tabs);
        messageBar = (BrowserMessageBar)this.findViewById(R.id.message_bar);
    }

    @Override
    public final void showTabClosed(BrowserTab browserTab) {
        // The message names the closed tab by its display title and offers an undo.
        messageBar.show(this.getString(R.string.msg_browser_tab_closed, new Object[]{ browserTab.displayTitle((Context)this) }), null,
            getString(R.string.undo), new io.bidmachine.media3.exoplayer.trackselection.TaggedCallback(this, 12));
    }

    /**
     * Bottom sheet for the close-all confirmation, hosted by WebBrowserManageTabActivity, with a
     * cancel button and a close button whose click listeners are bound to this sheet.
     */
    public static class CloseAllTabsDialog extends BottomSheetDialogHostActivity<WebBrowserManageTabActivity> {
        public static final int DEFAULT_FLAGS;

        static {
            DEFAULT_FLAGS = 0;
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.sheet_browser_confirm, viewGroup, false);
            ((TextView)view.findViewById(R.id.tv_title)).setText(R.string.close_all_tabs);
            ((TextView)view.findViewById(R.id.tv_content)).setText(R.string.msg_browser_confirm_close_all_tabs);
            final TextView textView = (TextView)view.findViewById(R.id.btn_negative);
            textView.setText(R.string.cancel);
            textView.setOnClickListener(new ClickDispatcher(this, 19));
            final TextView textView2 = (TextView)view.findViewById(R.id.btn_positive);
            textView2.setText(R.string.close);
            textView2.setOnClickListener(new ActionClickListener(this, 14));
            return view;
        }
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
