/*
 * Base activity that can host a tabbed ViewPager2 screen. onCreate asks createTabConfig for a
 * configuration and, if one comes back, builds a TabController, sets the content view, links the
 * TabLayout and the pager, fills pages and custom tab views from the config, and selects the saved
 * or default tab. The controller's currentTabTag and currentTabPosition are shared state:
 * onSaveInstanceState saves them, onCreate restores them, and onPause and onResume use them to
 * tell the current tab's fragment it became inactive or active. Without a config no tab UI is
 * built, and the lifecycle hooks skip the controller.
 */
package activitybase;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.activity.ThinkActivity;
import app.analytics.Logger2;
import app.foreground.SystemUtils;

import callbacks.MultiCallback;

import java.util.ArrayList;

import phone.clean.master.battery.antivirus.ora.R;

import tabhost.PagerTouchListener;
import tabhost.TabController;
import tabhost.TabFragment;

import widget.TabItemView;

public abstract class BaseActivity extends ThinkActivity {
    public final ActivityHelper helper = new ActivityHelper();
    /**
     * Stays null unless createTabConfig returns a config, so each lifecycle method checks it
     * before use.
     */
    public TabController tabController;

    @Override
    public final void setTheme(int i) {
        super.setTheme(i);
    }

    /**
     * Hook for subclasses; the default null leaves the activity without tabs, and the subclass
     * must then set its own content view.
     */
    public TabController.TabConfig createTabConfig() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE; window features must be requested before any
        // content view is set, so this comes before super.onCreate and the setContentView below.
        supportRequestWindowFeature(1);
        super.onCreate(bundle);
        Logger2 logger2 = SystemUtils.log;
        // Orientation -1 is unspecified and 1 is portrait: tablets and API 26 devices are left
        // unspecified, and every other phone is locked to portrait.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(-1);
        } else if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(-1);
        } else {
            setRequestedOrientation(1);
        }
        TabController.TabConfig tabConfig = createTabConfig();
        if (tabConfig != null) {
            this.tabController = new TabController(this, tabConfig);
            TabController controller = this.tabController;
            // tabItems is filled in the same order as the adapter pages, so index i of tabItems
            // describes tab i.
            controller.tabItems = new ArrayList();
            TabController.BaseTabConfig config = controller.config;
            FragmentActivity activity = controller.activity;
            // The layout must contain the pager and tab layout ids from the config; otherwise
            // findViewById returns null and the next call on it throws.
            activity.setContentView(config.getContentLayoutId());
            controller.viewPager = (ViewPager2) activity.findViewById(config.getViewPagerId());
            controller.viewPager.setUserInputEnabled(!config.isUserInputDisabled());
            if (config.isUserInputDisabled()) {
                controller.viewPager.setOnTouchListener(new PagerTouchListener());
            }
            controller.viewPager.setOffscreenPageLimit(config.getOffscreenPageLimit());
            controller.adapter = new TabController.TabPagerAdapter(activity);
            controller.viewPager.setAdapter(controller.adapter);
            controller.tabLayout = (TabLayout) activity.findViewById(config.getTabLayoutId());
            // The TabLayout's first child holds the tab views; clipping is turned off on it and on
            // each tab present now, so tab content may draw past its bounds.
            ViewGroup viewGroup = (ViewGroup) controller.tabLayout.getChildAt(0);
            viewGroup.setClipChildren(false);
            viewGroup.setClipToPadding(false);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                ViewGroup viewGroup2 = (ViewGroup) viewGroup.getChildAt(i);
                viewGroup2.setClipToPadding(false);
                viewGroup2.setClipChildren(false);
            }
            if (!config.isIndicatorShown()) {
                controller.tabLayout.setSelectedTabIndicatorHeight(0);
            }
            // The third argument is TabLayoutMediator's autoRefresh flag, tied here to whether
            // user input is enabled.
            new TabLayoutMediator(controller.tabLayout, controller.viewPager, !config.isUserInputDisabled(), new MultiCallback(26)).attach();
            controller.tabLayout.addOnTabSelectedListener(controller.onTabSelectedListener);
            controller.tabLayout.setBackgroundColor(config.getTabBackgroundColor());
            controller.tabLayout.setSelectedTabIndicatorColor(config.getIndicatorColor());
            // Same keys as onSaveInstanceState, so after recreation the tab that was current is
            // restored.
            if (bundle != null) {
                controller.currentTabTag = bundle.getString("current_tab_tag");
                controller.currentTabPosition = bundle.getInt("current_tab_position");
            }
            // Captured before the loops so that a negative position can fall back to the config
            // default further down.
            int tabPosition = controller.currentTabPosition;
            // Each entry adds its item and its page in the same order, keeping both lists aligned
            // with tab positions.
            for (TabController.TabEntry entry : config.getTabs()) {
                String str = entry.tag;
                controller.tabItems.add(entry.item);
                TabController.TabPagerAdapter adapter = controller.adapter;
                adapter.pages.add(new TabController.TabPagerAdapter.Page(entry.fragmentClass, str, entry.arguments));
            }
            controller.adapter.notifyDataSetChanged();
            int tabCount = controller.tabLayout.getTabCount();
            for (int i3 = 0; i3 < tabCount; i3++) {
                TabLayout.Tab tab = controller.tabLayout.getTabAt(i3);
                if (tab != null) {
                    TabItemView itemView = new TabItemView(activity);
                    View view = LayoutInflater.from(activity).inflate(R.layout.th_tab, itemView);
                    itemView.icon = (ImageView) view.findViewById(R.id.iv_icon);
                    itemView.iconLayout = view.findViewById(R.id.icon_view);
                    itemView.titleText = (TextView) view.findViewById(R.id.tv_title);
                    itemView.textContainer = view.findViewById(R.id.v_red_dot);
                    TextView textView = (TextView) view.findViewById(R.id.tv_bubble);
                    TextView textView2 = (TextView) view.findViewById(R.id.tv_red_dot_text);
                    itemView.topEndContainer = (FrameLayout) view.findViewById(R.id.top_end_container);
                    itemView.customIconContainer = (FrameLayout) view.findViewById(R.id.fl_custom_icon_view_container);
                    // Visibility 8 is View.GONE, so a hidden icon or title takes no space.
                    if (!config.isIconShown()) {
                        itemView.iconLayout.setVisibility(8);
                    }
                    TabController.TabItem item = (TabController.TabItem) controller.tabItems.get(i3);
                    if (!config.isTitleShown()) {
                        itemView.titleText.setVisibility(8);
                    } else {
                        itemView.setTitleText(item.getTitle());
                    }
                    // Only the tab at currentTabPosition gets the selected icon and color; with
                    // position 1 and three tabs, tab 1 is drawn selected and tabs 0 and 2
                    // unselected.
                    if (controller.currentTabPosition == i3) {
                        itemView.setIcon(item.getSelectedIcon());
                        int selectedColor = config.getSelectedColor();
                        itemView.setIconColorFilter(selectedColor);
                        itemView.setTitleTextColor(selectedColor);
                    } else {
                        itemView.setIcon(((TabController.TabItem) controller.tabItems.get(i3)).getIcon());
                        int unselectedColor = config.getUnselectedColor();
                        itemView.setIconColorFilter(unselectedColor);
                        itemView.setTitleTextColor(unselectedColor);
                    }
                    tab.setCustomView(itemView);
                    TabLayout.TabView tabView = tab.view;
                    if (tabView != null) {
                        tabView.requestLayout();
                    }
                }
            }
            // A negative position falls back to the config's default; for example -1 with default
            // 2 selects tab 2.
            if (tabPosition < 0) {
                tabPosition = config.getDefaultTabPosition();
            }
            TabLayout.Tab selectedTab = controller.tabLayout.getTabAt(tabPosition);
            if (selectedTab != null) {
                TabLayout tabLayout = selectedTab.parent;
                if (tabLayout != null) {
                    tabLayout.selectTab(selectedTab, true);
                } else {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
            }
        }
    }

    @Override
    public void onPause() {
        // The current tab's fragment is found by currentTabTag and told it is inactive before the
        // activity pauses; with no controller or no matching fragment there is nothing to notify.
        TabController controller = this.tabController;
        if (controller != null) {
            TabController.logger.debug("==> onDeActive");
            TabFragment fragment = controller.adapter.findFragment(controller.currentTabTag);
            if (fragment != null) {
                fragment.onDeActive();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs after super.onResume, mirroring onPause: the fragment under currentTabTag is told
        // it is active again.
        super.onResume();
        TabController controller = this.tabController;
        if (controller != null) {
            TabController.logger.debug("==> onActive");
            TabFragment fragment = controller.adapter.findFragment(controller.currentTabTag);
            if (fragment != null) {
                fragment.onActive();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Written before super so the keys land in the bundle that onCreate later reads back.
        TabController controller = this.tabController;
        if (controller != null) {
            bundle.putString("current_tab_tag", controller.currentTabTag);
            bundle.putInt("current_tab_position", controller.currentTabPosition);
        }
        super.onSaveInstanceState(bundle);
    }
}
