/*
 * Hosts three tabs in a ViewPager2: apps, sensitive permissions and special access, with a
 * MagicIndicator tab strip that follows the pager through pageChangeListener. Only the apps tab
 * offers search. Selecting page 0 installs a search menu item and the search listeners on the
 * title bar, while other pages clear the menu and return the bar to view mode. Search text reaches
 * the list through filterCurrentList, which finds the apps fragment among the activity's
 * fragments. Back leaves search mode first, and otherwise goes to finish, which waits on an
 * interstitial. On a fresh start, the activity records in shared preferences that it was entered
 * and when.
 */
package ora.lib.permissionmanager.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.utils.InterstitialUtil;
import base.activity.BaseFinishActivity;
import callback.SearchTextListener;
import app.mireria.callback.ClickHandler;
import com.welvelix.common.ui.view.TitleBar;
import ui.permission.PermissionManagerAppFragment;
import ui.permission.PermissionManagerLabelFragment;
import ui.permission.PermissionManagerSpecialAccessFragment;
import app.analytics.Logger2;
import search.SearchActionListener;

import io.bidmachine.media3.exoplayer.source.i_2;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import common.ActivityBase;

import ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter;

import phone.clean.master.battery.antivirus.ora.R;

public class PermissionManagerMainActivity extends BaseFinishActivity<PermissionManagerAppPresenter> implements ActivityBase {

    public static final Logger2 LOG = new Logger2("PermissionManagerMainActivity");
    public ViewPager2 viewPager;
    public MainPagerAdapter pagerAdapter;
    public TitleBar titleBar;
    public MagicIndicator magicIndicator;


    /**
     * Leaving search for View mode clears the text and passes null to the filter so the full list
     * returns. Search mode only logs, and any other mode closes the screen.
     */
    public final TitleBar.TitleModeListener titleListener = new TitleBar.TitleModeListener() {
        @Override
        public final void onTitleModeChanged(TitleBar.TitleMode titleMode) {
            if (titleMode == TitleBar.TitleMode.View) {
                titleBar.setSearchText(null);
                filterCurrentList(PermissionManagerMainActivity.this, null);
            } else if (titleMode == TitleBar.TitleMode.Search) {
                LOG.debug("onTitle Mode changed to search");
            } else {
                finish();
            }
        }
    };

    /**
     * Takes the first PermissionManagerAppFragment it finds. If the pager has not created that
     * fragment yet, the loop finds nothing and no filtering happens.
     */
    public static void filterCurrentList(PermissionManagerMainActivity activity, String searchText) {
        // The pager adapter adds the fragments it creates to the activity's fragment manager.
        java.util.List<Fragment> mFragmentLongSparseArray = activity.getSupportFragmentManager().getFragments();
        int len = mFragmentLongSparseArray.size();
        PermissionManagerAppFragment fragment = null;
        for (int i = 0; i < len; i++) {
            Fragment candidate = mFragmentLongSparseArray.get(i);
            if (candidate instanceof PermissionManagerAppFragment) {
                fragment = (PermissionManagerAppFragment) candidate;
                break;
            }
        }
        PermissionManagerAppFragment currentFragment = fragment;
        if (currentFragment != null) {
            currentFragment.adapter.filter.filter(searchText);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_manager_main);
        titleBar = findViewById(phone.clean.master.battery.antivirus.ora.R.id.title_bar);
        // The title bar is set up before the pager, so the page-0 search menu can later be added
        // to an already configured bar.
        configureTitleBar();
        viewPager = findViewById(R.id.vp_content);
        pagerAdapter = new MainPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Registered here and removed in onDestroy, so the callback does not outlive the view.
        viewPager.registerOnPageChangeCallback(pageChangeListener);

        // Order must match createFragment: index 0 is apps, 1 is sensitive permissions, 2 is
        // special access.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.apps));
        titles.add(getString(R.string.title_sensitive_permissions));
        titles.add(getString(R.string.text_permission_manager_special_access));

        magicIndicator = findViewById(R.id.tl_tabs);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, tabs keep their own widths; the tab adapter gives each a minimum
        // of the screen width divided by the tab count.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new PermissionManagerTabAdapter(this, titles));
        magicIndicator.setNavigator(commonNavigator);
        // Tied to this activity's lifecycle. In search mode, back only returns to View mode, which
        // fires titleListener and clears the filter.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (titleBar.getTitleMode() == TitleBar.TitleMode.Search) {
                    titleBar.setTitleMode(TitleBar.TitleMode.View);
                } else {
                    finish();
                }
            }
        });

        // A null bundle means a first creation, so a recreation such as a rotation does not record
        // a new entry.
        if (savedInstanceState == null) {
            // Mode 0 is private. The flag and the time are written through two editors on the same
            // file, each applied on its own.
            SharedPreferences preferences = getSharedPreferences("permission_manager", 0);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putBoolean("has_entered_permission_manager", true);
                editor.apply();
            }
            long time = System.currentTimeMillis();
            SharedPreferences preferences1 = getSharedPreferences("permission_manager", 0);
            SharedPreferences.Editor editor1 = preferences1 == null ? null : preferences1.edit();
            if (editor1 != null) {
                editor1.putLong("permission_manager_last_entry_time", time);
                editor1.apply();
            }
        }
    }

    @Override
    public final void finish() {
        InterstitialUtil.showInterstitial(this, "I_PermissionManager", new InterstitialUtil.InterstitialCallback() {
            @Override
            public final void onShown() {
                finishActivity();
            }

            @Override
            public final void onFailed(Activity activity) {
                finishActivity();
            }
        });
    }


    private void configureTitleBar() {
        TitleBar.TitleConfigure titleConfigure = titleBar.getConfigure();
        titleConfigure.setTitle(getString(R.string.title_permission_manager));
        titleConfigure.setBackListener(new ClickHandler(this, 11));
        titleConfigure.apply();
    }

    /**
     * The three scroll events are forwarded unchanged so the tab strip tracks the pager's position
     * and drag state.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageScrollStateChanged(int state) {
            magicIndicator.onPageScrollStateChanged(state);
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public final void onPageSelected(final int position) {
            magicIndicator.onPageSelected(position);
            // The apps tab rebuilds the search menu item and reattaches the text, search and mode
            // listeners each time it is selected, because other pages replace the menu.
            if (position == 0) {
                final ArrayList<TitleBar.TitleItem> menuList = new ArrayList<>();
                menuList.add(new TitleBar.TitleItem(new TitleBar.TitleIcon(R.drawable.th_ic_vector_search), new TitleBar.TitleText(R.string.search), new i_2(PermissionManagerMainActivity.this, 15)));
                TitleBar.TitleConfigure titleConfigure = titleBar.getConfigure();
                TitleBar titleBar1 = titleConfigure.titleBar;
                titleBar1.menuItems = menuList;
                SearchTextListener[] searchTextListener = new SearchTextListener[1];
                searchTextListener[0] = new SearchTextListener(PermissionManagerMainActivity.this);
                titleBar1.searchTextListener = searchTextListener[0];
                titleBar1.searchClickListener = new SearchActionListener(PermissionManagerMainActivity.this, 10);
                titleBar1.titleModeListener = titleListener;
                titleConfigure.apply();
            } else {
                // Other tabs get an empty menu and are forced to View mode, so a search open on
                // the apps tab does not carry over.
                final ArrayList<TitleBar.TitleItem> menuList = new ArrayList<>();
                TitleBar.TitleConfigure titleConfigure = titleBar.getConfigure();
                titleConfigure.titleBar.menuItems = menuList;
                titleConfigure.apply();
                titleBar.setTitleMode(TitleBar.TitleMode.View);
            }
        }
    };

    @Override
    public final void onDestroy() {
        // Unregistering before super keeps the pager from calling back into a destroyed activity.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        super.onDestroy();
    }

    /**
     * A fixed three pages; FragmentStateAdapter creates each fragment when its page is needed.
     * Position 0 and any out-of-range position both create the apps fragment.
     */
    public static final class MainPagerAdapter extends FragmentStateAdapter {
        @Override
        public final int getItemCount() {
            return 3;
        }

        @Override
        public final Fragment createFragment(int position) {
            switch (position) {
                case 1: {
                    return new PermissionManagerLabelFragment();
                }
                case 2: {
                    return new PermissionManagerSpecialAccessFragment();
                }
                case 0:
                default: {
                    return new PermissionManagerAppFragment();
                }
            }
        }

        public MainPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }
    }

}
