/*
 * Bundles one small piece of UI or background work into a Runnable so it can be posted to a
 * Handler or an executor. The integer type picks one branch in run, and target and argument are
 * cast there to whatever that branch expects. Callers must pair each type with matching objects,
 * because a mismatch only surfaces as a ClassCastException when run executes. Most branches hand a
 * result to a presenter's view and skip the call when the view is null. Others query or delete
 * database rows, notify listeners, or post follow-up work to a main handler.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import ads.AdType;
import app.telsara.TelsaRaManager;
import app.telsara.NotificationSummaryLoader;
import app.tabs.BrowserTab;
import app.tabs.DownloadItem;
import browser.DesktopModeManager;
import browser.DownloadController;
import contract.BookmarkView;
import contract.DownloadsView;
import browsercontract.EditUrlView;
import initengine.InitResult;
import dz.NotificationConfigDatabase;
import sorting.SortKeyUtils;
import ui.view.LabelPermissionView;
import sortkey.PackageSortKey;
import database.DatabaseHelper;
import screenshot.model.Album;
import contract.MainView;
import app.wifisecurity.model.WifiSecurityResult;
import model.RiskItem;
import wifiview.WhiteListView;
import wifiview.WifiSecurityView;
import ora.lib.application.ApplicationDelegateManager;
import ora.lib.main.ui.activity.InitEngineActivity;
import ora.lib.telsara.ui.presenter.TelsaRaSettingsPresenter;
import ora.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;
import ora.lib.securebrowser.model.BookmarkInfo;
import ora.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import ora.lib.swipeclean.ui.presenter.SwipeCleanMainPresenter;
import ora.lib.videocompress.ui.activity.VideoCompressPreviewActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

public final class UiTaskRunnable implements java.lang.Runnable {
    /**
     * Selects the branch in run: values 0 to 16 have their own case, and any other value falls to
     * the default whitelist branch.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Generic constructor; target and argument are kept as plain Objects and cast only inside run.
     */
    public UiTaskRunnable(final int n, final Object ecTarget, final Object ecArgument) {
        this.type = n;
        this.target = ecTarget;
        this.argument = ecArgument;
    }

    /**
     * Shortcut for type 4, which sets the text or hides the view.
     */
    public UiTaskRunnable(final TextView tvDesc, final String text) {
        this.type = 4;
        this.argument = text;
        this.target = tvDesc;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Type 0 is the delayed usage access report posted by
                // FeatureSwitches.showUsageAccessGuide; isEnabled is evaluated now, at run time.
                final FeatureSwitches.Granted granted = (FeatureSwitches.Granted) this.target;
                FeatureSwitches.reportPermissionRequired((String) this.argument, granted.isEnabled());
                return;
            }

            case 1: {
                final InitEngineActivity initEngineActivity = (InitEngineActivity) this.target;
                final InitResult complete = (InitResult) this.argument;

                // If an interstitial may be shown but its presenter is missing or not loaded yet,
                // completion goes through waitAndComplete with 200 and 30. If no ad is allowed, or
                // the ad is ready, onInitComplete runs at once.
                if (com.velvotra.core.AdsManager.getInstance().canShowAd(AdType.Interstitial, "I_InitEngine")) {
                    final com.velvotra.core.AdsManager.InterstitialAdPresenter adPresenter = com.velvotra.core.AdsManager.getInstance().interstitialAdPresenter;
                    if (adPresenter == null || !adPresenter.isReady()) {
                        initEngineActivity.waitAndComplete(complete, 200L, 30);
                        return;
                    }
                }
                initEngineActivity.onInitComplete(complete);
                return;
            }

            case 2: {
                final TelsaRaSettingsPresenter telsaRaSettingsPresenter = (TelsaRaSettingsPresenter) this.target;
                final contract.SettingsView loadPackagesCallBack = (contract.SettingsView) this.argument;
                // The work needs a live context from the settings view; without one nothing is
                // loaded and nothing is posted back.
                final Context context = loadPackagesCallBack.getContext();
                if (context != null) {
                    NotificationSummaryLoader.LOG.debug("==> getPackagesList");
                    // list collects the rows handed to the UI, while list2 below holds the configs
                    // already saved in the database.
                    final ArrayList<PackageSortKey> list = new ArrayList<PackageSortKey>();
                    final PackageManager packageManager = context.getPackageManager();
                    if (packageManager != null) {
                        final Intent intent = new Intent();
                        // MAIN plus LAUNCHER matches launcher entry points, so only apps with a
                        // launcher icon are considered, and an app with several such activities is
                        // returned several times.
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.setAction("android.intent.action.MAIN");
                        final List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
                        final ArrayList<PackageSortKey> list2 = new ArrayList<PackageSortKey>();
                        final SQLiteOpenHelper helper = NotificationConfigDatabase.getInstance(context);
                        context.getApplicationContext();
                        // Reads every saved row ordered by package name; the rows are matched
                        // below by exact package name.
                        final Cursor query = helper.getReadableDatabase()
                                .query("notification_clean_config", null, null, null, null, null, "package_name ASC", null);
                        final int packageNameIndex = query.getColumnIndex("package_name");
                        final int interceptTypeIndex = query.getColumnIndex("intercept_type");
                        // Read the saved configs, closing the cursor on both the normal and the failing path
                        try {
                            if (query.moveToFirst()) {
                                do {
                                    final PackageSortKey savedConfig = new PackageSortKey(query.getString(packageNameIndex));
                                    savedConfig.interceptType = query.getInt(interceptTypeIndex);
                                    list2.add(savedConfig);
                                } while (query.moveToNext());
                            }
                        } catch (Throwable error) {
                            // Closing inside the catch, with any close failure attached as
                            // suppressed, keeps the original error as the one that propagates.
                            try {
                                query.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                        query.close();

                        final HashSet<String> set = new HashSet<String>();
                    // The label lets a match in the inner search jump straight to the next
                    // launcher activity without also creating a new config.
                    nextActivity:
                        for (final ResolveInfo resolveInfo : queryIntentActivities) {
                            final String packageName = resolveInfo.activityInfo.packageName;
                            // The app's own package is left out; the comparison ignores case.
                            if (!packageName.equalsIgnoreCase(ApplicationDelegateManager.instance.appConfig.packageName)) {
                                // The set removes duplicates from apps with several launcher
                                // activities, so each package appears once, labelled by its first
                                // activity.
                                if (set.contains(packageName)) {
                                    continue;
                                }
                                // Linear search over the saved configs: a package already stored
                                // keeps its saved interceptType and only gets a fresh label and
                                // sort key.
                                for (final PackageSortKey savedConfig : list2) {
                                    if (savedConfig.packageName.equals(packageName)) {
                                        savedConfig.label = resolveInfo.loadLabel(packageManager).toString().trim();
                                        if (!TextUtils.isEmpty((CharSequence) savedConfig.label)) {
                                            savedConfig.sortKey = SortKeyUtils.toSortKey(savedConfig.label);
                                        }
                                        list.add(savedConfig);
                                        set.add(packageName);
                                        continue nextActivity;
                                    }
                                }
                                // Packages with no saved row get a new config from TelsaRaManager;
                                // for example, an app with no row in notification_clean_config
                                // lands here.
                                final PackageSortKey newConfig = TelsaRaManager.getInstance(context).addAppConfig(packageName);
                                newConfig.label = resolveInfo.loadLabel(packageManager).toString().trim();
                                // An empty label leaves sortKey unset, so SortKeyUtils only ever
                                // receives non-empty text.
                                if (!TextUtils.isEmpty((CharSequence) newConfig.label)) {
                                    newConfig.sortKey = SortKeyUtils.toSortKey(newConfig.label);
                                }
                                list.add(newConfig);
                                set.add(packageName);
                            }
                        }
                        // The sort uses PackageSortKey's natural ordering.
                        Collections.sort(list);
                    }
                    // The result is posted back through the presenter's main handler, wrapped with
                    // 10, the presenter and the list; it is an empty list when the PackageManager
                    // was null.
                    telsaRaSettingsPresenter.mainHandler.post(
                            new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.e_2(10, telsaRaSettingsPresenter, list));
                }
                return;
            }

            case 3: {
                final PermissionManagerLabelPresenter permissionManagerLabelPresenter = (PermissionManagerLabelPresenter) this.target;
                final List applicationList = (List) this.argument;
                final LabelPermissionView labelPermissionView = (LabelPermissionView) permissionManagerLabelPresenter.view;
                if (labelPermissionView != null) {
                    labelPermissionView.showApplications(applicationList);
                }
                return;
            }

            case 4: {
                final String text = (String) this.argument;
                final TextView view = (TextView) this.target;
                if (TextUtils.isEmpty((CharSequence) text)) {
                    // 8 is View.GONE, so empty or null text removes the view from the layout
                    // instead of leaving a blank line.
                    view.setVisibility(8);
                } else {
                    view.setText((CharSequence) text);
                }
                return;
            }

            case 5: {
                final DesktopModeManager desktopModeManager = (DesktopModeManager) this.target;
                // Deletes every non_desktop_mode row whose host equals the argument, passing the
                // host as a bound parameter rather than in the SQL text.
                final String s2 = (String) this.argument;
                ((DatabaseHelper) desktopModeManager.nonDesktopModeDao.dbHelper).getWritableDatabase().delete("non_desktop_mode", "host=?", new String[] { s2 });
                return;
            }

            case 6: {
                final DownloadController downloadController = (DownloadController) this.target;
                final String s3 = (String) this.argument;
                // With no listener list, nothing is notified; otherwise each listener gets the
                // same string in iteration order.
                if (downloadController.pendingDownloads != null) {
                    final Iterator<DownloadController.DownloadListener> iterator3 = downloadController.pendingDownloads.iterator();
                    while (iterator3.hasNext()) {
                        iterator3.next().onUpdate(s3);
                    }
                    return;
                }
                return;
            }

            case 7: {
                final WebBrowserBookmarkPresenter webBrowserBookmarkPresenter = (WebBrowserBookmarkPresenter) this.target;
                final BookmarkInfo bookmarkInfo = (BookmarkInfo) this.argument;
                final BookmarkView bookmarkView = (BookmarkView) webBrowserBookmarkPresenter.view;
                if (bookmarkView != null) {
                    bookmarkView.onBookmarkLoaded(bookmarkInfo);
                }
                return;
            }

            case 8: {
                final WebBrowserDownloadsPresenter webBrowserDownloadsPresenter = (WebBrowserDownloadsPresenter) this.target;
                final DownloadItem downloadItem = (DownloadItem) this.argument;
                final DownloadsView downloadsView = (DownloadsView) webBrowserDownloadsPresenter.view;
                if (downloadsView != null) {
                    downloadsView.onDownloadUpdated(downloadItem);
                }
                return;
            }

            case 9: {
                final WebBrowserEditUrlPresenter webBrowserEditUrlPresenter = (WebBrowserEditUrlPresenter) this.target;
                final EditUrlView editUrlView = (EditUrlView) webBrowserEditUrlPresenter.view;
                if (editUrlView != null) {
                    editUrlView.onActionComplete();
                }
                return;
            }

            case 10: {
                final WebBrowserPresenter webBrowserPresenter = (WebBrowserPresenter) this.target;
                final BrowserTab browserTab = (BrowserTab) this.argument;
                // Activates the tab by its id first, then posts an app.applock.UiTaskRunnable of
                // type 11 for the presenter, which runs on the main handler after this task
                // returns.
                webBrowserPresenter.tabManager.activateTab(browserTab.tabId);
                webBrowserPresenter.mainHandler.post(new app.applock.UiTaskRunnable(webBrowserPresenter, 11));
                return;
            }

            case 11: {
                final SwipeCleanMainPresenter swipeCleanMainPresenter = (SwipeCleanMainPresenter) this.target;
                final Album album = (Album) this.argument;
                final MainView mainView = (MainView) swipeCleanMainPresenter.view;
                if (mainView != null) {
                    // The loading indicator is hidden before the album info is shown.
                    mainView.hideLoading();
                    mainView.showAlbumInfo(album);
                }
                return;
            }

            case 12: {
                final VideoCompressPreviewActivity videoCompressPreviewActivity = (VideoCompressPreviewActivity) this.target;
                final ExecutorService executorService = (ExecutorService) this.argument;
                // shutdown refuses new tasks but lets already submitted ones finish; the preview
                // then opens at index 0.
                executorService.shutdown();
                videoCompressPreviewActivity.showPreviewAt(0);
                return;
            }

            case 13: {
                final WeakReference weakReference = (WeakReference) this.target;
                final Runnable action = (Runnable) this.argument;
                // The weak reference lets the activity be collected while the task waits; the
                // action runs only if the activity still exists and is not finishing.
                if (weakReference.get() != null && !((WifiSecurityMainActivity) weakReference.get()).isFinishing()) {
                    action.run();
                }
                return;
            }

            case 14: {
                final WifiSecurityMainActivity wifiSecurityMainActivity = (WifiSecurityMainActivity) this.target;
                final RiskItem securityResult = (RiskItem) this.argument;
                // The icon shows success only when the risk type is 0, no risk found.
                WifiSecurityMainActivity.setStateIcon(wifiSecurityMainActivity.netAccessStateView, false, securityResult.riskType == 0);
                return;
            }

            case 15: {
                final WifiSecurityMainPresenter wifiSecurityMainPresenter = (WifiSecurityMainPresenter) this.target;
                final WifiSecurityResult secResult = (WifiSecurityResult) this.argument;
                final WifiSecurityView wifiSecurityView = (WifiSecurityView) wifiSecurityMainPresenter.view;
                if (wifiSecurityView != null) {
                    wifiSecurityView.showScanResult(secResult);
                }
                return;
            }

            case 16: {
                // The networks nearby that are not on the whitelist yet, for the sheet that adds them.
                final WhiteListView alternativesView = (WhiteListView) ((WifiSecurityWhiteListPresenter) this.target).view;
                if (alternativesView != null) {
                    alternativesView.showAlternativeWifis((List) this.argument);
                }
                return;
            }

            // Reached by any type without its own case, including 17 and negative values; it shows
            // the saved whitelist.
            default: {
                final WifiSecurityWhiteListPresenter wifiSecurityWhiteListPresenter = (WifiSecurityWhiteListPresenter) this.target;
                final List whiteListInfoList = (List) this.argument;
                final WhiteListView whiteListView = (WhiteListView) wifiSecurityWhiteListPresenter.view;
                if (whiteListView != null) {
                    whiteListView.showWhiteList(whiteListInfoList);
                }
            }
        }
    }
}
