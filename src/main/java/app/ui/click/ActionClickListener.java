/*
 * Routes every click to one of many screen-specific behaviours, chosen by an integer action code
 * fixed at construction. The stored target is cast to the type that code expects. Most branches
 * close an activity, and the rest launch intents, toggle playback, run animations, change
 * selection or forward bottom-bar presses to a listener. Each code must be paired with a target of
 * the matching type, or the cast fails with ClassCastException on click. Any code not listed,
 * including negatives and values above 22, falls to the default branch, which treats the target as
 * a NetworkResultsView.
 */
package app.ui.click;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AppContext;
import app.mivenix.UiActionTask;
import app.cleaner.listener.RecycledPreviewHideListener;
import app.cleaner.listener.RecycledPreviewShowListener;
import app.support.UiTaskRunnable;
import app.tabs2.CleanFragment;
import app.utils.InterstitialUtil;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.view.TitleBar;

import analytics.AnalyticsTracker;

import contract.BrowserTabController;

import browserutil.BrowserUtils;

import model.PhotoGroupData;

import expandablemodel.AdapterItemKey;

import recentapp.ProgressController;

import permissionutil.ActivityLauncher;


import web.browser.tab.BrowserTabFragment;

import java.util.HashSet;

import screenshot.list.ScreenshotAdapter;

import screenshotmodel.ScreenshotGroup;

import app.recycler.SectionedAdapter;

import alvavel.ui.adapter.RecycleBinAdapter;

import app.interstitial.PhotoViewFragment;

import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import ora.lib.main.ui.activity.InitEngineActivity;
import ora.lib.main.ui.activity.NotificationSettingActivity;
import ora.lib.main.ui.activity.SettingsActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.main.ui.activity.developer.DynamicHomeFeaturesDeveloperActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.news.ui.activity.NewsDeveloperActivity;
import ora.lib.telsara.ui.activity.TelsaRaGuideActivity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.calvovia.model.Screenshot;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity.ScreenshotDeleteCallback;
import ora.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;
import ora.lib.securebrowser.ui.view.BrowserBottomBar;
import ora.lib.securebrowser.ui.view.WebBrowserHomeView;
import ora.lib.alvavel.model.RecycleBinPhoto;
import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;
import ora.lib.whatsappcleaner.ui.activity.RecycledFilePreviewActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import phone.master.ui.view.NetworkResultsView;

/**
 * One listener class serves many views, so the pair of action code and target object decides which
 * behaviour a click triggers.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values 0 to 22 have their own branches and any other
     * value reaches the default.
     */
    public final int action;
    /**
     * Owner of the clicked view, cast inside onClick to the type its action code needs, so it must
     * agree with action.
     */
    public final Object target;

    public ActionClickListener(Object param, int flag) {
        this.action = flag;
        this.target = param;
    }

    @Override 
    public final void onClick(View view) {
        int actionValue = action;
        // Stays null unless the browser home-view branch finds a non-home URL, so that branch can
        // report null for the home page.
        String pageUrl = null;
        Object clickTarget = target;
        switch (actionValue) {
            case 0: {
                BaseMainActivity.ObsoleteVersionDialogFragment fragment = (BaseMainActivity.ObsoleteVersionDialogFragment) clickTarget;
                FragmentActivity activityRef = fragment.getActivity();
                // A detached fragment has no activity, and the click then does nothing rather than
                // launching the uninstall prompt.
                if (activityRef != null) {
                    // Ask the system to uninstall the package
                    Uri uriData = Uri.parse("package:" + fragment.packageName);
                    // ACTION_DELETE with a package: URI asks the system to show its uninstall
                    // prompt for that package, and the dialog is dismissed once the request is
                    // sent.
                    fragment.startActivityForResult(new Intent("android.intent.action.DELETE", uriData), 20230920);
                    fragment.dismissSafely(activityRef);
                }
                return;
            }
            case 1: {
                InitEngineActivity engineActivity = (InitEngineActivity) clickTarget;
                // Clicks before the engine activity has started are ignored, so the interstitial
                // and the next step run only after startup.
                if (engineActivity.hasStarted) {
                    InterstitialUtil.showInterstitialIfReady(engineActivity, "I_InitEngine", new InitEngineActivity.NextStepCallback(engineActivity));
                }
                return;
            }
            case 2: {
                Activity settingsActivity = (NotificationSettingActivity) clickTarget;
                // Codes 2 to 5, 7 to 9 and 21 only close their activity, acting as a back or close
                // button.
                settingsActivity.finish();
                return;
            }
            case 3: {
                Activity mainSettings = (SettingsActivity) clickTarget;
                mainSettings.finish();
                return;
            }
            case 4: {
                Activity settingsActivity = (DeveloperActivity) clickTarget;
                settingsActivity.finish();
                return;
            }
            case 5: {
                Activity devActivity = (DynamicHomeFeaturesDeveloperActivity) clickTarget;
                devActivity.finish();
                return;
            }
            case 6: {
                PrepareNetworkSpeedTestActivity speedActivity = (PrepareNetworkSpeedTestActivity) clickTarget;
                // Without Wi-Fi the test is not started; a reminder dialog is shown under a fixed
                // tag instead, and otherwise the screen animates out into the test.
                if (!speedActivity.wifiConnected) {
                    new PrepareNetworkSpeedTestActivity.WifiNotAvailableDialog()
                            .showSafely(speedActivity, "WifiReminderDialogFragment");
                } else {
                    speedActivity.animateOutAndOpenTest();
                }
                return;
            }
            case 7: {
                NetworkTrafficMainActivity trafficActivity = (NetworkTrafficMainActivity) clickTarget;
                trafficActivity.finish();
                return;
            }
            case 8: {
                Activity newsActivity = (NewsDeveloperActivity) clickTarget;
                newsActivity.finish();
                return;
            }
            case 9: {
                Activity cleanActivity = (TelsaRaGuideActivity) clickTarget;
                cleanActivity.finish();
                return;
            }
            case 10: {
                PermissionManagerMainActivity pmActivity = (PermissionManagerMainActivity) clickTarget;
                // Returns the title bar to its plain View mode, for example from a search or edit
                // mode.
                pmActivity.titleBar.switchMode(TitleBar.Mode.View);
                return;
            }
            case 11: {
                RecentAppMainActivity recentActivity = (RecentAppMainActivity) clickTarget;
                recentActivity.getClass();
                // Sends the user to grant usage access, then records foreground time with the ads
                // manager before leaving the app.
                ActivityLauncher.requestUsageAccess(recentActivity, 273, true);
                AdsManager.getInstance().getClass();
                AdsManager.recordForegroundTime();
                app.support.FeatureSwitches.Granted recheckRunnable = () -> ActivityLauncher.isAccessGranted(recentActivity);
                UiTaskRunnable checkTask = new UiTaskRunnable(0, recheckRunnable, "Usage");
                // Re-checks the grant 60000 ms (60 seconds) later on the main handler, since the
                // result is not reported back to this listener directly.
                AppContext.mainHandler.postDelayed(checkTask, 60000L);
                return;
            }
            case 12: {
                ProgressController pController = (ProgressController) clickTarget;
                pController.performAction(3);
                return;
            }
            case 13: {
                ScreenshotAdapter.ScreenshotViewHolder holderObj = (ScreenshotAdapter.ScreenshotViewHolder) clickTarget;
                int absolutePos = holderObj.getBindingAdapterPosition();
                ScreenshotAdapter parentAdapter = holderObj.this$0;
                // The binding position counts a header row when one exists, so it is shifted down
                // by one first; with a header, position 5 becomes 4 before it is mapped to a group
                // and child index.
                int normalizedPos = absolutePos - (parentAdapter.hasHeader() ? 1 : 0);
                SectionedAdapter.Position positionMapping = SectionedAdapter.SectionUtils.getPosition(normalizedPos, parentAdapter.items);
                ScreenshotGroup screenshotGroup = (ScreenshotGroup) parentAdapter.getGroup(positionMapping.group);
                // A missing group, screenshot or listener ends the click silently instead of
                // opening the viewer.
                if (screenshotGroup != null) {
                    Screenshot screenshotItem = screenshotGroup.getScreenshot(positionMapping.child);
                    if (screenshotItem != null) {
                        ScreenshotAdapter.ScreenshotItemListener itemListener = parentAdapter.listener;
                        if (itemListener != null) {
                            // The viewer is opened at the screenshot's index in the flat
                            // screenshots list, not at its index inside its group.
                            int screenshotIndex = parentAdapter.screenshots.indexOf(screenshotItem);
                            PhotoViewFragment.show(((ScreenshotDeleteCallback) itemListener).this$0, screenshotIndex, null);
                        }
                    }
                }
                return;
            }
            case 14: {
                WebBrowserManageTabActivity.CloseAllTabsDialog closeDialog = (WebBrowserManageTabActivity.CloseAllTabsDialog) clickTarget;
                WebBrowserManageTabActivity tabHost = (WebBrowserManageTabActivity) closeDialog.getActivity();
                if (tabHost != null) {
                    // The dialog is dismissed before the presenter closes every tab, and nothing
                    // happens if the dialog is no longer attached to the tab activity.
                    closeDialog.dismissDialog(tabHost);
                    ((BrowserTabController) tabHost.presenterHolder.getPresenter()).closeAllTabs();
                }
                return;
            }
            case 15: {
                BrowserBottomBar bottomBar = (BrowserBottomBar) clickTarget;
                BrowserBottomBar.BookmarkListener bookmarkListener = bottomBar.listener;
                // Without a listener, bottom-bar clicks are ignored; with one, each known button
                // maps to its own action code.
                if (bookmarkListener != null) {
                    if (view == bottomBar.backwardButton) {
                        ((BrowserTabFragment.BottomBarActionHandler) bookmarkListener).onBottomBarAction(1);
                    } else if (view == bottomBar.forwardButton) {
                        ((BrowserTabFragment.BottomBarActionHandler) bookmarkListener).onBottomBarAction(2);
                    } else if (view == bottomBar.bookmarkButton) {
                        // The bookmark press is forwarded only while bookmarking is enabled;
                        // otherwise it is dropped.
                        if (bottomBar.bookmarkEnabled) {
                            ((BrowserTabFragment.BottomBarActionHandler) bookmarkListener).onBottomBarAction(5);
                        }
                    } else if (view == bottomBar.exitButton) {
                        ((BrowserTabFragment.BottomBarActionHandler) bookmarkListener).onBottomBarAction(4);
                    } else if (view == bottomBar.tabCountView) {
                        ((BrowserTabFragment.BottomBarActionHandler) bookmarkListener).onBottomBarAction(6);
                    } else {
                        // Any view other than the five known buttons is treated as a wiring error
                        // and throws instead of being ignored.
                        throw new IllegalStateException("Unexpected button clicked!");
                    }
                }
                return;
            }
            case 16: {
                WebBrowserHomeView browserHomeView = (WebBrowserHomeView) clickTarget;
                WebBrowserHomeView.HomeViewEventListener viewListener = browserHomeView.callback;
                if (viewListener != null) {
                    BrowserTabFragment.HomeViewListener actualListener = (BrowserTabFragment.HomeViewListener) viewListener;
                    BrowserTabFragment tabFragment = actualListener.fragment;
                    FragmentActivity navActivity = tabFragment.getActivity();
                    // Only a host activity implementing BrowserTabHost is told about the URL;
                    // other hosts get nothing.
                    if (navActivity instanceof BrowserTabFragment.BrowserTabHost) {
                        BrowserTabFragment.BrowserTabHost hostActivity = (BrowserTabFragment.BrowserTabHost) navActivity;
                        String rawUrl = tabFragment.webView.getUrl();
                        // A home-page URL is reported as null, so the host sees a real URL only
                        // for pages other than the home page.
                        if (!BrowserUtils.isHomePageUrl(rawUrl)) {
                            pageUrl = rawUrl;
                        }
                        hostActivity.onUrlChanged(pageUrl);
                    }
                }
                return;
            }
            case 17: {
                AlvaVelMainActivity similarActivity = (AlvaVelMainActivity) clickTarget;
                similarActivity.getClass();
                similarActivity.startActivity(new Intent(similarActivity, PrepareScanJunkActivity.class));
                // The scan screen is started first, then the activity is told a scan was launched.
                similarActivity.onScanLaunched();
                return;
            }
            case 18: {
                RecycleBinAdapter.GroupViewHolder groupHolder = (RecycleBinAdapter.GroupViewHolder) clickTarget;
                int adapterPos = groupHolder.getBindingAdapterPosition();
                RecycleBinAdapter parentAdapter = (RecycleBinAdapter) groupHolder.getBindingAdapter();
                AdapterItemKey itemKey = parentAdapter.items.getItemKey(adapterPos);
                PhotoGroupData groupData = (PhotoGroupData) parentAdapter.items.getGroup(itemKey);
                if (groupData != null) {
                    HashSet<RecycleBinPhoto> selectedPhotos = groupData.selectedPhotos;
                    // The group counts as fully selected when the selected set is at least as
                    // large as its photos; with 3 of 5 selected the click selects all 5, and with
                    // 5 of 5 it clears the set.
                    boolean allSelected = selectedPhotos.size() >= groupData.photos.size();
                    boolean toSelect = !allSelected;
                    if (toSelect) {
                        selectedPhotos.addAll(groupData.photos);
                    } else {
                        selectedPhotos.clear();
                    }
                    int itemCount = groupData.photos.size();
                    // The group's rows are refreshed with payload 1 starting at the group's own
                    // position, so views can rebind the checkbox state alone, and then the action
                    // buttons are updated for the new selection.
                    parentAdapter.notifyItemRangeChanged(adapterPos, adapterPos + itemCount + 1, 1);
                    parentAdapter.updateButtonsState();
                }
                return;
            }
            case 19: {
                VideoPlayerActivity videoActivity = (VideoPlayerActivity) clickTarget;
                int currentState = videoActivity.player.getPlaybackState();
                // State 4 is Player.STATE_ENDED in Media3, so finished playback is rewound to the
                // start and pressing play replays the video.
                if (currentState == 4) {
                    videoActivity.player.seekTo(0L);
                }
                androidx.media3.exoplayer.ExoPlayer player = videoActivity.player;
                boolean currentPlaying = player.getPlayWhenReady();
                boolean newPlayState = !currentPlaying;
                // Flipping playWhenReady toggles between play and pause for any state, including
                // the rewound ended state.
                player.setPlayWhenReady(newPlayState);
                return;
            }
            case 20: {
                RecycledFilePreviewActivity previewActivity = (RecycledFilePreviewActivity) clickTarget;
                // While an animation is running, further taps are ignored so two animations never
                // fight over the title bar.
                if (!previewActivity.animating) {
                    previewActivity.animating = true;
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(300L);
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    if (previewActivity.controlsVisible) {
                        View titleBarView = previewActivity.titleBar;
                        float currentY = 0.0f;
                        // Hiding slides the title bar from its resting place to minus its own
                        // height, fully above the top edge, over 300 ms.
                        float hideY = -titleBarView.getHeight();
                        animatorSet.playTogether(ObjectAnimator.ofFloat(titleBarView, View.TRANSLATION_Y, currentY, hideY));
                        animatorSet.addListener(new RecycledPreviewHideListener(previewActivity));
                    } else {
                        View topBar = previewActivity.titleBar;
                        float showTarget = 0.0f;
                        // Showing animates from the bar's current translation back to 0, so it
                        // also works if the bar was not fully hidden.
                        animatorSet.playTogether(ObjectAnimator.ofFloat(topBar, View.TRANSLATION_Y, showTarget));
                        animatorSet.addListener(new RecycledPreviewShowListener(previewActivity));
                    }
                    animatorSet.start();
                }
                return;
            }
            case 21: {
                Activity secureActivity = (WifiSecurityMainActivity) clickTarget;
                secureActivity.finish();
                return;
            }
            case 22: {
                CleanFragment cleanFragment = (CleanFragment) clickTarget;
                cleanFragment.getClass();
                // The tap is logged as an analytics event before the scroll action is queued.
                AnalyticsTracker.getInstance().sendEvent("CLK_SlideUpInHome", null);
                // Posting to the scroll view runs the task later on the UI thread queue, after the
                // current click handling has finished.
                cleanFragment.scrollView.post(new UiActionTask(cleanFragment, 22));
                return;
            }
            default: {
                View resultsView = (NetworkResultsView) clickTarget;
                resultsView.getClass();
                // The intent uses the view's own context because a view has no startActivity of
                // its own.
                Intent trafficIntent = new Intent(resultsView.getContext(), NetworkTrafficMainActivity.class);
                resultsView.getContext().startActivity(trafficIntent);
                return;
            }
        }
    }
}
