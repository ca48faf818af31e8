/*
 * A single Runnable whose integer field picks, in run, one of 29 numbered actions, with a default
 * branch for any other number; each action casts the stored receiver and value to its own types.
 * Numbers 0 to 15 forward the pair to one static helper each in ad and media code, while the rest
 * do app work: ignoring a threatening app, swapping a cursor, deleting a backup file, finishing an
 * engine step, showing an app-open ad, filling a gallery list, counting app launches from usage
 * events, and browser and Wi-Fi screen updates. All three fields are final and set once by a
 * constructor, so the number given at construction must match the objects passed with it.
 */
package com.unity3d.services.ads.gmascar.managers;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;
import android.widget.TextView;

import app.antivirus.ui.AntivirusMainView;

import browser.CurrentTabStore;
import browser.DesktopModeManager;
import browser.TabController;

import util.function.Consumer2;

import com.velvotra.core.AdsManager;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.perf.metrics.Trace;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.internal.network.TpatSender;
import com.vungle.ads.internal.platform.AndroidPlatform;
import com.vungle.ads.internal.util.ImageLoader;

import kotlin.jvm.functions.Function2;

import app.ui.click.AppOpenAdCallback;
import app.ui.click.AppOpenAdWaitTimer;

import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2;
import io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c;
import androidx.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.MediaPeriod;
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;
import io.bidmachine.media3.exoplayer.source.h_2;
import io.bidmachine.media3.exoplayer.source.preload.PreloadMediaSource;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.extractor.SeekMap;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ora.lib.antivirus.model.ThreatData;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter;
import ora.lib.main.ui.activity.InitEngineActivity;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.main.ui.view.InitEngineRingAnimView;
import ora.lib.jalrivia.ui.presenter.JalriViaGalleryPresenter;
import ora.lib.recentapp.ui.presenter.RecentAppMainPresenter;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import app.support.UiTaskRunnable;

import app.utils.ListUtils;

import presenter.PresenterRunnable;

import app.analytics.Logger2;
import app.presenter.CursorView;
import app.foreground.SystemUtils;
import app.cache.key.VersionedCacheKey;
import app.tabs.DownloadItem;
import app.virusscan.AntivirusComponent;
import antivirus2.IgnoreListManager;
import initengine.InitEngineItem;
import brarerix.JunkListView;
import database.DatabaseHelper;
import model.RiskItem;

public final class a_2 implements Runnable {
    /**
     * Selects the case in run; fixed at construction.
     */
    public final int a;
    /**
     * Object the action works on, cast per case; for number 4 it holds the callback instead.
     */
    public final Object b;
    /**
     * Argument handed to the action, cast per case; for number 4 it holds the URL.
     */
    public final Object c_3;

    @Override // java.lang.Runnable
    public final void run() {
        // Stays true; only case 28 reads it, so there it just means "risk type is 0".
        boolean z = true;
        // A kind with no matching case falls to default, so any unknown kind is treated as a
        // WifiSecurityMainPresenter.ScanChecker and a wrong b fails with a ClassCastException.
        switch (this.a) {
            // Numbers 0 to 15 each pass the receiver first and the value second to one static
            // helper, except number 4, which passes the value first.
            case 0:
                BiddingBaseManager.b((BiddingBaseManager) this.b, (String) this.c_3);
                return;
            case 1:
                ShowOperationState.a((ShowOperationState) this.b, (UnityAds.UnityAdsShowCompletionState) this.c_3);
                return;
            case 2:
                TpatSender.b((TpatSender) this.b, (String) this.c_3);
                return;
            case 3:
                AndroidPlatform.b((AndroidPlatform) this.b, (Consumer2) this.c_3);
                return;
            case 4:
                ImageLoader.b((String) this.c_3, (Function2) this.b);
                return;
            case 5:
                d_2.b_2.b((d_2.b_2) this.b, (LoadAdError) this.c_3);
                return;
            case 6:
                c.b_2.a((c.b_2) this.b, (LoadAdError) this.c_3);
                return;
            case 7:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.c.a((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.a_2.c) this.b, (AdValue) this.c_3);
                return;
            case 8:
                MediaSourceList.a_2.e((MediaSourceList.a_2) this.b, (Pair) this.c_3);
                return;
            case 9:
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.b, (DecoderCounters) this.c_3);
                return;
            case 10:
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) this.b, (Exception) this.c_3);
                return;
            case 11:
                h_2.c((h_2) this.b, (SeekMap) this.c_3);
                return;
            case 12:
                AdsMediaSource.c((AdsMediaSource) this.b, (AdsMediaSource.c) this.c_3);
                return;
            case 13:
                PreloadMediaSource.c.b((PreloadMediaSource.c) this.b, (MediaPeriod) this.c_3);
                return;
            case 14:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) this.b, (DecoderCounters) this.c_3);
                return;
            case 15:
                FullScreenAd.i((FullScreenAd) this.b, (io.bidmachine.rendering.model.Error) this.c_3);
                return;
            case 16:
                // Only the threat's package name goes to the ignore list; the view serves just to
                // supply the context for the singleton.
                AntivirusMainView mainView = (AntivirusMainView) this.b;
                ThreatData threatData = (ThreatData) this.c_3;
                Logger2 antivirusLog = AntivirusMainPresenter.LOG;
                IgnoreListManager ignoreListManager = IgnoreListManager.getInstance(mainView.getContext());
                String packageName = threatData.packageName;
                // The app goes on the ignore list, so later scans skip it.
                ignoreListManager.addToIgnoreApp(packageName);
                return;
            case 17:
                BreakInAlertListPresenter breakInAlertListPresenter = (BreakInAlertListPresenter) this.b;
                Cursor cursor = (Cursor) this.c_3;
                CursorView cursorView = (CursorView) breakInAlertListPresenter.view;
                // With no view set, nothing is swapped and the cursor is left untouched.
                if (cursorView != null) {
                    cursorView.swapCursor(cursor);
                    return;
                }
                return;
            case 18:
                AppBackupManagerPresenter appBackupManagerPresenter = (AppBackupManagerPresenter) this.b;
                final String path = (String) this.c_3;
                appBackupManagerPresenter.getClass();
                File file = new File(path);
                boolean deleted = false;
                // Only an existing regular file is deleted; a directory, a missing path or a
                // failed delete leaves deleted false, and the result is posted either way.
                if (file.isFile() && file.exists()) {
                    deleted = file.delete();
                }
                // Task number 2 carries the delete outcome to the presenter's handler, so a false
                // result is reported as well as a true one.
                appBackupManagerPresenter.handler.post(new PresenterRunnable(2, appBackupManagerPresenter, deleted));
                return;
            case 19:
                final InitEngineActivity initEngineActivity = (InitEngineActivity) this.b;
                InitEngineItem itemHolder = (InitEngineItem) this.c_3;
                Logger2 initEngineLog = InitEngineActivity.LOG;
                initEngineActivity.getClass();
                // The in-progress flag is cleared before the adapter refresh, so item position 4
                // redraws with the finished state.
                itemHolder.inProgress = false;
                initEngineActivity.itemAdapter.notifyItemChanged(4);
                InitEngineRingAnimView initEngineRingAnimView = initEngineActivity.ringAnimView;
                // Sweeps the ring from wherever it last stopped to 342 over 9200 ms, with no end
                // callback.
                initEngineRingAnimView.animateSweepAngle(initEngineRingAnimView.lastSweepAngle, 342, 9200L, null);
                return;
            case 20:
                AppOpenAdWaitTimer appOpenAdWaitTimer = (AppOpenAdWaitTimer) this.b;
                Trace trace = (Trace) this.c_3;
                LandingActivity landingActivity = appOpenAdWaitTimer.activity;
                // When the landing activity is already finishing, the action stops here, leaving
                // the trace running and no ad shown.
                if (landingActivity.isFinishing()) {
                    return;
                }
                trace.stop();
                AdsManager adsManager = AdsManager.getInstance();
                AppOpenAdCallback appOpenAdCallback = new AppOpenAdCallback(appOpenAdWaitTimer);
                // The ad is shown only when both the ad config and the ad presenter exist;
                // otherwise the same callback gets onAdFailedToShow directly, so it hears back in
                // both paths.
                if (adsManager.adConfig != null) {
                    AdsManager.AppOpenAdPresenter adPresenterHost = adsManager.appOpenAdPresenter;
                    if (adPresenterHost != null) {
                        adPresenterHost.showAd(landingActivity, "O_AppStart", appOpenAdCallback);
                        return;
                    }
                }
                appOpenAdCallback.onAdFailedToShow();
                return;
            case 21:
                JalriViaGalleryPresenter jalriViaGalleryPresenter = (JalriViaGalleryPresenter) this.b;
                List list = (List) this.c_3;
                JunkListView junkListView = (JunkListView) jalriViaGalleryPresenter.view;
                if (junkListView != null) {
                    // The groups list is cleared and refilled in place, so the view always
                    // receives the same list object; a result that isNotEmpty rejects leaves it
                    // empty.
                    ArrayList list2 = jalriViaGalleryPresenter.groups;
                    list2.clear();
                    if (ListUtils.isNotEmpty(list)) {
                        list2.addAll(list);
                    }
                    junkListView.showItems(list2);
                    return;
                }
                return;
            case 22:
                RecentAppMainPresenter recentAppMainPresenter = (RecentAppMainPresenter) this.b;
                Pair pair = (Pair) this.c_3;
                usage.UsageHelper usageHelper = recentAppMainPresenter.usageHelper;
                // The pair holds the start and end of the query window as Long values, passed to
                // queryEvents as its begin and end times in milliseconds.
                long longValue = ((Long) pair.first).longValue();
                long longValue2 = ((Long) pair.second).longValue();
                Context context = usageHelper.context;
                UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
                // Without the usage stats service the result stays an empty list from Collections
                // and is posted as is.
                List linkedList = usageStatsManager == null ? Collections.emptyList() : new ArrayList();
                if (usageStatsManager != null) {
                    UsageEvents.Event event2 = null;
                    HashMap hashMap = new HashMap();
                    // linkedList2 groups consecutive events of one package into runs, and hashMap
                    // collects per package the events taken as launches.
                    LinkedList linkedList2 = new LinkedList();
                    UsageEvents queryEvents = usageStatsManager.queryEvents(longValue, longValue2);
                    while (queryEvents != null && queryEvents.hasNextEvent()) {
                        UsageEvents.Event event3 = new UsageEvents.Event();
                        // Event types 23 and 11 are ignored
                        if (queryEvents.getNextEvent(event3) && event3.getEventType() != 23 && event3.getEventType() != 11) {
                            // A new run starts when there is none yet or the last event's package
                            // differs, so events A, A, B, A give runs [A, A], [B], [A].
                            if (linkedList2.isEmpty() || !Objects.equals(((UsageEvents.Event) ((LinkedList) linkedList2.getLast()).getLast()).getPackageName(), event3.getPackageName())) {
                                LinkedList linkedList3 = new LinkedList();
                                linkedList3.addLast(event3);
                                linkedList2.addLast(linkedList3);
                            } else {
                                ((LinkedList) linkedList2.getLast()).addLast(event3);
                            }
                            // An event is a launch when it is type 1 (moved to foreground) and is
                            // either the first kept event, or follows a type 2 (moved to
                            // background) event of a different package.
                            if ((event2 == null || !Objects.equals(event2.getPackageName(), event3.getPackageName())) && ((event2 == null || event2.getEventType() == 2) && event3.getEventType() == 1)) {
                                List list3 = (List) hashMap.get(event3.getPackageName());
                                if (list3 == null) {
                                    list3 = new ArrayList();
                                }
                                list3.add(event3);
                                hashMap.put(event3.getPackageName(), list3);
                            }
                            // event2 is updated only for kept events, so the skipped types 23 and
                            // 11 never split a run or break a launch check.
                            event2 = event3;
                        }
                    }
                    HashMap hashMap2 = new HashMap();
                    Iterator it = linkedList2.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        LinkedList linkedList4 = (LinkedList) it.next();
                        // Runs of one event are never counted; a longer run counts once for its
                        // first package unless isValidSession rejects it and it holds a type 1
                        // event, while a rejected run with no type 1 still counts.
                        if (linkedList4.size() >= 2) {
                            if (!ListUtils.isValidSession(linkedList4)) {
                                Iterator it2 = linkedList4.iterator();
                                boolean z2 = false;
                                while (it2.hasNext()) {
                                    if (((UsageEvents.Event) it2.next()).getEventType() == 1) {
                                        z2 = true;
                                    }
                                }
                                if (z2) {
                                    continue;
                                }
                            }
                            // For a new package merge stores 1; for a known one it combines the
                            // old count and 1 through Summer.
                            hashMap2.merge(((UsageEvents.Event) linkedList4.getFirst()).getPackageName(), 1, new usage.Summer(0));
                        }
                    }
                    ArrayList arrayList = new ArrayList();
                    // Only packages with at least one launch get an item, holding the app label,
                    // package, launch count and run count; a package with 3 launches and no
                    // counted run yields (label, package, 3, 0).
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                        String key = (String) entry.getKey();
                        int size = ((List) entry.getValue()).size();
                        int intValue = hashMap2.containsKey(key) ? ((Integer) hashMap2.get(key)).intValue() : 0;
                        arrayList.add(new VersionedCacheKey(SystemUtils.getAppLabel(context, key), key, size, intValue));
                    }
                    // The list is replaced here, and only items whose package usageHelper does not
                    // ignore are kept, in HashMap iteration order, which is not defined.
                    linkedList = new ArrayList();
                    if (ListUtils.isNotEmpty(arrayList)) {
                        for (Object item : arrayList) {
                            if (!usageHelper.isIgnored(((VersionedCacheKey) item).packageName)) {
                                linkedList.add(item);
                            }
                        }
                    }
                }
                // Posted in both branches, so the result is always delivered, empty when the
                // service is absent.
                recentAppMainPresenter.launchItems.postValue(linkedList);
                return;
            case 23:
                DesktopModeManager desktopModeManager = (DesktopModeManager) this.b;
                String host = (String) this.c_3;
                // The host goes back to the default (mobile) mode.
                desktopModeManager.nonDesktopModeDao.add(host);
                return;
            case 24:
                TextView textView = (TextView) this.b;
                TextView textView2 = (TextView) this.c_3;
                Logger2 browserLog = WebBrowserActivity.LOG;
                // Visibility 0 is View.VISIBLE, so both text views are shown.
                textView.setVisibility(0);
                textView2.setVisibility(0);
                return;
            case 25:
                WebBrowserDownloadsPresenter webBrowserDownloadsPresenter = (WebBrowserDownloadsPresenter) this.b;
                DownloadItem downloadItem = (DownloadItem) this.c_3;
                // The download is queued with only its URL and file name, the other two arguments
                // null, and refreshDownloads runs after enqueue returns.
                webBrowserDownloadsPresenter.downloadManager.enqueue(downloadItem.url, downloadItem.fileName, null, null);
                webBrowserDownloadsPresenter.refreshDownloads();
                return;
            case 26:
                WebBrowserEditUrlPresenter webBrowserEditUrlPresenter = (WebBrowserEditUrlPresenter) this.b;
                String url = (String) this.c_3;
                TabController tabController = webBrowserEditUrlPresenter.tabManager;
                // The URL is written to the tab whose id is stored as current, then task number 9
                // with the same URL is posted to the main handler.
                tabController.updateTabUrl(CurrentTabStore.getCurrentTabId(tabController.context), url);
                webBrowserEditUrlPresenter.mainHandler.post(new UiTaskRunnable(9, webBrowserEditUrlPresenter, url));
                return;
            case 27:
                WebBrowserPresenter webBrowserPresenter = (WebBrowserPresenter) this.b;
                String tabUrl = (String) this.c_3;
                // A new tab opens on the URL with false and 0L, and UI action 4 is posted to the
                // main handler only after the tab exists.
                webBrowserPresenter.tabManager.createTab(tabUrl, false, 0L);
                webBrowserPresenter.mainHandler.post(new uiactions.UiActionRunnable(webBrowserPresenter, 4));
                return;
            case 28:
                WifiSecurityMainActivity wifiSecurityMainActivity = (WifiSecurityMainActivity) this.b;
                RiskItem riskItem = (RiskItem) this.c_3;
                // The icon flag is true only when the risk type is 0.
                WifiSecurityMainActivity.setStateIcon(wifiSecurityMainActivity.sslSplitStateView, false, riskItem.riskType != 0 ? false : z);
                return;
            default:
                ((WifiSecurityMainPresenter.ScanChecker) this.b).check((java.util.function.Consumer) this.c_3);
                return;
        }
    }

    /**
     * Sets number 4 and stores the URL as the value and the callback as the receiver, matching the
     * order case 4 hands to ImageLoader.b.
     */
    public a_2(String url, Function2 callback) {
        this.a = 4;
        this.c_3 = url;
        this.b = callback;
    }

    /**
     * The caller must pair the number with a receiver and value of the types that case casts to,
     * or run throws a ClassCastException.
     */
    public a_2(int kind, Object receiver, Object value) {
        this.a = kind;
        this.b = receiver;
        this.c_3 = value;
    }
}
