/*
 * Routes a view click to one branch of a switch, chosen by the integer type given at construction,
 * and applies it to the target object cast to the class that branch expects. Many branches finish
 * an activity, dismiss a dialog fragment or swap view visibility. The adapter branches change item
 * selections, then notify the adapter with payload 1 so the affected rows rebind in place. The
 * caller must pair type and target correctly, since each branch casts target without checking.
 */
package app.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.click.BaseMainActivity;
import app.recycler.SectionedAdapter;
import gallery.model.GalleryList;
import photo.compress.ui.GroupedImageAdapter;
import jalrivia.ui.JalriViaGalleryFragment;
import jalrivia.ui.JalriViaPreviewFragment;
import recentapp.ProgressController;
import mvp.Presenter;
import groups.RecycleBinGroup;
import screenshotmodel.ScreenshotGroup;
import screenshot.list.ScreenshotAdapter;
import screenshot.list.RecycleBinAdapter;
import expandablemodel.AdapterItemKey;
import y10.SwipeCleanMainView;
import analytics.AnalyticsTracker;
import uiactions.UiActionRunnable;

import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.v0_2;

import java.util.ArrayList;
import java.util.HashSet;

import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import ora.lib.mireria.ui.activity.CleanCommonDialogActivity;
import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.SuggestRemoveAdsActivity;
import ora.lib.main.ui.activity.developer.PermissionsDeveloperActivity;
import ora.lib.networktraffic.ui.view.SegmentControl;
import ora.lib.telsara.ui.activity.TelsaRaGuideActivity;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import ora.lib.telsara.ui.activity.TelsaRaSettingsActivity;
import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;
import ora.lib.garvevel.ui.activity.GarveVelMainActivity;
import ora.lib.calvovia.model.RecycleBinScreenshot;
import ora.lib.securebrowser.ui.activity.WebBrowserDeveloperActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;
import ora.lib.securebrowser.ui.view.TabWebView;
import ora.lib.alvavel.ui.activity.AlvaVelDeveloperActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanMainActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanOperationActivity;
import ora.lib.torch.ui.activity.TorchActivity;
import ora.lib.torch.ui.view.TorchView;
import ora.lib.videocompress.ui.activity.VideoCompressMainActivity;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;
import ora.lib.whatsappcleaner.ui.activity.RecycledFilePreviewActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.activity.WidgetManualGuideActivity;

/**
 * A view onClick listener that dispatches on {@code type}; {@code target} holds
 * the object the click acts on.
 * 
 * 0   PhotoViewFragment
 * 1   DeviceStatusActivity
 * 2   EmptyFolderSettingsActivity.GrantPermissionDialogFragment
 * 3   CleanCommonDialogActivity.CleanCommonDialogFragment
 * 4   AppLicenseUpgradeActivity
 * 5   AddWidgetDialogs.AddWidgetDialogFragment
 * 6   SuggestRemoveAdsActivity
 * 7   PermissionsDeveloperActivity
 * 8   SegmentControl
 * 9   TelsaRaGuideActivity
 * 10  TelsaRaSettingsActivity
 * 11  PhotoCompressingActivity
 * 12  JalriViaGalleryFragment
 * 13  JalriViaPreviewFragment
 * 14  GarveVelMainActivity
 * 15  ProgressController
 * 16  ScreenshotAdapter.GroupViewHolder
 * 17  ScreenshotChildAdapter.ScreenshotChildViewHolder
 * 18  WebBrowserDeveloperActivity
 * 19  WebBrowserManageTabActivity.CloseAllTabsDialog
 * 20  TabWebView.ChromeClient
 * 21  AlvaVelDeveloperActivity
 * 22  SwipeCleanMainActivity
 * 23  SwipeCleanOperationActivity
 * 24  TorchView
 * 25  VideoCompressMainActivity
 * 26  VideoPlayerActivity
 * 27  RecycledFilePreviewActivity
 * 28  WidgetFunctionActivity
 * 29  WidgetManualGuideActivity
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; values 0 to 28 have their own cases, and any other value
     * reaches the default branch, which finishes a WidgetManualGuideActivity.
     */
    public final int type;
    /**
     * Object the chosen branch casts and acts on; a target whose class does not match the branch
     * for type makes onClick throw ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs one branch per click; branches that find a detached fragment or no listener return
     * early, which behaves like break because nothing follows the switch.
     */
    @Override
    public final void onClick(View view) {
        // Payload passed to adapter item change notifications
        Integer payload = 1;
        switch (this.type) {
            case 0: {
                // A tap on the photo details hides them.
                ((PhotoViewFragment) this.target).detailView.setVisibility(View.GONE);
                break;
            }
            case 1: {
                DeviceStatusActivity deviceStatusActivity = (DeviceStatusActivity) this.target;
                // Opens the junk-scan preparation screen from the device status screen, then logs
                // the click as an event with no parameters.
                deviceStatusActivity.startActivity(new Intent(deviceStatusActivity, PrepareScanJunkActivity.class));
                // For analytics
                AnalyticsTracker.getInstance().sendEvent("click_clean_in_device_status", null);
                break;
            }
            case 2: {
                EmptyFolderSettingsActivity.GrantPermissionDialogFragment grantPermissionDialogFragment =
                        (EmptyFolderSettingsActivity.GrantPermissionDialogFragment) this.target;
                // The toggle is reset before dismissal; dismissSafely is handed the fragment's
                // activity, which getActivity returns as null once the fragment is detached.
                grantPermissionDialogFragment.resetToggleAndDismiss();
                grantPermissionDialogFragment.dismissSafely(grantPermissionDialogFragment.getActivity());
                break;
            }
            case 3: {
                Activity activity = ((CleanCommonDialogActivity.CleanCommonDialogFragment) this.target).getActivity();
                // A detached fragment has no activity to finish, so the click does nothing.
                if (activity != null) {
                    activity.finish();
                    break;
                } else {
                    return;
                }
            }
            case 4: {
                ((AppLicenseUpgradeActivity) this.target).finish();
                break;
            }
            case 5: {
                BaseMainActivity.AddWidgetDialogFragment addWidgetDialogFragment =
                        (BaseMainActivity.AddWidgetDialogFragment) this.target;
                FragmentActivity activity2 = addWidgetDialogFragment.getActivity();
                // Dismisses only while the fragment is attached to an activity.
                if (activity2 != null) {
                    addWidgetDialogFragment.dismissSafely(activity2);
                    break;
                } else {
                    return;
                }
            }
            case 6: {
                SuggestRemoveAdsActivity suggestRemoveAdsActivity = (SuggestRemoveAdsActivity) this.target;
                // With no loaded product, the license upgrade screen opens with source
                // SuggestRemoveAds and this screen finishes; with a product, the presenter starts
                // its purchase.
                if (suggestRemoveAdsActivity.product == null) {
                    AppLicenseUpgradeActivity.start(suggestRemoveAdsActivity, "SuggestRemoveAds");
                    suggestRemoveAdsActivity.finish();
                    break;
                } else {
                    ((Presenter) suggestRemoveAdsActivity.presenterDelegate.getPresenter())
                            .purchase(suggestRemoveAdsActivity.product);
                    break;
                }
            }
            case 7: {
                ((PermissionsDeveloperActivity) this.target).finish();
                break;
            }
            case 8: {
                ((SegmentControl) this.target).selectButton(view);
                break;
            }
            case 9: {
                TelsaRaGuideActivity telsaRaGuideActivity = (TelsaRaGuideActivity) this.target;
                // Starts the main screen and then finishes the guide, so Back from the main screen
                // does not return to the guide.
                telsaRaGuideActivity.startActivity(
                        new Intent(telsaRaGuideActivity, TelsaRaMainActivity.class));
                telsaRaGuideActivity.finish();
                break;
            }
            case 10: {
                ((TelsaRaSettingsActivity) this.target).titleBar.setTitleMode(TitleBar.TitleMode.View);
                break;
            }
            case 11: {
                ((PhotoCompressingActivity) this.target).onBackPressed();
                break;
            }
            case 12: {
                JalriViaGalleryFragment galleryFragment = (JalriViaGalleryFragment) this.target;
                // When the checkbox reads checked, every group's selection is cleared; otherwise
                // every item of every group is added to its group's selection. Both paths then
                // rebind all adapter rows with payload 1 and fire the selection-changed callback.
                if (galleryFragment.selectAllCheckBox.isChecked()) {
                    GroupedImageAdapter adapter = galleryFragment.photoAdapter;
                    int size = adapter.groups.size();
                    for (int i = 0; i < size; i++) {
                        ((GalleryList) adapter.getGroup(i)).selected.clear();
                    }
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, payload);
                    adapter.notifySelectionChanged();
                } else {
                    GroupedImageAdapter adapter = galleryFragment.photoAdapter;
                    int size = adapter.groups.size();
                    for (int i = 0; i < size; i++) {
                        GalleryList group = (GalleryList) adapter.getGroup(i);
                        group.selected.addAll(group.items);
                    }
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, payload);
                    adapter.notifySelectionChanged();
                }
                break;
            }
            case 13: {
                Activity activity3 = ((JalriViaPreviewFragment) this.target).getActivity();
                if (activity3 != null) {
                    activity3.onBackPressed();
                    break;
                } else {
                    return;
                }
            }
            case 14: {
                ((GarveVelMainActivity) this.target).finish();
                break;
            }
            case 15: {
                ((ProgressController) this.target).setMode(2);
                break;
            }
            case 16: {
                ScreenshotAdapter.GroupViewHolder screenshotViewHolder = (ScreenshotAdapter.GroupViewHolder) this.target;
                // Toggle selection of the whole group
                int bindingAdapterPosition = screenshotViewHolder.getBindingAdapterPosition();
                ScreenshotAdapter adapter = (ScreenshotAdapter) screenshotViewHolder.getBindingAdapter();
                // The adapter position counts an optional header row, so one is subtracted before
                // the position is mapped to a section; with a header, position 4 becomes index 3,
                // and SectionUtils.getPosition resolves which group that index falls in.
                ScreenshotGroup screenshotGroup = (ScreenshotGroup) adapter.getGroup(
                        SectionedAdapter.SectionUtils.getPosition(
                                bindingAdapterPosition - (adapter.hasHeader() ? 1 : 0),
                                adapter.items).group);
                // With no group found, the selection is left as it is and no notification is sent.
                if (screenshotGroup != null) {
                    HashSet selected = screenshotGroup.selected;
                    int size = selected.size();
                    ArrayList screenshots = screenshotGroup.screenshots;
                    // A fully selected group is cleared; otherwise every screenshot is added. For
                    // example, 5 of 5 selected clears the group, while 3 of 5 selects all 5.
                    if (size >= screenshots.size()) {
                        selected.clear();
                    } else {
                        selected.addAll(screenshots);
                    }
                    // Rebinds starting at the group's own row with payload 1, then reports the new
                    // selection to the adapter.
                    adapter.notifyItemRangeChanged(bindingAdapterPosition, screenshots.size() + bindingAdapterPosition + 1, payload);
                    adapter.onSelectionChanged();
                }
                break;
            }
            case 17: {
                RecycleBinAdapter.RecycleBinItemViewHolder screenshotViewHolder2 =
                        (RecycleBinAdapter.RecycleBinItemViewHolder) this.target;
                // Toggle selection of a single screenshot
                int position1 = screenshotViewHolder2.getBindingAdapterPosition();
                RecycleBinAdapter childAdapter = (RecycleBinAdapter) screenshotViewHolder2.getBindingAdapter();
                // The item key gives both the owning group and the child's index within that
                // group.
                AdapterItemKey key = childAdapter.expandableList.getItemKey(position1);
                RecycleBinGroup screenshotBucket = (RecycleBinGroup) childAdapter.expandableList.getGroup(key);
                if (screenshotBucket != null) {
                    int index = key.childIndex;
                    RecycleBinScreenshot screenshot = screenshotBucket.screenshots.get(index);
                    if (screenshot != null) {
                        HashSet selected = screenshotBucket.selectedScreenshots;
                        // Flips this one screenshot's membership in the group's selected set.
                        if (!selected.contains(screenshot)) {
                            selected.add(screenshot);
                        } else {
                            selected.remove(screenshot);
                        }
                        childAdapter.notifyItemChanged(position1, payload);
                        // The group row sits directly above its first child, so subtracting
                        // childIndex + 1 reaches it: a child at position 7 with childIndex 2 gives
                        // the group row at 4, which then redraws too.
                        childAdapter.notifyItemChanged(position1 - key.childIndex - 1, payload);
                        childAdapter.updateActionButtons();
                    }
                }
                break;
            }
            case 18: {
                ((WebBrowserDeveloperActivity) this.target).finish();
                break;
            }
            case 19: {
                WebBrowserManageTabActivity.CloseAllTabsDialog closeAllTabsDialog = (WebBrowserManageTabActivity.CloseAllTabsDialog) this.target;
                // A dialog with no activity leaves getActivity null, and the click does nothing.
                WebBrowserManageTabActivity webBrowserManageTabActivity = (WebBrowserManageTabActivity) closeAllTabsDialog.getActivity();
                if (webBrowserManageTabActivity != null) {
                    closeAllTabsDialog.dismissDialog(webBrowserManageTabActivity);
                    break;
                } else {
                    return;
                }
            }
            case 20: {
                ((TabWebView.ChromeClient) this.target).onHideCustomView();
                break;
            }
            case 21: {
                ((AlvaVelDeveloperActivity) this.target).finish();
                break;
            }
            case 22: {
                SwipeCleanMainActivity swipeCleanMainActivity = (SwipeCleanMainActivity) this.target;
                // Hides guideView and shows contentView, then tells the presenter startToUse.
                swipeCleanMainActivity.guideView.setVisibility(View.GONE);
                swipeCleanMainActivity.contentView.setVisibility(View.VISIBLE);
                ((SwipeCleanMainView) swipeCleanMainActivity.presenterDelegate.getPresenter()).startToUse();
                AnalyticsTracker.getInstance().sendEvent("ACT_SwipeCleanStartToUse", null);
                // The click time is saved under last_enter_swipe_clean_time in the swipe_clean
                // preferences file opened in private mode (0); apply writes it asynchronously.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = swipeCleanMainActivity
                    .getSharedPreferences("swipe_clean", 0);
                SharedPreferences.Editor editor = null;
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }
                if(editor != null) {
                    editor
                        .putLong("last_enter_swipe_clean_time", currentTimeMillis);
                    editor.apply();
                }
                break;
            }
            case 23: {
                ((SwipeCleanOperationActivity) this.target).onOperationButtonClicked();
                break;
            }
            case 24: {
                TorchView.TorchListener torchListener = ((TorchView) this.target).listener;
                // A TorchView with no listener ignores the click.
                if (torchListener != null) {
                    ((TorchActivity) ((v0_2) torchListener).b).updateFlashlight();
                    break;
                } else {
                    return;
                }
            }
            case 25: {
                ((VideoCompressMainActivity) this.target).finish();
                break;
            }
            case 26: {
                ((VideoPlayerActivity) this.target).finish();
                break;
            }
            case 27: {
                ((RecycledFilePreviewActivity) this.target).finish();
                break;
            }
            // The runnable passed to requestPinWidget is built on the same activity.
            case 28: {
                ((WidgetFunctionActivity) this.target).requestPinWidget(new UiActionRunnable(
                    (WidgetFunctionActivity) this.target, 10));
                break;
            }
            // Reached by type 29 and by any value with no case of its own.
            default: {
                ((WidgetManualGuideActivity) this.target).finish();
                break;
            }
        }
    }
}
