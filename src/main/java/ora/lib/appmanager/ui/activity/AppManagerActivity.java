/*
 * Runs the app manager screen: a pager of app-list fragments, each sorting one shared app list by
 * its own order type, with a tab indicator, a title bar that can search, and a bottom bar of
 * uninstall and backup buttons. The presenter loads apps and reports back through the view
 * callbacks. onAppsLoaded stores the list in the ViewState, and reloadAppSelection clears the
 * selection and gives each fragment a fresh copy. The selection set, select mode and batch mode
 * are shared by all tabs, so a selection change updates the buttons and redraws the other tabs.
 * Backup progress dialogs are found again by their fragment tags, and finish goes through an
 * interstitial before the activity really closes.
 */
package ora.lib.appmanager.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.dialog.DebugActionClickListener;
import app.ui.dialog.MultiActionClickListener;
import app.manager.ui.AppManagerAdapter;
import app.manager.ui.AppPagerAdapter;
import app.utils.InterstitialUtil;
import base.activity.BaseFinishActivity;
import app.backup.AppManagerPresenterInterface;
import app.backup.AppManagerView;
import app.dialog.BottomSheetDialogHostActivity;
import ui.appmanager.AppListFragment;
import app.ui.click2.ActionClickListener;
import handlers.BackupApkClickListener;
import app.ui.click2.PermissionClickListener;
import app.ui.click2.SearchTextListener;
import handlers.ShareAppClickListener;
import handlers.ShowDetailClickListener;
import app.ui.click2.SortTabHost;
import helpers.DialogUtils;
import host.AppListHost;
import app.listeners.ActivityClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.ClickListenerE;
import app.listeners.MainClickListener;
import app.analytics.Logger2;
import permissionutil.ActivityLauncher;
import appinfo.InstalledApp;
import mvp.RequiresPresenter;
import navigator.PagerLayout;
import permission.PermissionRequester;
import mvp.PresenterProvider;
import app.packages.storage.DataSizeStore;
import logutil.LogHelper;
import indicator.title.TabTitleView;
import app.ui.widget.DateTimeUtils;
import common.ActivityBase;
import app.foreground.StringUtils;
import app.foreground.SystemUtils;

import com.applovin.impl.m9_2;
import com.bumptech.glide.Glide;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.ads.networks.gam_dynamic.s_2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;

import ora.lib.appmanager.ui.presenter.AppManagerPresenter;

import phone.clean.master.battery.antivirus.ora.R;

@RequiresPresenter(AppManagerPresenter.class)
public class AppManagerActivity extends BaseFinishActivity<AppManagerPresenterInterface>
        implements AppManagerView, AppListHost, ActivityBase {
    public static final Logger2 LOG = new Logger2("AppManagerActivity");

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Holds the mode flags and the loaded list. Fragments read them through isSelectMode,
     * isBatchMode and getAppList, and the info sheet reads batchMode directly.
     */
    public final ViewState state;
    public TitleBar titleBar;
    public Button uninstallButton;
    public Button backupButton;
    public View bottomButtonsLayout;
    public ViewPager2 viewPager;
    public MagicIndicator tabIndicator;
    public AppPagerAdapter pagerAdapter;
    /**
     * Built and its receiver registered in onCreate; onDestroy unregisters it, so those two calls
     * stay paired.
     */
    public PermissionRequester appManagerHelper;
    /**
     * Package selection shared by every tab. onCreate swaps it for a fresh set, and each list
     * reload clears it. Its size sets the uninstall label and whether both action buttons are
     * enabled.
     */
    public HashSet selectedPackages = new HashSet<>();
    /**
     * Read when request 1647 returns to onActivityResult; if it is null at that point, that result
     * clears nothing.
     */
    public UninstallRequest pendingUninstall;

    /**
     * Both modes start off. apps stays null until the presenter delivers a list, so getAppList can
     * return null before then.
     */
    public AppManagerActivity() {
        ViewState state = new ViewState();
        state.selectMode = false;
        state.batchMode = false;
        this.state = state;
    }
    /**
     * Going back to View mode clears the search text and gives every fragment a null query, which
     * removes the filter. Search mode only logs. Any other mode finishes, and that runs through
     * the interstitial in finish.
     */
    public final TitleBar.OnTitleModeChangedListener titleBarListener = newMode -> {
        if (newMode == TitleBar.TitleMode.View) {
            titleBar.setSearchText(null);
            AppManagerActivity.applySearchFilter(AppManagerActivity.this, null);
        } else if (newMode == TitleBar.TitleMode.Search) {
            LOG.debug("onTitle Mode changed to search");
        } else {
            finish();
        }
    };

    /**
     * Forwards ViewPager2 events to the tab navigator so the indicator tracks the pager, then
     * decides on each page change whether the bottom buttons show. Each forward is skipped while
     * the indicator has no navigator, which is the case until onCreate sets one.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener =
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public final void onPageScrollStateChanged(int newState) {
                    // The scroll state is stored in the navigator's helper only once the navigator
                    // has an adapter.
                    if (tabIndicator.getNavigator() != null) {
                        PagerLayout pl = (PagerLayout) tabIndicator.getNavigator();
                        if (pl.adapter != null) {
                            pl.helper.scrollState = newState;
                        }
                    }
                }

                @Override
                public final void onPageScrolled(int position, float positionOffset,
                                                 int positionOffsetPixels) {
                    if (tabIndicator.getNavigator() != null) {
                        ((PagerLayout) tabIndicator.getNavigator()).onPageScrolled(position, positionOffset);
                    }
                }

                @Override
                public final void onPageSelected(int position) {
                    if (tabIndicator.getNavigator() != null) {
                        ((PagerLayout) tabIndicator.getNavigator()).onPageSelected(position);
                    }

                    // Get the new fragment and update UI
                    if (position < 4) {
                        // The page position is passed as the order-type key. If no fragment is
                        // found yet, the buttons stay as they are.
                        AppListFragment newFragment = pagerAdapter.findFragmentByOrderType(position);
                        if (newFragment != null) {

                            // When batch mode is set,
                            // hide the bottom buttons bar on the tabs of order types 2 and 3
                            if (state.batchMode) {
                                // In batch mode the bar hides on the tab with order type 2 and on
                                // the tab with order type 3, and shows elsewhere. For example, if
                                // orderTypes were {0, 1, 2, 3}, positions 2 and 3 hide it and 0
                                // and 1 show it. Each index stays 0 when nothing matches, so tab 0
                                // would then hide the bar.
                                int lockedTabIndex = 0;
                                for (int i = 0; i < 4; i++) {
                                    if (AppPagerAdapter.orderTypes[i] == 2) {
                                        lockedTabIndex = i;
                                        break;
                                    }
                                }
                                if (position != lockedTabIndex) {
                                    int protectedTabIndex = 0;
                                    for (int i = 0; i < 4; i++) {
                                        if (AppPagerAdapter.orderTypes[i] == 3) {
                                            protectedTabIndex = i;
                                            break;
                                        }
                                    }
                                    if (position != protectedTabIndex) {
                                        bottomButtonsLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomButtonsLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    bottomButtonsLayout.setVisibility(View.GONE);
                                }

                            } else {
                                // Outside batch mode the bar shows on every tab.
                                bottomButtonsLayout.setVisibility(View.VISIBLE);
                            }
                            // The selection is shared, so the labels and enabled state are checked
                            // again on each tab switch.
                            updateActionButtons();
                        }
                    }
                }
            };
    /**
     * One handler instance, given to every adapter through getAdapterListener.
     */
    public final AppManagerAdapter.SelectionCallback emptyCallback
            = new SelectionHandler(this);

    /**
     * The adapters' selection callback: the selection itself lives in the activity's
     * selectedPackages, shared by every tab.
     */
    public static final class SelectionHandler implements AppManagerAdapter.SelectionCallback {
        public final AppManagerActivity activity;

        public SelectionHandler(AppManagerActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public final boolean shouldRequestUsageAccess() {
        // Usage access is needed from Android O on, for sizes and last-used times.
        return Build.VERSION.SDK_INT >= 26 && !ActivityLauncher.isAccessGranted(this);
    }

    /**
     * This and hideUsageAccessPrompt do the same thing: each fragment is asked to work out its
     * grant-usage view again, and the fragment decides what it shows.
     */
    @Override
    public final void showUsageAccessPrompt() {
        for (AppListFragment fragment : pagerAdapter.getSortFragments()) {
            fragment.updateGrantUsageView();
        }
    }

    @Override
    public final void hideUsageAccessPrompt() {
        for (AppListFragment fragment : pagerAdapter.getSortFragments()) {
            fragment.updateGrantUsageView();
        }
    }

    /**
     * The whole list reloads after any clean attempt, success or not.
     */
    @Override
    public final void showCacheCleared(boolean success) {
        Toast.makeText(this, success ? R.string.toast_clean_cache_success : R.string.toast_clean_cache_failed,
                Toast.LENGTH_SHORT).show();
        ((AppManagerPresenterInterface) presenterProvider.getPresenter()).loadAppList();
    }

    /**
     * If no app can handle the view intent, the failure is only logged and the user sees no
     * message.
     */
    @Override
    public final void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LOG.error("No activity to open " + url, e);
        }
    }

    /**
     * Null until onAppsLoaded runs; reloadAppSelection treats null as an empty list.
     */
    @Override
    public final List<InstalledApp> getAppList() {
        return state.apps;
    }

    /**
     * Storing the list and then reloading clears the selection, so choices made against the old
     * list do not carry into the new one.
     */
    @Override
    public final void onAppsLoaded(List<InstalledApp> apps) {
        state.apps = apps;
        reloadAppSelection();
    }

    /**
     * Both select-mode methods only flip the flag and pass visibility updates to the pager
     * adapter; the selection set is left alone.
     */
    @Override
    public final void exitSelectMode() {
        state.selectMode = false;
        pagerAdapter.updateVisibility();
    }

    @Override
    public final void enterSelectMode() {
        state.selectMode = true;
        pagerAdapter.updateVisibility();
    }

    @Override
    public final boolean isBatchMode() {
        return state.batchMode;
    }

    @Override
    public final boolean isSelectMode() {
        return state.selectMode;
    }

    @Override
    public final void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(intent);
    }

    /**
     * Request code 1 is the code onActivityResult maps to continueCacheClear, so returning from
     * the uninstall screen resumes the presenter's cache-clear flow.
     */
    @Override
    public final void uninstallPackage(String packageName) {
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        startActivityForResult(uninstallIntent, 1);
    }

    /**
     * Closes the progress dialog found by its tag, then shows the result dialog with the counts as
     * arguments. ThDialog instances use dismissSafely. Any other dialog is dismissed directly, and
     * an exception there is swallowed so the result dialog still appears.
     */
    @Override
    public final void showBackupApkResult(int successCount, int totalCount, boolean result) {
        Logger2 dialogLog = DialogUtils.LOG;
        DialogFragment progressDialog = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag("backup_apk_progress_dialog");
        if (progressDialog != null) {
            if (progressDialog instanceof ThDialog) {
                ((ThDialog) progressDialog).dismissSafely(this);
            } else {
                try {
                    progressDialog.dismiss();
                } catch (Exception ignored) {}
            }
        }
        // These bundle keys must match the ones BackupResultDialogFragment reads in
        // onCreateDialog.
        BackupResultDialogFragment resultDialog = new BackupResultDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("RESULT", result);
        bundle.putInt("SUCCESS_COUNT", successCount);
        bundle.putInt("TOTAL_COUNT", totalCount);
        resultDialog.setArguments(bundle);
        resultDialog.showSafely(this, "backup_apk_result_dialog");
    }

    @Override
    public final void showBackupApkStart(int count, String progressId) {
        // With several apps the first message already counts as 1 of the total, for example 1 of
        // 5, and updateBackupApkProgress rewrites it later. A single app gets the one-app text.
        String message = count > 1 ? getString(R.string.backing_up_apps_progress, 1, count)
                : getString(R.string.backing_up_one_app);
        getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = message;
        // Not cancelable, so the dialog stays until showBackupApkResult dismisses it by the same
        // tag.
        parameter.cancelable = false;
        parameter.id = progressId;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.listener = null;
        fragment.showSafely(this, "backup_apk_progress_dialog");
    }

    /**
     * Does nothing if the tagged fragment is missing or is not a ProgressDialogFragment. Both the
     * stored parameter and the visible text are updated, so they stay in step. For example,
     * current 3 and total 5 give the multi-app text with 3 and 5, while a total of 1 keeps the
     * one-app text.
     */
    @Override
    public final void updateBackupApkProgress(int current, int total) {
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag("backup_apk_progress_dialog");
        if (!(dialogFragment instanceof ProgressDialogFragment)) {
            return;
        }
        ProgressDialogFragment fragment = (ProgressDialogFragment) dialogFragment;
        String message;
        if (total > 1) {
            message = getString(R.string.backing_up_apps_progress, current, total);
        } else {
            message = getString(R.string.backing_up_one_app);
        }
        fragment.parameter.message = message;
        fragment.messageView.setText(message);
    }

    /**
     * Order matters here. The pager adapter, buttons and navigator must exist before
     * reloadAppSelection, which touches the buttons and the fragments, and before the presenter is
     * asked to load apps.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);

        appManagerHelper = new PermissionRequester(this, R.string.title_app_manager);
        appManagerHelper.registerReceiver();
        // Replaces the set from the field initializer with a new empty one.
        selectedPackages = new HashSet<>();

        // Back leaves search mode first; back again from View mode calls finish.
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

        List<TitleBar.TitleButtonInfo> titleCustom = new ArrayList<>();
        TitleBar.TitleButtonInfo searchBar = new TitleBar.TitleButtonInfo(
                new TitleBar.ButtonIcon(R.drawable.th_ic_vector_search),
                new TitleBar.ButtonText(R.string.search),
                new s_2(this, 8)
        );
        TitleBar.TitleButtonInfo manager = new TitleBar.TitleButtonInfo(
                new TitleBar.ButtonIcon(R.drawable.ic_vector_manage_backup),
                new TitleBar.ButtonText(R.string.settings),
                new io.bidmachine.ads.networks.mraid.g_2(this, 13)
        );
        // Manager is added before search, so that is the order the title bar receives.
        titleCustom.add(manager);
        titleCustom.add(searchBar);

        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText(R.string.title_app_manager);
        // This local titleBar shadows the field; the assignments below go to the configure's bar
        // before apply.
        TitleBar titleBar = configure.titleBar;
        titleBar.rightButtonInfos = titleCustom;
        titleBar.searchTextChangeListener = new SearchTextListener(this);
        titleBar.searchBackClickListener = new MainClickListener(this, 16);
        configure.setBackButtonListener(new ActivityClickListener(this, 21));
        titleBar.titleModeChangeListener = titleBarListener;
        configure.apply();

        viewPager = findViewById(R.id.vp_content);
        // Keeps up to four pages on each side of the current one, so other tabs' fragments are
        // kept instead of being recreated as the user swipes.
        viewPager.setOffscreenPageLimit(4);

        pagerAdapter = new AppPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        bottomButtonsLayout = findViewById(R.id.ll_buttons);
        uninstallButton = findViewById(R.id.btn_uninstall);
        uninstallButton.setOnClickListener(new ClickDispatcher(this, 26));
        // Both action buttons start disabled; updateActionButtons enables them once something is
        // selected.
        uninstallButton.setEnabled(false);

        backupButton = findViewById(R.id.btn_backup);
        backupButton.setOnClickListener(new ClickListenerE(this, 18));
        backupButton.setEnabled(false);

        tabIndicator = findViewById(R.id.tl_tabs);
        // The navigator does not use adjust mode and builds its tab views through SortTabHost.
        PagerLayout trendingLayout = new PagerLayout(this);
        trendingLayout.setAdjustMode(false);
        SortTabHost commonNavigatorAdapter = new SortTabHost(this);
        trendingLayout.setAdapter(commonNavigatorAdapter);
        tabIndicator.setNavigator(trendingLayout);

        // Registered here and unregistered in onDestroy.
        viewPager.registerOnPageChangeCallback(pageChangeListener);

        // On first creation state.apps is still null, so each fragment starts with an empty list
        // until the presenter reports.
        reloadAppSelection();

        ((AppManagerPresenterInterface) presenterProvider.getPresenter()).loadAppList();

        // The entry time is written only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            long currentTime = System.currentTimeMillis();
            SharedPreferences preferences = this.getSharedPreferences("app_manager", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putLong("last_enter_app_manager_time", currentTime);
                editor.apply();
            }
        }
    }

    /**
     * Empties the selection, resets the buttons, then gives each fragment the host's current list
     * and runs its sort and filter on a copy. Each call gets a new ArrayList, so no two fragments
     * sort the same list object. A null list becomes an empty one.
     */
    public final void reloadAppSelection() {
        selectedPackages.clear();
        updateActionButtons();
        // The cast requires getSortFragments to return an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList<AppListFragment> fragments = (ArrayList<AppListFragment>) pagerAdapter.getSortFragments();

        for (AppListFragment fragment : fragments) {
            FragmentActivity activity = fragment.getActivity();
            // Fragments not yet attached have no activity, so instanceof fails and they are
            // skipped.
            if (activity instanceof AppListHost) {
                List<InstalledApp> apps = ((AppListHost) activity).getAppList();
                fragment.appItems = apps;
                fragment.applySortAndFilter(fragment.appItems == null ? new ArrayList<>() : new ArrayList<>(fragment.appItems));
            }
        }
    }


    /**
     * The receiver and the page callback are released, mirroring their setup in onCreate.
     */
    @Override
    public final void onDestroy() {
        appManagerHelper.unregisterReceiver();
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        super.onDestroy();
    }

    /**
     * Request 1 comes from uninstallPackage and resumes the cache clear whatever the resultCode.
     * Request 1647 acts only on Android 11 or later with all-files access granted; then the
     * pending request chooses between the whole selection and a single package.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        PresenterProvider provider = this.presenterProvider;

        if (1 == requestCode)
            ((AppManagerPresenterInterface) provider.getPresenter()).continueCacheClear();
        else if (requestCode == 1647
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Environment.isExternalStorageManager()) {
            UninstallRequest request = pendingUninstall;
            if (request != null) {
                // A non-null package set marks a batch, so the shared selection is passed on.
                // Otherwise a non-empty single name is cleared, and an empty one does nothing.
                if (request.packageNames != null) {
                    AppManagerPresenterInterface presenter = (AppManagerPresenterInterface) provider.getPresenter();
                    presenter.onUserClearCache(selectedPackages);
                } else if (!TextUtils.isEmpty(request.packageName)) {
                    ((AppManagerPresenterInterface) provider.getPresenter()).clearCacheForPackage(pendingUninstall.packageName);
                }
            }
        }

    }

    /**
     * With nothing selected, the label drops its count and both buttons are disabled. Otherwise
     * the label shows the size, for example 3 packages gives the uninstall-with-count text for 3.
     */
    public final void updateActionButtons() {
        if (selectedPackages == null || selectedPackages.isEmpty()) {
            uninstallButton.setText(getString(R.string.uninstall));
            uninstallButton.setEnabled(false);
            backupButton.setEnabled(false);
            return;
        }

        uninstallButton.setText(getString(R.string.uninstall_with_count, selectedPackages.size()));
        uninstallButton.setEnabled(true);
        backupButton.setEnabled(true);
    }

    /**
     * Batch mode is one flag for all tabs, so every fragment is asked to refresh its mode after
     * the change.
     */
    public final void setBatchMode(boolean enable) {
        state.batchMode = enable;
        ArrayList<AppListFragment> fragments = (ArrayList<AppListFragment>) pagerAdapter.getSortFragments();
        for (AppListFragment fragment : fragments) {
            fragment.refreshMode();
        }
    }

    /**
     * Entering selection mode turns batch mode on, and leaving it turns batch mode off.
     */
    @Override
    public final void onEnterSelectionMode() {
        setBatchMode(true);
    }

    @Override
    public final void onExitSelectionMode() {
        setBatchMode(false);
    }


    /**
     * Carries either a package set for a batch or a single package name. onActivityResult checks
     * the set first, so a request holding both is handled as a batch.
     */
    public static final class UninstallRequest {
        public final Set<String> packageNames;
        public final String packageName;

        public UninstallRequest(String packageName, HashSet packageNames) {
            this.packageNames = packageNames;
            this.packageName = packageName;
        }
    }

    /**
     * Stores the query on every fragment and runs it through that fragment's adapter filter. A
     * null query comes from leaving search mode.
     */
    public static void applySearchFilter(AppManagerActivity activity, String query) {
        ArrayList<AppListFragment> listFragments = (ArrayList<AppListFragment>) activity.pagerAdapter.getSortFragments();
        for (AppListFragment fragment : listFragments) {
            fragment.searchQuery = query;
            fragment.adapter.filter.filter(query);
        }
    }

    /**
     * A bottom sheet showing one app's details from its arguments, with each action row wired to a
     * handler bound to this sheet, the owning activity and the package name.
     */
    public static class AppInfoSheetFragment extends BottomSheetDialogHostActivity<AppManagerActivity> {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.sheet_app_info, container, false);

            BaseBundle arguments = getArguments();
            FragmentActivity activity = requireActivity();
            // The cast assumes the sheet is hosted by an AppManagerActivity.
            AppManagerActivity owner = (AppManagerActivity) activity;

            String packageName = arguments.getString("APP_PKG_NAME");
            long installDate = arguments.getLong("APP_DATE");
            String appName = arguments.getString("APP_NAME");
            String appVersion = arguments.getString("APP_VERSION");
            String installedApp = arguments.getString("INSTALLER_APP");

            InstalledApp appEntity = new InstalledApp(packageName);
            ImageView icon = view.findViewById(R.id.iv_app_icon);
            TextView appNameText = view.findViewById(R.id.tv_app_name);
            TextView appPkgText = view.findViewById(R.id.tv_package_name);
            TextView appSizeText = view.findViewById(R.id.tv_app_size);
            TextView installTime = view.findViewById(R.id.tv_install_time);
            TextView appVersionText = view.findViewById(R.id.tv_app_version);
            View linearInstaller = (ViewGroup) view.findViewById(R.id.v_line_installer);
            TextView installerText = view.findViewById(R.id.tv_installer);

            // The icon is loaded by Glide from an InstalledApp built from the package name alone.
            Glide.with(icon.getContext()).load(appEntity).into(icon);
            appNameText.setText(appName);
            appPkgText.setText(packageName);

            // Install times at or before midnight on 1 January 2000, in the device's time zone,
            // show the pre-installed text; later ones go through DateTimeUtils. For example, a
            // missing APP_DATE reads as 0 and shows pre-installed.
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date dateObj = null;
            try {
                dateObj = df.parse("01-01-2000");
            } catch (ParseException ignored) { }
            if (installDate > dateObj.getTime()) {
                installTime.setText(DateTimeUtils.formatRelativeDate(installDate, activity));
            } else {
                installTime.setText(getString(R.string.pre_installed));
            }
            appVersionText.setText(appVersion);

            // Any size other than -2 is formatted. For -2 the text depends on mode:
            // need-permission in batch mode, calculating otherwise.
            long size = DataSizeStore.getInstance().getSize(appEntity.packageName);
            if (size != -2) {
                appSizeText.setText(StringUtils.formatSize(1, size));
            } else if (owner.state.batchMode) {
                appSizeText.setText(R.string.need_permission);
            } else {
                appSizeText.setText(R.string.calculating);
            }

            // The installer row shows the installer's label if one resolves, otherwise its package
            // name, and is hidden when no installer was passed.
            if (!TextUtils.isEmpty(installedApp)) {
                String appLabel = SystemUtils.getAppLabel(activity, installedApp);
                if (!TextUtils.isEmpty(appLabel)) {
                    installerText.setText(appLabel);
                } else {
                    installerText.setText(installedApp);
                }
            } else {
                linearInstaller.setVisibility(View.GONE);
            }

            // Each row gets its own listener bound to this sheet, the owner and the package; the
            // permissions row also takes the app name.
            view.findViewById(R.id.v_backup_apk_row)
                    .setOnClickListener(new BackupApkClickListener(this, owner, packageName, 0));
            view.findViewById(R.id.v_show_detail_row)
                    .setOnClickListener(new ShowDetailClickListener(this, owner, packageName, 0));
            view.findViewById(R.id.v_share_app_row)
                    .setOnClickListener(new ShareAppClickListener(this, owner, packageName, 0));
            view.findViewById(R.id.v_antivirus_row)
                    .setOnClickListener(new ActionClickListener(this, owner, packageName, 0));
            view.findViewById(R.id.v_check_permissions)
                    .setOnClickListener(new PermissionClickListener(this, owner, appName, packageName));
            view.findViewById(R.id.v_uninstall)
                    .setOnClickListener(new m9_2(this, owner, packageName, 1));

            return view;
        }
    }

    /**
     * Only the tab with order type 3 sorts again, from a copy of its items; the other tabs only
     * redraw to show the new last-used values.
     */
    @Override
    public final void onLastUsedTimeLoaded() {
        ArrayList<AppListFragment> fragments = (ArrayList<AppListFragment>) pagerAdapter.getSortFragments();

        for (AppListFragment fragment : fragments) {
            AppListFragment.LOG.debug("==> showLoadAppLastUsedTimeCompleted");
            if (fragment.orderType == 3) {
                List<InstalledApp> apps = fragment.appItems;
                ArrayList appsCopy = apps == null ? new ArrayList<>() : new ArrayList<>(fragment.appItems);
                fragment.applySortAndFilter(appsCopy);
            } else {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Like onLastUsedTimeLoaded, except the tab with order type 2 sorts again once sizes arrive
     * and the rest only redraw.
     */
    @Override
    public final void onLoadAppSizeCompleted() {
        ArrayList<AppListFragment> fragments = (ArrayList<AppListFragment>) pagerAdapter.getSortFragments();

        for (AppListFragment fragment : fragments) {
            AppListFragment.LOG.debug("==> notifyLoadAppSizeCompleted");
            if (fragment.orderType == 2) {
                List<InstalledApp> apps = fragment.appItems;
                ArrayList appsCopy = apps == null ? new ArrayList<>() : new ArrayList<>(fragment.appItems);
                fragment.applySortAndFilter(appsCopy);
            } else {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The real close waits on the interstitial helper, and finishActivity runs whether the ad is
     * shown or fails. The back handler and the title-bar listener both reach it through here.
     */
    @Override
    public final void finish() {
        InterstitialUtil.showInterstitialIfReady(this, "I_AppManager",
                new InterstitialUtil.InterstitialCallback() {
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

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final AppManagerAdapter.SelectionCallback getAdapterListener() {
        // Every adapter gets this same handler instance.
        return emptyCallback;
    }

    /**
     * Acts only if the current page's fragment is found. Then the buttons update and every other
     * tab redraws so the shared selection shows there too. The current tab is skipped because its
     * own adapter triggered the change.
     */
    @Override
    public final void onSelectionChanged() {
        int position = viewPager.getCurrentItem();
        AppListFragment currentFragment = pagerAdapter.findFragmentByOrderType(position);
        if (currentFragment != null) {
            updateActionButtons();
            ArrayList<AppListFragment> fragments = (ArrayList<AppListFragment>) pagerAdapter.getSortFragments();
            for (AppListFragment fragment : fragments) {
                if (fragment != currentFragment) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Mutable view state shared across tabs; apps is the list fragments pull through getAppList.
     */
    public static final class ViewState {
        public boolean selectMode;
        public List<InstalledApp> apps;
        public boolean batchMode;
    }

    /**
     * A confirm dialog for backing up the selection. Without an activity or arguments it returns
     * an empty dialog. The count comes from BACKUP_APPS_COUNT, which reads as 0 if missing.
     */
    public static class BackupConfirmDialogFragment extends ThDialog.HostDialogFragment<AppManagerActivity> {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            BaseBundle arguments = getArguments();
            if (getActivity() == null || arguments == null) {
                return createEmptyDialog();
            }
            int backupApps = arguments.getInt("BACKUP_APPS_COUNT");
            String str = getString(R.string.dialog_msg_backup_confirm,
                    backupApps);

            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getActivity());
            builder.setTitle(R.string.backup);
            builder.message = str;
            builder.setPositiveButton(R.string.backup, new MultiActionClickListener(this, 5), true);
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    /**
     * The free-space line is added only for a positive size, and the joined text is parsed as
     * HTML. A size of 0 gives the plain message with just the count.
     */
    public static class UninstallConfirmDialogFragment extends ThDialog.HostDialogFragment<AppManagerActivity> {

        public static final int DEFAULT_VALUE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            if (getActivity() == null || arguments == null) {
                return createEmptyDialog();
            }
            int uninstallAppsCount = arguments.getInt("UNINSTALL_APPS_COUNT");
            long freeUpSpaceSize = arguments.getLong("FREE_UP_SPACE_SIZE");

            CharSequence dialogMessage;
            if (freeUpSpaceSize > 0) {
                dialogMessage = Html.fromHtml(LogHelper
                        .builderOf(getString(R.string.dialog_msg_uninstall_confirm,
                                uninstallAppsCount))
                        .append(getString(R.string.text_uninstall_will_free_up_space, StringUtils.formatSize(1, freeUpSpaceSize)))
                        .toString());
            } else {
                dialogMessage = getString(R.string.dialog_msg_uninstall_confirm,
                        uninstallAppsCount);
            }

            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getActivity());
            builder.setTitle(R.string.uninstall);
            builder.message = dialogMessage;
            builder.setPositiveButton(R.string.uninstall, new DebugActionClickListener(this,  6), true);
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    /**
     * Only missing arguments give an empty dialog. Success shows the success count. Failure shows
     * total minus success, for example 5 total and 3 succeeded reports 2 failed.
     */
    public static class BackupResultDialogFragment extends ThDialog.HostDialogFragment<AppManagerActivity> {

        public static final int DEFAULT_VALUE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            FragmentActivity activity = getActivity();
            if (arguments == null) {
                return createEmptyDialog();
            }
            boolean isSuccess = arguments.getBoolean("RESULT");
            int successCount = arguments.getInt("SUCCESS_COUNT");
            int totalCount = arguments.getInt("TOTAL_COUNT");
            View customView = View.inflate(activity, R.layout.dialog_app_backup_result, null);
            TextView infoText = customView.findViewById(R.id.tv_backup_result);
            String resultInfo;
            if (isSuccess) {
                resultInfo = getString(R.string.backup_success_result, successCount);
            } else {
                int failCount = totalCount - successCount;
                resultInfo = getString(R.string.backup_failed_result, failCount);
            }
            infoText.setText(resultInfo);

            ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(getActivity());
            builder.setTitle(R.string.backup);
            builder.customView = customView;
            builder.setNegativeButton(R.string.ok, null);
            // The gray button text color is set on the builder before the check button is added as
            // the positive button.
            int grayColor = ((AppManagerActivity) getActivity()).getColor(R.color.th_text_gray);
            builder.useButtonTextColor = true;
            builder.buttonTextColor = grayColor;
            builder.setPositiveButton(R.string.check, new DebugActionClickListener(this, 5), true);
            return builder.create();
        }
    }

    /**
     * Gives tab callbacks empty enter and leave hooks, so subclasses supply only the selection
     * handling.
     */
    public abstract static class AbstractTabCallback implements TabTitleView.TabCallback {
        @Override
        public final void onLeave() { }

        @Override
        public final void onEnter() { }
    }

}
