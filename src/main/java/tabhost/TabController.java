/*
 * Drives tab selection for a ViewPager2 and TabLayout. TabPagerAdapter builds each page from a
 * class name and arguments and maps tab positions to tags. The tab-selected listener keeps
 * currentTabPosition and currentTabTag, recolours tab views through setTabColors, and calls
 * onDeActive on the page left and onActive on the page shown. Those calls need both adapter and
 * tabLayout wired, with tabItems filled in tab order; until then tags resolve to null and no page
 * is notified.
 */
package tabhost;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Logger2;
import widget.TabItemView;

/**
 * Runs the tabs of a tabbed screen: a ViewPager2 of fragments under a TabLayout, set up by
 * BaseActivity from the screen's TabConfig. It keeps the current tab, recolours the tab views
 * when the selection changes and tells the pages when they become or stop being the shown one.
 */
public final class TabController {
    public static final Logger2 logger = Logger2.create(TabController.class);

    public final FragmentActivity activity;
    public final BaseTabConfig config;
    /**
     * A raw list that setTabColors casts element by element to TabItem, indexed by tab position,
     * so it must hold TabItems in the same order as the tabs.
     */
    public ArrayList tabItems = new ArrayList();
    public ViewPager2 viewPager;
    public TabPagerAdapter adapter;
    public TabLayout tabLayout;
    public String currentTabTag;
    /**
     * -1 means nothing has been selected yet. currentTabTag is then null, so the first selection
     * deactivates no page.
     */
    public int currentTabPosition = -1;

    public final TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            setTabColors(tab, position, true);
            TabFragment previous = adapter == null ? null : adapter.findFragment(currentTabTag);
            // The position check keeps a page from being deactivated when its own tab is selected
            // again. findFragment returns null for a page the pager hasn't created yet, which is
            // then skipped.
            if (previous != null && position != currentTabPosition) {
                previous.onDeActive();
            }
            currentTabPosition = position;
            // getTag gives null for a position outside the pages, and then no page is activated.
            currentTabTag = adapter == null ? null : adapter.getTag(position);
            TabFragment current = adapter == null ? null : adapter.findFragment(currentTabTag);
            if (current != null) {
                current.onActive();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setTabColors(tab, tab.getPosition(), false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public TabController(FragmentActivity activity, BaseTabConfig config) {
        this.activity = activity;
        this.config = config;
    }

    private void setTabColors(TabLayout.Tab tab, int position, boolean selected) {
        // Out-of-range positions and other custom view types are ignored rather than cast, so a
        // tab without an entry in tabItems keeps its look.
        if (!(tab.getCustomView() instanceof TabItemView) || position < 0 || position >= tabItems.size()) {
            return;
        }
        TabItemView itemView = (TabItemView) tab.getCustomView();
        TabItem item = (TabItem) tabItems.get(position);
        itemView.setIcon(selected ? item.getSelectedIcon() : item.getIcon());
        // Icon tint and title share one colour taken from the config.
        int color = selected ? config.getSelectedColor() : config.getUnselectedColor();
        itemView.setIconColorFilter(color);
        itemView.setTitleTextColor(color);
    }

    /** What a tab shows: its title and its icons. */
    public interface TabItem {
        String getTitle();

        int getNormalIcon();

        int getHighlightIcon();

        /**
         * Default mappings onto the normal and highlight icons; an implementation can override
         * them to show different ones in the tab.
         */
        default int getIcon() {
            return getNormalIcon();
        }

        default int getSelectedIcon() {
            return getHighlightIcon();
        }
    }

    /** One tab: its tag, what it shows and the fragment (with arguments) of its page. */
    public static final class TabEntry {
        public final String tag;
        public final TabItem item;
        public final Class<? extends Fragment> fragmentClass;
        public final Bundle arguments;

        public TabEntry(String tag, TabItem item, Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.tag = tag;
            this.item = item;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }

    /** How a screen's tabs look and behave; a screen fills in its layout ids and tabs. */
    public abstract static class BaseTabConfig {
        public abstract int getContentLayoutId();

        public abstract int getViewPagerId();

        public abstract int getTabLayoutId();

        public abstract List<TabEntry> getTabs();

        public boolean isUserInputDisabled() {
            return false;
        }

        public int getOffscreenPageLimit() {
            return 1;
        }

        public boolean isIndicatorShown() {
            return true;
        }

        public boolean isIconShown() {
            return true;
        }

        public boolean isTitleShown() {
            return true;
        }

        public int getTabBackgroundColor() {
            return 0xFFFFFFFF;
        }

        public int getIndicatorColor() {
            // Follows getSelectedColor, so a config that overrides only the selected colour
            // changes the indicator too.
            return getSelectedColor();
        }

        public int getSelectedColor() {
            return 0xFF1E88E5;
        }

        public int getUnselectedColor() {
            return 0xFF9E9E9E;
        }

        /**
         * Default of 0 opens the screen on the first tab.
         */
        public int getDefaultTabPosition() {
            return 0;
        }
    }

    public abstract static class TabConfig extends BaseTabConfig {
    }

    /** The pages of the pager, created from their fragment classes. */
    public static final class TabPagerAdapter extends FragmentStateAdapter {
        public final FragmentActivity activity;
        /**
         * getItemCount, createFragment and the tag lookups all read this list, so its order is the
         * page order.
         */
        public final ArrayList<Page> pages = new ArrayList<>();

        public static final class Page {
            public final Class<? extends Fragment> fragmentClass;
            public final String tag;
            public final Bundle arguments;

            public Page(Class<? extends Fragment> fragmentClass, String tag, Bundle arguments) {
                this.fragmentClass = fragmentClass;
                this.tag = tag;
                this.arguments = arguments;
            }
        }

        public TabPagerAdapter(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Page page = pages.get(position);
            // Instantiating through the activity's FragmentFactory and class loader means a custom
            // factory set on the manager applies. The class only needs to be loadable by name.
            Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(activity.getClassLoader(), page.fragmentClass.getName());
            // A page without arguments keeps whatever the fragment set up itself.
            if (page.arguments != null) {
                fragment.setArguments(page.arguments);
            }
            return fragment;
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }

        public String getTag(int position) {
            // For example, position -1 or pages.size() gives null instead of throwing.
            return position >= 0 && position < pages.size() ? pages.get(position).tag : null;
        }

        /** The page fragment of the tab with this tag, once the pager has created it. */
        public TabFragment findFragment(String tag) {
            if (tag == null) {
                return null;
            }
            for (int i = 0; i < pages.size(); i++) {
                // The first page with an equal tag wins. getItemId is not overridden, so its id is
                // the position: the page at index 2 is looked up as "f2".
                if (tag.equals(pages.get(i).tag)) {
                    // FragmentStateAdapter adds each page under the tag "f" + its item id
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + getItemId(i));
                    // null when the page isn't created yet or isn't a TabFragment.
                    return fragment instanceof TabFragment ? (TabFragment) fragment : null;
                }
            }
            return null;
        }
    }
}
