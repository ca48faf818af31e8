/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each instance pairs
 * a payload object with an integer type, and onClick casts the payload to the class that type
 * expects and runs that screen's action. Most cases are short: finishing an activity, dismissing a
 * dialog fragment or sending an analytics event. The adapter cases instead map a view holder's
 * binding position to a group and child, update that group's selection set, and notify the adapter
 * with payload 1 so only part of each row is rebound. Instances hold only their two final fields,
 * so the type and payload must be created as a matching pair, because each case casts without
 * checking.
 */
package app.mireria.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.browser.OpenAppConfirmDialog;
import app.browser.BookmarkDeleteDialog;

import app.dialog.DialogShowDismissDelegate;

import app.interstitial.PhotoViewFragment;

import app.recycler.SectionedAdapter;

import app.support.FeatureSwitches;

import app.tabs.DownloadItem;
import app.tabs.TabList;

import app.ui.click.BaseMainActivity;

import app.ui.widget.ActionPopupMenu;

import adapter.DownloadsAdapter;

import util.MapBuilder;

import analytics.AnalyticsTracker;

import gallery.model.GalleryList;

import ora.lib.mireria.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.PrivacyActivity;
import ora.lib.main.ui.activity.developer.PushDeveloperActivity;
import ora.lib.main.ui.view.SideMessageView;
import ora.lib.main.ui.view.SideNotificationMessageView;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;
import ora.lib.calvovia.model.Screenshot;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.securebrowser.ui.activity.DownloadActionHandler;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserDownloadsActivity;
import ora.lib.securebrowser.ui.view.WebBrowserHomeView;
import ora.lib.alvavel.model.RecycleBinPhoto;
import ora.lib.alvavel.ui.activity.AlvaVelRecycleBinActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanOperationActivity;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.VideoCompressMainActivity;
import ora.lib.videocompress.ui.activity.VideoCompressPreviewActivity;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;

import photogrid.PhotoGridAdapter;

import expandablemodel.AdapterItemKey;

import model.PhotoGroupData;

import photo.compress.ui.GroupedImageAdapter;

import jalrivia.ui.JalriViaGalleryFragment;

import phone.clean.master.battery.antivirus.ora.R;

import recentapp.ProgressController;

import alvavel.ui.adapter.RecycleBinAdapter;

import screenshotmodel.ScreenshotGroup;

import web.browser.tab.BrowserTabFragment;

import screenshot.list.ScreenshotAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Shared click listener for several screens; {@code type} selects which handler runs on {@code data}.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Payload for the selected action; its runtime class must match what the case for type casts
     * it to, or onClick throws ClassCastException.
     */
    public final Object data;
    /**
     * Chooses the case in onClick; values 0 through 28 each have their own case, and any other
     * value falls to the default branch, which finishes a WhatsAppCleanerDeveloperActivity.
     */
    public final int type;
    
    public ClickHandler(Object obj, int type) {
        this.type = type;
        this.data = obj;
    }
    
    @Override
    public final void onClick(View view) {
        // Boxed once and passed as the RecyclerView change payload in cases 12 and 17, so those
        // adapters receive a non-null payload and can rebind only part of each row.
        Integer num = 1;
        int type = this.type;
        Object data = this.data;
        // Every case ends the method, whether by break or return, since nothing follows the
        // switch.
        switch (type) {
            case 0:
                ScanJunkActivity.AskForAppAllFilesAccessDialogFragment askForAppAllFilesAccessDialogFragment = (ScanJunkActivity.AskForAppAllFilesAccessDialogFragment) data;
                // Dismisses through the fragment's own host activity, read at click time.
                askForAppAllFilesAccessDialogFragment.dismissSafely(askForAppAllFilesAccessDialogFragment.getActivity());
                return;
            case 1:
                BaseMainActivity.ExitReminderDialogFragment exitReminderDialogFragment = (BaseMainActivity.ExitReminderDialogFragment) data;
                // getActivity returns null once the fragment is detached, so the dismiss below is
                // skipped in that case.
                BaseMainActivity baseMainActivity = (BaseMainActivity) exitReminderDialogFragment.getActivity();
                if (baseMainActivity != null) {
                    exitReminderDialogFragment.dismissSafely(baseMainActivity);
                }
                return;
            case 2:
                BaseMainActivity.IgnoreBatteryOptimizationDialogFragment ignoreBatteryOptimizationDialogFragment = (BaseMainActivity.IgnoreBatteryOptimizationDialogFragment) data;
                FragmentActivity ignoreBatteryActivity = ignoreBatteryOptimizationDialogFragment.getActivity();
                if (ignoreBatteryActivity != null) {
                    ignoreBatteryOptimizationDialogFragment.dismissSafely(ignoreBatteryActivity);
                }
                // The canceled event is sent even when the activity is gone and no dismiss
                // happened.
                AnalyticsTracker.getInstance().sendEvent("PER_IgnoreBattery", MapBuilder.of("result", "canceled", "from", "MainUI"));
                return;
            case 3:
                BaseMainActivity.ObsoleteVersionDialogFragment obsoleteVersionDialogFragment = (BaseMainActivity.ObsoleteVersionDialogFragment) data;
                FragmentActivity obsoleteVersionActivity = obsoleteVersionDialogFragment.getActivity();
                if (obsoleteVersionActivity != null) {
                    obsoleteVersionDialogFragment.dismissSafely(obsoleteVersionActivity);
                }
                break;
            case 4:
                PrivacyActivity privacyActivity = (PrivacyActivity) data;
                privacyActivity.finish();
                break;
            case 5:
                PushDeveloperActivity pushDeveloperActivity = (PushDeveloperActivity) data;
                pushDeveloperActivity.finish();
                break;
            case 6:
                SideNotificationMessageView sideNotificationMessageView = (SideNotificationMessageView) data;
                // With no callback set, the click does nothing, not even stopping the animation.
                if (sideNotificationMessageView.callback != null) {
                    // The animation is stopped before the action is forwarded; callback is then
                    // cast to SideMessageListener, so any other listener type set on the view
                    // throws here.
                    sideNotificationMessageView.stopAnimation();
                    ((SideMessageView.SideMessageListener) sideNotificationMessageView.callback).onActionClick();
                    return;
                }
                return;
            case 7:
                PrepareNetworkSpeedTestActivity prepareNetworkSpeedTestActivity = (PrepareNetworkSpeedTestActivity) data;
                prepareNetworkSpeedTestActivity.finish();
                break;
            case 8:
                NetworkTrafficMainActivity networkTrafficMainActivity = (NetworkTrafficMainActivity) data;
                FeatureSwitches.showUsageAccessGuide(networkTrafficMainActivity);
                break;
            case 9:
                TelsaRaMainActivity telsaRaMainActivity = (TelsaRaMainActivity) data;
                telsaRaMainActivity.finish();
                break;
            case 10:
                AppPermissionsActivity appPermissionsActivity = (AppPermissionsActivity) data;
                // Sends the package name with the click event before the app hands off to system
                // settings.
                HashMap eventParams = new HashMap();
                eventParams.put("package_name", appPermissionsActivity.packageName);
                AnalyticsTracker.getInstance().sendEvent("CLK_PM_ManagePermission", eventParams);
                com.velvotra.core.AdsManager.getInstance().getClass();
                // Recorded just before startActivity opens a system screen outside the app.
                com.velvotra.core.AdsManager.recordForegroundTime();
                // Opens the system app-details screen for the package named in the data URI, built
                // as package:<name>.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", appPermissionsActivity.packageName, null));
                appPermissionsActivity.startActivity(intent);
                return;
            case 11:
                PermissionManagerMainActivity permissionManagerMainActivity = (PermissionManagerMainActivity) data;
                permissionManagerMainActivity.finish();
                break;
            case 12:
                GroupedImageAdapter.GroupViewHolder groupViewHolder = (GroupedImageAdapter.GroupViewHolder) data;
                // Binding position of the tapped group row; SectionUtils converts it into group
                // and child indices over mDuplicateGroups.
                int adapterPosition = groupViewHolder.getBindingAdapterPosition();
                GroupedImageAdapter groupedImageAdapter = groupViewHolder.adapter;
                SectionedAdapter.Position position = SectionedAdapter.SectionUtils.getPosition(adapterPosition, groupedImageAdapter.mDuplicateGroups);
                GalleryList galleryList = (GalleryList) groupedImageAdapter.getGroup(position.group);
                // A null group leaves both the selection and the rows untouched.
                if (galleryList != null) {
                    // Toggle: a fully selected group is cleared, otherwise every item is added;
                    // adding to a HashSet ignores items already present, so a partly selected
                    // group ends up fully selected.
                    if (galleryList.isAllSelected()) {
                        galleryList.selected.clear();
                    } else {
                        ArrayList items = galleryList.items;
                        HashSet selected = galleryList.selected;
                        selected.addAll(items);
                    }
                    int nextPosition = adapterPosition + 1;
                    // Refreshes rows starting at the tapped row with payload 1;
                    // updateCheckAllState then recomputes the check-all state from the new
                    // selection.
                    groupedImageAdapter.notifyItemRangeChanged(adapterPosition, galleryList.items.size() + nextPosition, num);
                    groupedImageAdapter.updateCheckAllState();
                    return;
                }
                return;
            case 13:
                JalriViaGalleryFragment jalriViaGalleryFragment = (JalriViaGalleryFragment) data;
                jalriViaGalleryFragment.requireActivity().finish();
                break;
            case 14:
                PhotoGridAdapter.ViewHolder viewHolder = (PhotoGridAdapter.ViewHolder) data;
                // 8 is View.GONE, so the hint is hidden and takes no layout space; nothing else on
                // the holder changes.
                viewHolder.hintView.setVisibility(8);
                return;
            case 15:
                ProgressController progressController = (ProgressController) data;
                progressController.setState(4);
                break;
            case 16:
                ScreenshotRecycleBinActivity screenshotRecycleBinActivity = (ScreenshotRecycleBinActivity) data;
                // Deletion itself is left to the dialog; this click only shows it under the given
                // tag.
                new ScreenshotRecycleBinActivity.ConfirmDeleteDialogFragment().showSafely(screenshotRecycleBinActivity, "ConfirmDeleteScreenshotDialogFragment");
                break;
            case 17:
                ScreenshotAdapter.ScreenshotViewHolder screenshotViewHolder = (ScreenshotAdapter.ScreenshotViewHolder) data;
                // The raw binding position is kept for the notify calls below, while the
                // header-adjusted value is used only for the section lookup.
                int screenshotPosition = screenshotViewHolder.getBindingAdapterPosition();
                ScreenshotAdapter screenshotAdapter = screenshotViewHolder.adapter;
                // The header row, when shown, is not part of the sections.
                SectionedAdapter.Position screenshotItemPosition = SectionedAdapter.SectionUtils.getPosition(screenshotPosition - (screenshotAdapter.hasHeader() ? 1 : 0), screenshotAdapter.items);
                ScreenshotGroup group = screenshotAdapter.getGroup(screenshotItemPosition.group);
                // A lookup that finds no group or no screenshot ends the click without any change.
                if (group != null) {
                    Screenshot screenshot = group.getScreenshot(screenshotItemPosition.child);
                    if (screenshot != null) {
                        HashSet selectedScreenshots = group.selected;
                        // Toggles the screenshot's membership in its group's selected set.
                        if (!selectedScreenshots.contains(screenshot)) {
                            selectedScreenshots.add(screenshot);
                        } else {
                            selectedScreenshots.remove(screenshot);
                        }
                        screenshotAdapter.notifyItemChanged(screenshotPosition, num);
                        // The row one above the group's first child is refreshed as well; for
                        // example, tapping row 7 when it is child 2 refreshes rows 7 and 4 (7 − 2
                        // − 1). Both are raw adapter positions, since screenshotPosition still
                        // includes the header row.
                        screenshotAdapter.notifyItemChanged((screenshotPosition - screenshotItemPosition.child) - 1, num);
                        // Runs only after both rows have been notified.
                        screenshotAdapter.updateSelection();
                        return;
                    }
                    return;
                }
                return;
            case 18:
                WebBrowserDownloadsActivity webBrowserDownloadsActivity = (WebBrowserDownloadsActivity) data;
                webBrowserDownloadsActivity.finish();
                return;
            case 19:
                DownloadsAdapter.ItemViewHolder itemViewHolder = (DownloadsAdapter.ItemViewHolder) data;
                int downloadPosition = itemViewHolder.getBindingAdapterPosition();
                // Taken from the holder's binding adapter, so this holder must be bound by a
                // DownloadsAdapter or the cast fails.
                DownloadsAdapter downloadsAdapter = (DownloadsAdapter) itemViewHolder.getBindingAdapter();
                SectionedAdapter.Position downloadItemPosition = SectionedAdapter.SectionUtils.getPosition(downloadPosition, downloadsAdapter.items);
                TabList downloadGroup = (TabList) downloadsAdapter.getGroup(downloadItemPosition.group);
                if (downloadGroup != null) {
                    DownloadItem item = downloadGroup.getItem(downloadItemPosition.child);
                    if (item != null) {
                        // Without a listener, no menu is built at all.
                        DownloadsAdapter.DownloadsListener downloadsListener = downloadsAdapter.listener;
                        if (downloadsListener != null) {
                            // The listener is cast to DownloadsActivityHolder, whose context
                            // supplies the menu strings and which DownloadActionHandler later
                            // receives.
                            WebBrowserDownloadsActivity.DownloadsActivityHolder downloadsActivityHolder = (WebBrowserDownloadsActivity.DownloadsActivityHolder) downloadsListener;
                            // Capacity 2 fits every branch below, since each adds at most two
                            // actions.
                            ArrayList actions = new ArrayList(2);
                            int status = item.status;
                            boolean isRunning = status == 2;
                            Context context = downloadsActivityHolder.context;
                            // Status 2 or 4 offers only cancel (action 4). Status 16 offers
                            // download again (3) when the URL is non-empty, then delete (2). Any
                            // other status offers share (1) if the file exists, else download
                            // again if the URL is non-empty, then delete. For example, status 16
                            // with an empty URL gives a menu with only delete.
                            if (isRunning || status == 4) {
                                actions.add(new ActionPopupMenu.ActionItem(4, context.getString(phone.clean.master.battery.antivirus.ora.R.string.cancel)));
                            } else if (status == 16) {
                                String url = item.url;
                                if (!TextUtils.isEmpty(url)) actions.add(new ActionPopupMenu.ActionItem(3, context.getString(R.string.download_again)));
                                actions.add(new ActionPopupMenu.ActionItem(2, context.getString(R.string.delete)));
                            } else {
                                String url = item.url;
                                if (item.file.exists()) actions.add(new ActionPopupMenu.ActionItem(1, context.getString(R.string.share)));
                                else if (!TextUtils.isEmpty(url)) actions.add(new ActionPopupMenu.ActionItem(3, context.getString(R.string.download_again)));
                                actions.add(new ActionPopupMenu.ActionItem(2, context.getString(R.string.delete)));
                            }
                            ActionPopupMenu actionPopupMenu = new ActionPopupMenu(itemViewHolder.menuButton);
                            actionPopupMenu.useNativeMenu = false;
                            actionPopupMenu.items = actions;
                            // The handler keeps both the holder and this item, so the chosen
                            // action id is applied to this download.
                            actionPopupMenu.listener = new DownloadActionHandler(downloadsActivityHolder, item);
                            // Items and listener are set before show, so the popup opens with
                            // them.
                            actionPopupMenu.show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 20:
                OpenAppConfirmDialog addBookmarkDialog = (OpenAppConfirmDialog) data;
                // Null when the dialog is detached, in which case the dismiss is skipped.
                WebBrowserActivity webBrowserActivity = (WebBrowserActivity) addBookmarkDialog.getActivity();
                if (webBrowserActivity != null) {
                    addBookmarkDialog.dismissDialog(webBrowserActivity);
                    return;
                }
                return;
            case 21:
                BookmarkDeleteDialog bookmarkDeleteDialog = (BookmarkDeleteDialog) data;
                // Only a dialog whose parent is a BrowserTabFragment is dismissed; otherwise the
                // click does nothing.
                BrowserTabFragment browserTabFragment = (BrowserTabFragment) bookmarkDeleteDialog.getParentFragment();
                if (browserTabFragment != null) {
                    DialogShowDismissDelegate dialogShowDismissDelegate = bookmarkDeleteDialog.dismissDelegate;
                    // A non-null pendingTag is dismissed through the tab's dialog host and then
                    // cleared, so a later click does not pass the same tag again.
                    String pendingTag = dialogShowDismissDelegate.pendingTag;
                    if (pendingTag != null) {
                        browserTabFragment.dialogHost.dismissDialogSafely(pendingTag);
                        dialogShowDismissDelegate.pendingTag = null;
                    }
                    // Dismissing while allowing state loss means this also works after the host's
                    // state has been saved.
                    dialogShowDismissDelegate.fragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 22:
                WebBrowserHomeView.HomeViewEventListener eventListener = ((WebBrowserHomeView) data).callback;
                if (eventListener != null) {
                    // Passes the clicked view with the tab fragment reached through the listener;
                    // the listener must be a BrowserTabFragment.HomeViewListener or the cast
                    // fails.
                    BrowserTabFragment.showOptionsMenu(((BrowserTabFragment.HomeViewListener) eventListener).fragment, view);
                    return;
                }
                return;
            case 23:
                AlvaVelRecycleBinActivity alvaVelRecycleBinActivity = (AlvaVelRecycleBinActivity) data;
                alvaVelRecycleBinActivity.finish();
                break;
            case 24:
                RecycleBinAdapter.PhotoViewHolder photoViewHolder = (RecycleBinAdapter.PhotoViewHolder) data;
                int photoPosition = photoViewHolder.getBindingAdapterPosition();
                RecycleBinAdapter recycleBinAdapter = photoViewHolder.adapter;
                // Turns the flat adapter position into an item key holding the group and child
                // index; a null group ends the click.
                AdapterItemKey itemKey = recycleBinAdapter.groupList.getItemKey(photoPosition);
                PhotoGroupData photoGroupData = (PhotoGroupData) recycleBinAdapter.groupList.getGroup(itemKey);
                if (photoGroupData != null) {
                    RecycleBinPhoto photo = (RecycleBinPhoto) photoGroupData.items.get(itemKey.childIndex);
                    if (photo == null) return;
                    RecycleBinAdapter.OnRecycleBinSelectionListener onRecycleBinSelectionListener = recycleBinAdapter.listener;
                    if (onRecycleBinSelectionListener != null) {
                        // Index of the photo in the adapter's flat photos list, passed to
                        // PhotoViewFragment.show with the listener's activity; indexOf gives -1 if
                        // the photo is not in that list.
                        int indexOf = recycleBinAdapter.photos.indexOf(photo);
                        AlvaVelRecycleBinActivity.AdapterListener adapterListener = (AlvaVelRecycleBinActivity.AdapterListener) onRecycleBinSelectionListener;
                        PhotoViewFragment.show(adapterListener.activity, indexOf, null);
                        return;
                    }
                    return;
                }
                return;
            case 25:
                SwipeCleanOperationActivity swipeCleanOperationActivity = (SwipeCleanOperationActivity) data;
                swipeCleanOperationActivity.startOperation();
                break;
            case 26:
                VideoCompressMainActivity videoCompressMainActivity = (VideoCompressMainActivity) data;
                // A copy, so sortVideos receives its own list rather than the adapter's current
                // one.
                ArrayList videos = new ArrayList(videoCompressMainActivity.videoAdapter.getCurrentList());
                Comparator<VideoInfo> currentComparator = videoCompressMainActivity.sortComparator;
                // Comparators are compared by reference, so any current comparator other than the
                // size one, including null, switches to size order.
                Comparator<VideoInfo> sizeComparator = videoCompressMainActivity.sizeComparator;
                // Toggle between the size order and the date order.
                videoCompressMainActivity.sortVideos(videos, currentComparator == sizeComparator ? videoCompressMainActivity.dateComparator : sizeComparator);
                return;
            case 27:
                VideoCompressPreviewActivity.VideoThumbViewHolder videoThumbViewHolder = (VideoCompressPreviewActivity.VideoThumbViewHolder) data;
                int thumbPosition = videoThumbViewHolder.getBindingAdapterPosition();
                // getBindingAdapterPosition returns NO_POSITION (-1) for a holder that is no
                // longer bound, which this check filters out.
                if (thumbPosition >= 0) {
                    // The holder's context must be the VideoCompressPreviewActivity itself for
                    // this cast to hold.
                    VideoCompressPreviewActivity videoCompressPreviewActivity = (VideoCompressPreviewActivity) videoThumbViewHolder.itemView.getContext();
                    // Scrolls by the number of items between the centred one and the tapped
                    // one, times the item width. For example, tapping item 5 with item 2 centred
                    // and a width of 120 scrolls 360 pixels.
                    videoCompressPreviewActivity.videoList.smoothScrollBy((thumbPosition - videoCompressPreviewActivity.layoutManager.getCurrentPage()) * videoCompressPreviewActivity.layoutManager.itemWidth, 0);
                    return;
                }
                return;
            case 28:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) data;
                // Restarts playback: seeks to 0 ms, then plays as soon as the player is ready.
                videoPlayerActivity.player.seekTo(0L);
                videoPlayerActivity.player.setPlayWhenReady(true);
                return;
            default:
                // Reached for every type outside 0 through 28, including negative values.
                WhatsAppCleanerDeveloperActivity whatsAppCleanerDeveloperActivity = (WhatsAppCleanerDeveloperActivity) data;
                whatsAppCleanerDeveloperActivity.finish();
                return;
        }
    }
}
