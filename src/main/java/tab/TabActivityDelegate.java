package tab;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.ui.dialog.IconTitleLayout;
import mvpui.PresenterFragment;
import tabhost.TabController;

/**
 * Sets up a tabbed screen from a TabDescriptor: the descriptor's layout, a ViewPager of one
 * fragment per tab item and a TabLayout whose tabs show the item's icon and title, the icon
 * tinted with the selected or unselected colour. It keeps the selected index and tab title.
 */
public final class TabActivityDelegate {
    /** Tab mode bits: show the icon, show the title. */
    public static final int TAB_MODE_ICON = 1;
    public static final int TAB_MODE_TITLE = 2;

    public final FragmentActivity activity;
    public final TabDescriptor descriptor;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<TabItem> tabItems;
    public int selectedIndex;
    /** The tag (title constant) of the selected tab. */
    public String currentTab;

    public TabActivityDelegate(FragmentActivity activity, TabDescriptor descriptor) {
        this.activity = activity;
        this.descriptor = descriptor;
    }

    public void onCreate(Bundle savedInstanceState) {
        activity.setContentView(descriptor.getLayoutResId());
        tabLayout = activity.findViewById(descriptor.getTabLayoutId());
        viewPager = activity.findViewById(descriptor.getViewPagerId());
        tabItems = descriptor.getTabItems();
        final List<TabItem> items = tabItems;
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                try {
                    Fragment fragment = items.get(position).fragmentClass.newInstance();
                    if (fragment instanceof PresenterFragment) {
                        ((PresenterFragment) fragment).tabTag = items.get(position).tag;
                    }
                    return fragment;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create tab fragment " + items.get(position).fragmentClass, e);
                }
            }

            @Override
            public int getCount() {
                return items.size();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(descriptor.isScrollable() && items.size() > 5 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(descriptor.getTabGravity());
        int mode = descriptor.getTabMode();
        for (int i = 0; i < items.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(items.get(i).tabView, mode));
            }
        }
        int initial = descriptor.getInitialTabIndex();
        if (savedInstanceState != null) {
            initial = savedInstanceState.getInt("selected_tab_index", initial);
        }
        if (initial < 0 || initial >= items.size()) {
            initial = 0;
        }
        viewPager.setCurrentItem(initial, false);
        select(initial);
        // The pager tells the pages selected later; the first page is attached only at the
        // pager's first layout, so it is told once that has run.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        viewPager.post(() -> select(selectedIndex));
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("selected_tab_index", selectedIndex);
    }

    private IconTitleLayout createTabView(TabController.TabItem item, int mode) {
        Context context = descriptor.getContext();
        IconTitleLayout layout = new IconTitleLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        layout.iconImageView = new ImageView(context);
        layout.iconImageView.setImageResource(item.getNormalIcon());
        layout.titleTextView = new TextView(context);
        layout.titleTextView.setText(item.getTitle());
        layout.titleTextView.setGravity(Gravity.CENTER);
        if ((mode & TAB_MODE_ICON) != 0) {
            column.addView(layout.iconImageView);
        }
        if ((mode & TAB_MODE_TITLE) != 0) {
            column.addView(layout.titleTextView);
        }
        layout.addView(column);
        return layout;
    }

    private void select(int index) {
        String previousTab = currentTab;
        selectedIndex = index;
        currentTab = tabItems.get(index).tag;
        // The page left stops its animations; the page selected starts them and is told it shows.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof PresenterFragment)) {
                continue;
            }
            PresenterFragment page = (PresenterFragment) fragment;
            if (page.tabTag != null && page.tabTag.equals(currentTab)) {
                page.onActive();
                page.onTabShown();
            } else if (page.tabTag != null && page.tabTag.equals(previousTab)) {
                page.onInactive();
            }
        }
        for (int i = 0; i < tabItems.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null || !(tab.getCustomView() instanceof IconTitleLayout)) {
                continue;
            }
            IconTitleLayout layout = (IconTitleLayout) tab.getCustomView();
            TabController.TabItem item = tabItems.get(i).tabView;
            boolean selected = i == index;
            layout.setIcon(selected ? item.getHighlightIcon() : item.getNormalIcon());
            layout.setIconColorFilter(selected ? descriptor.getSelectedColor() : descriptor.getUnselectedColor());
            layout.titleTextView.setTextColor(selected ? descriptor.getSelectedColor() : descriptor.getUnselectedColor());
        }
    }

    /** What a tabbed screen tells the delegate. */
    public interface TabDescriptor {
        boolean isSwipeEnabled();

        Context getContext();

        int getLayoutResId();

        int getTabLayoutId();

        int getViewPagerId();

        boolean isScrollable();

        /** TAB_MODE_ICON and/or TAB_MODE_TITLE. */
        int getTabMode();

        int getTabGravity();

        /** The tab shown first; a negative index leaves it to the delegate (the first tab). */
        int getInitialTabIndex();

        int getSelectedColor();

        int getUnselectedColor();

        List<TabItem> getTabItems();
    }

    /** Base for screens' descriptors. */
    public abstract static class TabDescriptorBase implements TabDescriptor {
    }

    /** One tab: its tag, its icon and title, and the fragment it shows. */
    public static final class TabItem {
        public final String tag;
        public final TabController.TabItem tabView;
        public final Class<? extends Fragment> fragmentClass;

        public TabItem(String tag, TabController.TabItem tabView, Class<? extends Fragment> fragmentClass) {
            this.tag = tag;
            this.tabView = tabView;
            this.fragmentClass = fragmentClass;
        }
    }
}
