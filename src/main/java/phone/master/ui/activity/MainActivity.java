/*
 * Hosts a four-tab screen (Clean, Battery, Network, More) with a swipeable pager, a navigation
 * drawer and a title bar whose content follows the current tab. The descriptor from
 * createTabDelegate supplies the layout, view ids, colors and tab items. onCreate then sets up
 * drawer items and title-bar buttons from license state and remote config, and may ask the
 * presenter to refresh. onStart recolors the tab icons and sets the title for the selected tab,
 * and permission results are routed to the Clean tab's fragment. The LoadingView callbacks show
 * license-change toasts.
 */
package phone.master.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.ui.click.BaseMainActivity;
import mvp.RequiresPresenter;
import app.browser.task.BrowserClickListener;
import app.remoteconfig.RemoteConfig;
import app.ui.callback.LoadingView;
import app.ui.callback.RefreshableView;
import app.tabs2.BatteryFragment;
import app.tabs2.BatteryTabItem;
import app.tabs2.CleanFragment;
import app.tabs2.CleanTabItem;
import app.tabs2.MoreFragment;
import app.tabs2.MoreTabItem;
import fragment.NetworkFragment;
import app.tabs2.NetworkTabItem;
import common.ActivityBase;
import app.analytics.Logger2;
import menu.MenuClickListener;
import alvavel.AlvaVelCallbacks;
import app.support.InstallTimeStore;
import app.support.LicenseChecker;
import tab.TabActivityDelegate;
import app.ui.dialog.IconTitleLayout;

import ora.lib.main.ui.activity.developer.DeveloperActivity;

import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.presenter.MainPresenter;

/**
 * Main Activity.
 */
@RequiresPresenter(MainPresenter.class)
public class MainActivity extends BaseMainActivity<RefreshableView> implements LoadingView, ActivityBase {

    /**
     * Tab tags: getTabItems registers the tabs under these strings and updateTitleForTab compares
     * against them case-insensitively, so changing one here affects both places.
     */
    public static final String cleanTabTitle = "Clean";
    public static final String batteryTabTitle = "Battery";
    public static final String networkTabTitle = "Network";
    public static final String moreTabTitle = "More";
    public static final Logger2 log = new Logger2("MainActivity");

    /**
     * These title bar views are looked up in onCreate and are null until then, so
     * updateTitleForTab must not run before onCreate.
     */
    public ImageView titleIcon;
    public TextView titleText;
    public TitleBar titleBar;


    /**
     * Shows a text title for Battery, Network and More, and shows the logo image for anything
     * else, including Clean, an unknown tag or null (equalsIgnoreCase(null) is false). For
     * example, "battery" matches batteryTabTitle, hides the icon and shows the battery title text.
     * Each branch hides the other view, so only one of the two is ever visible.
     */
    public final void updateTitleForTab(String currentTab) {
        if (batteryTabTitle.equalsIgnoreCase(currentTab)) {
            titleIcon.setVisibility(View.GONE);
            titleText.setText(getString(R.string.title_battery_fragment));
            titleText.setVisibility(View.VISIBLE);
        } else if (networkTabTitle.equalsIgnoreCase(currentTab)) {
            titleIcon.setVisibility(View.GONE);
            titleText.setText(getString(R.string.title_network_fragment));
            titleText.setVisibility(View.VISIBLE);
        } else if (moreTabTitle.equalsIgnoreCase(currentTab)) {
            titleIcon.setVisibility(View.GONE);
            titleText.setText(getString(R.string.title_tools_fragment));
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
            titleIcon.setImageResource(R.drawable.img_vector_text_logo);
            titleIcon.setVisibility(View.VISIBLE);
        }
    }


    /** A tab's page is on screen: the title bar shows that tab's title. */
    public final void onFragmentTabShown(String tabTag) {
        updateTitleForTab(tabTag);
    }

    @Override
    public final void showLoading() {
        // Shows the license-upgraded message as a short toast, using the application context
        // rather than this activity.
        Toast.makeText(getApplicationContext(), getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final Context getContext() {
        // Lets code that works through ActivityBase get a Context, which is this activity itself.
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The views below are looked up after super.onCreate. If the layout were not set by then,
        // findViewById would return null and the later calls would fail.
        super.onCreate(savedInstanceState);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleIcon = findViewById(R.id.iv_title_bar_txt);
        titleText = findViewById(R.id.tv_title_bar_txt);
        DrawerLayout  drawerLayout = findViewById(R.id.dl_main);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // Kept in inherited fields so they outlive this method.
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;

        // A null tint list makes the drawer icons draw in their own colors instead of a shared
        // tint.
        navigationView.setItemIconTintList(null);
        // A single color is used for every item state, so selected and unselected items look the
        // same.
        navigationView.setItemTextColor(ColorStateList.valueOf(0xFF414D5B));

        MenuItem likeMenuItem = navigationView.getMenu().findItem(R.id.item_like);
        // The like item's title is a format string filled in with the app name.
        likeMenuItem.setTitle(getString(R.string.item_text_i_like_the_app, getString(R.string.app_name)));

        // The Developer item is added at the end of the drawer menu only when the developer flag
        // is set, and its intent targets DeveloperActivity.
        if (InstallTimeStore.isDeveloperEnabled(MainActivity.this)) {
            MenuItem developerMenuItem = navigationView.getMenu().add("Developer");
            developerMenuItem.setIcon(R.drawable.ic_vector_bug);
            Intent intent = new Intent(MainActivity.this, DeveloperActivity.class);
            developerMenuItem.setIntent(intent);
        }

        MenuItem removeAdsMenuItem = navigationView.getMenu().findItem(R.id.item_remove_ads);
        // Licensed users see the premium entry and others see the upgrade offer. Visibility comes
        // from the remote flag, which defaults to shown when the flag is absent.
        removeAdsMenuItem.setTitle(LicenseChecker.isLicensed() ? getString(R.string.my_premium) : getString(R.string.upgrade_to_premium));
        removeAdsMenuItem.setVisible(RemoteConfig.getInstance().getBoolean("app", "SupportLicenseUpgrade", true));

        navigationView.setNavigationItemSelectedListener(new io.bidmachine.media3.exoplayer.k_2(this, 18));

        // Right-side title bar buttons, in order: the widget button always, then the upgrade
        // button when allowed.
        ArrayList<TitleBar.TitleButton> titleBarItem = new ArrayList<>();
        TitleBar.TitleButton widgetItem = new TitleBar.TitleButton();
        widgetItem.icon = new TitleBar.ButtonIcon(R.drawable.ic_vector_widget);
        widgetItem.text = new TitleBar.ButtonText(R.string.title_widget);
        widgetItem.clickListener = new BrowserClickListener(this, 4);
        titleBarItem.add(widgetItem);

        // Uses the same remote flag and default as the drawer item. The button appears only for
        // unlicensed users while the upgrade entry is enabled.
        if (!LicenseChecker.isLicensed() && RemoteConfig.getInstance().getBoolean("app", "SupportLicenseUpgrade", true)) {
            TitleBar.TitleButton menCustomizeItem = new TitleBar.TitleButton();
            menCustomizeItem.icon = new TitleBar.ButtonIcon(R.drawable.ic_vector_no_ads);
            menCustomizeItem.text = new TitleBar.ButtonText(R.string.upgrade_to_premium);
            menCustomizeItem.clickListener = new AlvaVelCallbacks(this, 5);
            titleBarItem.add(menCustomizeItem);
        }

        // apply() is called only after all fields are set, so any new setting must go before that
        // call.
        TitleBar.Configure titleBarConfigure =  titleBar.getConfigure();

        TitleBar.NavigationButton menuButton = new TitleBar.NavigationButton(new TitleBar.ButtonIcon(R.drawable.ic_vector_menu), new MenuClickListener(this, 1));
        titleBarConfigure.titleBar.navigationButton = menuButton;
        titleBarConfigure.titleBar.rightButtons = titleBarItem;
        titleBarConfigure.setTitleMode(2);
        titleBarConfigure.apply();
        // Mode 0 is private mode. The presenter's refresh runs when should_init_games is true or
        // missing, and also when no preferences object is returned.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("game_assistant", 0);
        if (sharedPreferences == null || sharedPreferences.getBoolean("should_init_games", true)) {
            ((RefreshableView) presenterDelegate.get()).refresh();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class handles the result first. It is then forwarded only to the first
        // CleanFragment found; other fragments do not receive it from here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Find the EntryFragment.
        Fragment fragment = null;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = supportFragmentManager.getFragments();
        // If there is no fragment list or no CleanFragment is attached, a warning is logged and
        // the result is dropped.
        if (fragmentList != null) {
            for (Fragment f : fragmentList) {
                if (f instanceof CleanFragment) {
                    fragment = f;
                    break;
                }
            }
        }

        if (fragment == null) {
            log.w("no EntryFragment", null);
            return;
        }

        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onStart() {
        // tabDelegate must exist by this point; a null delegate throws instead of leaving the tabs
        // unstyled.
        super.onStart();

        TabActivityDelegate tabDescriptor = this.tabDelegate;
        if (tabDescriptor == null) {
            throw new IllegalStateException("Call getTabActivityDelegate() only when getTabDescriptor returns valid value!");
        }

        // Change color for title icons in tabs
        for (int i = 0; i < tabDescriptor.tabLayout.getTabCount(); i++) {
            // The loop stops at the first missing tab. The selected index gets the selected color
            // and every other tab gets the unselected one. For example, with Battery selected
            // (index 1), tabs 0, 2 and 3 get the unselected color.
            TabLayout.Tab tab = tabDescriptor.tabLayout.getTabAt(i);
            if (tab == null) {
                break;
            }

            // A custom view of any other type makes this cast throw; a tab with no custom view is
            // skipped.
            IconTitleLayout iconTitleLayout = (IconTitleLayout) tab.getCustomView();
            if (iconTitleLayout != null) {
                iconTitleLayout.setIconColorFilter(i == tabDescriptor.selectedIndex ? tabDescriptor.descriptor.getSelectedColor() : tabDescriptor.descriptor.getUnselectedColor());
            }
        }

        // The title is set from the delegate's current tab, so it matches the visible page each
        // time the activity starts.
        tabDescriptor = this.tabDelegate;
        if (tabDescriptor == null) {
            throw new IllegalStateException("Call getTabActivityDelegate() only when getTabDescriptor returns valid value!");
        }
        updateTitleForTab(tabDescriptor.currentTab);
    }

    @Override
    public final void showContent() {
        // Shows the license-downgraded message as a long toast.
        Toast.makeText(this, R.string.license_downgraded, Toast.LENGTH_LONG).show();

    }

    @Override
    public final TabActivityDelegate.TabDescriptor createTabDelegate() {
        // Descriptor read by the tab delegate. It names the layout, the TabLayout and ViewPager
        // ids, swipe and scroll behavior, the tab colors and the tab list.
        return new TabActivityDelegate.TabDescriptorBase() {

            @Override
            public final boolean isSwipeEnabled() {
                return true;
            }

            @Override
            public final Context getContext(){
                return MainActivity.this;
            }

            @Override
            public final int getLayoutResId() {
                return R.layout.activity_main;
            }

            @Override
            public final int getTabLayoutId() {
                return R.id.tl_titles;
            }

            @Override
            public final int getViewPagerId() {
                return R.id.vp_content;
            }


            @Override
            public final boolean isScrollable() {
                return true;
            }

            @Override
            public final int getTabMode() {
                return 3;
            }

            @Override
            public final int getTabGravity() {
                return TabLayout.GRAVITY_FILL;
            }

            @Override
            public final int getInitialTabIndex() {
                return -1;
            }

            @Override
            public final int getSelectedColor() {
                // The selected color comes from the primary color resource; the unselected color
                // is a fixed ARGB constant.
                return ContextCompat.getColor(MainActivity.this, R.color.colorPrimary);
            }

            @Override
            public final int getUnselectedColor() {
                return 0xB381868F;
            }

            @Override
            public final List<TabActivityDelegate.TabItem> getTabItems() {
                // The order here fixes the tab indexes (Clean 0, Battery 1, Network 2, More 3),
                // which onStart compares with selectedIndex. Each item pairs a tag, its tab view
                // and the fragment class for that page.
                ArrayList<TabActivityDelegate.TabItem> tabItems = new ArrayList<>(4);
                tabItems.add(new TabActivityDelegate.TabItem(cleanTabTitle, new CleanTabItem(MainActivity.this), CleanFragment.class));
                tabItems.add(new TabActivityDelegate.TabItem(batteryTabTitle, new BatteryTabItem(MainActivity.this), BatteryFragment.class));
                tabItems.add(new TabActivityDelegate.TabItem(networkTabTitle, new NetworkTabItem(MainActivity.this), NetworkFragment.class));
                tabItems.add(new TabActivityDelegate.TabItem(moreTabTitle, new MoreTabItem(MainActivity.this), MoreFragment.class));
                return tabItems;
            }
        };
    }

}
