/*
 * Handles clicks for many unrelated screens through one View.OnClickListener class, with the
 * integer type choosing the behaviour and the target object holding the screen it acts on. Each
 * case casts the target to the class it expects and then closes a screen, opens an activity or
 * dialog, calls a presenter, or changes selection state in an adapter and refreshes the affected
 * rows. Any type outside 0 to 25 falls to the default branch. Creators must pair each type with a
 * target of the matching class, since the cast in that case fails otherwise.
 */
package app.mireria.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.AnalyticsTracker;

import web.browser.tab.BrowserTabFragment;

import chart.SpeedChartData;
import chart.SpeedDataSet;

import collections.CollectionHelper;

import photo.compress.ui.GroupedImageAdapter;

import contract.ItemListPresenter;

import ora.lib.videocompress.ui.presenter.VideoCompressingPresenter;

import videocompress.VideoCompressResult;

import app.dialog.BottomSheetDialogHostFragment;

import app.recycler.SectionedAdapter;

import gallery.model.GalleryFolder;
import gallery.model.GalleryItem;
import gallery.model.GalleryList;
import gallery.model.ImageModel;

import launcher.PermissionLauncherHolder;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import ora.lib.mireria.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.ChooseLanguageActivity;
import ora.lib.main.ui.activity.SuggestOneSaleActivity;
import ora.lib.main.ui.view.SideMessageView;
import ora.lib.main.ui.view.SideNotificationMessageView;
import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import ora.lib.telsara.ui.activity.TelsaRaSettingsActivity;
import ora.lib.garvevel.ui.activity.GarveVelLocationActivity;
import ora.lib.garvevel.ui.activity.GarveVelMainActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;
import ora.lib.securebrowser.ui.view.WebBrowserErrorView;
import ora.lib.alvavel.model.RecycleBinPhoto;
import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;
import ora.lib.alvavel.ui.activity.AlvaVelRecycleBinActivity;
import ora.lib.toolbar.ui.activity.ToolbarSettingActivity;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.activity.WidgetManualGuideActivity;

import phone.clean.master.battery.antivirus.ora.R;

import jalrivia.ui.AlbumSelectionListener;
import jalrivia.ui.JalriViaGalleryFragment;

import photogrid.PhotoGridAdapter;

import photoprivacymodel.PhotoGroup;

import app.interstitial.PhotoViewFragment;
import app.interstitial.TaskCompleteCallback;

import app.brinelia.RecentAppLaunchFragment;

import alvavel.ui.adapter.RecycleBinAdapter;

import screencheck.HideAnimatorListener;

import ora.lib.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;

import expandablemodel.AdapterItemKey;


import model.PhotoGroupData;
import model.ScannedPhoto;

import chart.SpeedChartController;

import app.mireria.MireRiaView;

import recentapp.ProgressController;

import support.LauncherFactory;
import permission.PermissionUtils;

import util.CollectionUtils;

import app.foreground.TempStore;
import utils.WindowUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class ActivityClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 25 runs the default branch.
     */
    public final int type;

    /**
     * The object the chosen branch acts on; its runtime class must match what that branch casts it
     * to.
     */
    public final Object target;

    public ActivityClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs exactly one branch per click and returns right after it, so no two behaviours ever run
     * on the same click.
     */
    @Override
    public final void onClick(View view) {
        // Passed as the change payload to the adapter notifications in cases 12 and 21, so those
        // rows can be partly rebound rather than fully redrawn.
        Integer payload = 1;
        // Stays null unless case 2 gets a preferences object to edit, which is why that case
        // checks it before writing.
        SharedPreferences.Editor editor = null;
        Object target = this.target;
        switch (type) {
            case 0: {
                ScanJunkActivity.AskForAppAllFilesAccessDialogFragment dialogFragment =
                        (ScanJunkActivity.AskForAppAllFilesAccessDialogFragment) target;
                // A dialog that is no longer attached returns null here, and the click is then
                // ignored.
                ScanJunkActivity activity = (ScanJunkActivity) dialogFragment.getActivity();
                if (activity != null) {
                    // The launcher is created lazily in a static holder and then reused by every
                    // later click.
                    if (PermissionLauncherHolder.launcher == null) {
                        PermissionLauncherHolder.launcher = LauncherFactory.getInstance().create(15);
                    }
                    PermissionLauncherHolder.launcher.launch(activity);
                    // Records the time before the permission screen takes over, presumably so the
                    // return to the app can be recognised.
                    com.velvotra.core.AdsManager.getInstance();
                    com.velvotra.core.AdsManager.recordForegroundTime();
                    // Set after launching so the activity knows to clean when it is started again.
                    activity.cleanOnStart = true;
                    // Dismissed only once the launch and the flag are done, while the activity is
                    // still known to be non-null.
                    dialogFragment.dismissSafely(activity);
                }
                return;
            }
            case 1: {
                AppLicenseUpgradeActivity activity = (AppLicenseUpgradeActivity) target;
                AppLicenseUpgradeActivity.LOGGER.debug("mPurchaseButton");
                ((LicenseUpgradePresenter) activity.presenterDelegate.getPresenter()).purchaseSku(activity.selectedItem);
                return;
            }
            case 2: {
                app.ui.click.BaseMainActivity.PostNotificationDialogFragment dialogFragment =
                        (app.ui.click.BaseMainActivity.PostNotificationDialogFragment) target;
                FragmentActivity activity = dialogFragment.getActivity();
                if (activity != null) {
                    // The request count lives in the "main" preferences, so it survives restarts
                    // and limits the runtime prompt across sessions.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("main", 0);
                    int requestTimes;
                    if (sharedPreferences == null) {
                        requestTimes = 0;
                    } else {
                        requestTimes = sharedPreferences.getInt("request_post_notifications_times", 0);
                    }
                    // The runtime permission is asked only once on Android 13+, otherwise fall back to settings
                    if (Build.VERSION.SDK_INT >= 33 && requestTimes < 1) {
                        activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 258);
                        // Storing 1 after the first request means a second click on Android 13 or
                        // later goes to the notification settings instead.
                        int newRequestTimes = requestTimes + 1;
                        SharedPreferences preferences = activity.getSharedPreferences("main", 0);
                        if (preferences != null) {
                            editor = preferences.edit();
                        }
                        if (editor != null) {
                            editor.putInt("request_post_notifications_times", newRequestTimes);
                            editor.apply();
                        }
                    } else {
                        PermissionUtils.openNotificationSettings(activity);
                    }
                    // Runs on both paths, so the dialog closes whether the permission was
                    // requested or the settings were opened.
                    dialogFragment.dismissSafely(activity);
                }
                return;
            }
            case 3: {
                Activity activity = (ChooseLanguageActivity) target;
                activity.finish();
                return;
            }
            case 4: {
                SuggestOneSaleActivity activity = (SuggestOneSaleActivity) target;
                new SuggestOneSaleActivity.ExitOfferDialog().showSafely(activity, "ConfirmExitOneTimeOfferDialogFragment");
                return;
            }
            case 5: {
                SideNotificationMessageView messageView = (SideNotificationMessageView) target;
                // With no callback set the click does nothing and the view stays visible.
                if (messageView.callback != null) {
                    messageView.stopAnimation();
                    ((SideMessageView.SideMessageListener) messageView.callback).onCloseClick();
                }
                return;
            }
            case 6: {
                NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) target;
                AnalyticsTracker.getInstance().sendEvent("ACT_NetworkSpeedTestRestart", null);
                // Shows the gauge and hides any earlier error text before the new run starts.
                activity.gaugeView.setVisibility(0);
                activity.errorText.setVisibility(8);
                activity.gaugeView.reset();
                activity.downloadSpeedText.setText("- -");
                activity.uploadSpeedText.setText("- -");
                SpeedChartController chartController = activity.speedChartPresenter;
                // Puts the chart controller back to its first stage with a 100 top value, matching
                // a fresh test.
                chartController.stage = 1;
                chartController.maxValue = 100.0F;
                SpeedChartData chartData = chartController.chartData;
                // Old series are removed and the change is announced before new ones are added, so
                // lines from the last run do not stay on the chart.
                List dataSets = chartData.dataSets;
                if (dataSets != null) {
                    dataSets.clear();
                }
                chartData.notifyDataChanged();
                // Recreate the download and upload lines of the chart
                SpeedDataSet downloadDataSet = chartController.createDataSet(SpeedChartController.SpeedType.DOWNLOAD);
                chartController.downloadDataSet = downloadDataSet;
                SpeedChartData downloadChartData = chartController.chartData;
                // Bounds are updated from each new data set before it is added to the list,
                // download first and then upload.
                downloadChartData.updateBounds(downloadDataSet);
                downloadChartData.dataSets.add(downloadDataSet);
                SpeedDataSet uploadDataSet = chartController.createDataSet(SpeedChartController.SpeedType.UPLOAD);
                chartController.uploadDataSet = uploadDataSet;
                SpeedChartData uploadChartData = chartController.chartData;
                uploadChartData.updateBounds(uploadDataSet);
                uploadChartData.dataSets.add(uploadDataSet);
                activity.lottieContainer.setVisibility(8);
                ((MireRiaView) activity.presenterDelegate.getPresenter()).startScan();
                // Schedules a follow-up action on the activity one second after the restart.
                view.postDelayed(new io.bidmachine.media3.exoplayer.source.preload.d_2(activity, 15), 1000L);
                return;
            }
            case 7: {
                Context context = (TelsaRaMainActivity) target;
                context.startActivity(new Intent(context, TelsaRaSettingsActivity.class));
                return;
            }
            case 8: {
                GroupedImageAdapter.ImageViewHolder holder = (GroupedImageAdapter.ImageViewHolder) target;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                GroupedImageAdapter adapter = holder.adapter;
                // Turns the flat adapter position into a group index and a child index inside that
                // group.
                SectionedAdapter.Position position =
                        SectionedAdapter.SectionUtils.getPosition(bindingAdapterPosition, adapter.items);
                GalleryList group = (GalleryList) adapter.getGroup(position.group);
                if (group != null) {
                    ImageModel image = group.getItem(position.child);
                    if (image != null) {
                        GroupedImageAdapter.GroupSelectionListener listener = adapter.listener;
                        if (listener != null) {
                            // Gives -1 when the clicked image is not in the selected images list,
                            // and that value is still passed on as the current index.
                            int indexOf = adapter.selectedImages.indexOf(image);
                            AlbumSelectionListener selectionListener = (AlbumSelectionListener) listener;
                            Fragment hostFragment = selectionListener.fragment;
                            // Without a host that provides the adapter, only an error is logged
                            // and no viewer opens.
                            if (!(hostFragment instanceof PhotoViewFragment.AdapterProvider)) {
                                String message = "hostFragment is not an instance of AdapterProvider, activity: "
                                        .concat(hostFragment.getClass().getSimpleName());
                                PhotoViewFragment.LOG.error(message, null);
                            } else {
                                Fragment fragment = new PhotoViewFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("photo_view://current_photo_index", indexOf);
                                fragment.setArguments(bundle);
                                FragmentManager childFragmentManager = hostFragment.getChildFragmentManager();
                                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                                // Only the enter animation is set; the other three slots are 0.
                                transaction.setCustomAnimations(R.anim.fade_in, 0, 0, 0);
                                transaction.add(R.id.v_photo_view_container, fragment, "PhotoViewFragment");
                                transaction.commit();
                                hostFragment.getChildFragmentManager().setFragmentResultListener("photoView://request",
                                        hostFragment, new TaskCompleteCallback(null));
                            }
                        }
                    }
                }
                return;
            }
            case 9: {
                JalriViaGalleryFragment fragment = (JalriViaGalleryFragment) target;
                // Clicks before the gallery has loaded do nothing.
                if (fragment.loaded) {
                    List folders = ((ItemListPresenter) fragment.presenterDelegate.getPresenter()).getItems();
                    ArrayList items = new ArrayList<>();
                    HashMap selectedItems = fragment.selectedItems;
                    // Cleared first so the map holds only folders from this click, with each new
                    // GalleryItem as the key to its folder.
                    selectedItems.clear();
                    for (GalleryFolder folder : (List<GalleryFolder>) folders) {
                        String name = folder.name;
                        int size = folder.items.size();
                        ImageModel model = folder.model;
                        GalleryItem item = new GalleryItem(name, model, size);
                        selectedItems.put(item, folder);
                        items.add(item);
                    }
                    // The album list is put in the temporary store only when the first folder has
                    // items; otherwise the sheet opens without storing this list.
                    if (!folders.isEmpty() && !((GalleryFolder) folders.get(0)).items.isEmpty()) {
                        BottomSheetDialogHostFragment sheet = new JalriViaGalleryFragment.AlbumListSheet();
                        TempStore.getInstance().put(items, "album_list");
                        sheet.delegate.showDialogInHost(fragment, "AlbumDialogFragment");
                    } else {
                        new JalriViaGalleryFragment.AlbumListSheet().delegate.showDialogInHost(fragment, "AlbumDialogFragment");
                    }
                }
                return;
            }
            case 10: {
                Activity activity = (GarveVelLocationActivity) target;
                activity.finish();
                return;
            }
            case 11: {
                GarveVelMainActivity.LocationDetailSheet sheet = (GarveVelMainActivity.LocationDetailSheet) target;
                FragmentActivity activity = sheet.getActivity();
                if (activity != null) {
                    sheet.dismissDialog(activity);
                }
                return;
            }
            case 12: {
                PhotoGridAdapter.GroupHeaderViewHolder holder = (PhotoGridAdapter.GroupHeaderViewHolder) target;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                PhotoGridAdapter adapter = holder.adapter;
                // When the adapter has a header row, one is subtracted first so the position lines
                // up with the section data.
                PhotoGroup group = (PhotoGroup) adapter.getGroup(SectionedAdapter.SectionUtils.getPosition(
                        bindingAdapterPosition - (adapter.hasHeader() ? 1 : 0), adapter.items).group);
                if (group != null) {
                    // Toggle the selection of the whole group
                    HashSet selectedItems = group.selected;
                    int size = selectedItems.size();
                    ArrayList items = group.photos;
                    // If every photo is already selected the group is cleared, otherwise all
                    // photos are added. For example, with 3 of 5 selected a click selects all 5,
                    // and the next click clears them.
                    if (size >= items.size()) {
                        selectedItems.clear();
                    } else {
                        selectedItems.addAll(items);
                    }
                    adapter.notifyItemRangeChanged(bindingAdapterPosition, items.size() + bindingAdapterPosition + 1,
                            payload);
                    // After the rows refresh, listeners hear that the selection changed so counts
                    // elsewhere can update.
                    adapter.notifySelectionChanged();
                }
                return;
            }
            case 13: {
                Fragment fragment = (RecentAppLaunchFragment) target;
                FragmentActivity activity = fragment.getActivity();
                // Only a RecentAppMainActivity host gets the dialog; any other host or a detached
                // fragment ignores the click.
                if (activity instanceof RecentAppMainActivity) {
                    RecentAppMainActivity recentAppActivity = (RecentAppMainActivity) activity;
                    ProgressController dialogFragment = new ProgressController();
                    Bundle bundle = new Bundle();
                    // Passes the value 1 under the dialog's duration-usage argument key.
                    bundle.putInt("sddf:duration_usage", 1);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.showDialog(recentAppActivity, "StatisticsDurationDialogFragment");
                }
                return;
            }
            case 14: {
                ScreenCheckActivity activity = (ScreenCheckActivity) target;
                // A click while the main view shows fades it out; a click on the bare colour
                // shows it again.
                if (activity.mainVisible) {
                    // The animating flag makes repeat clicks during the fade-out do nothing, so
                    // the fade cannot start twice.
                    if (!activity.animating) {
                        activity.animating = true;
                        // The listener clears mainVisible and animating once the fade to
                        // transparent ends.
                        activity.mainView.animate().alpha(0.0F).setListener(new HideAnimatorListener(activity)).start();
                        WindowUtils.setNavigationBarVisible(activity, false);
                    }
                } else {
                    // Clicks while the fade-out runs take the first branch and are ignored,
                    // because mainVisible is only cleared once the fade ends.
                    activity.showMainView(true);
                }
                return;
            }
            case 15: {
                ScreenshotMainActivity activity = (ScreenshotMainActivity) target;
                activity.finish();
                return;
            }
            case 16: {
                ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) target;
                ((ScreenshotRecycleBinPresenter) activity.presenterDelegate.getPresenter())
                        .restoreScreenshots(activity.adapter.getSelectedItems());
                return;
            }
            case 17: {
                WebBrowserManageTabActivity activity = (WebBrowserManageTabActivity) target;
                activity.finish();
                return;
            }
            case 18: {
                // With no callback set, the click does nothing.
                WebBrowserErrorView.Callback callback = ((WebBrowserErrorView) target).callback;
                if (callback != null) {
                    ((BrowserTabFragment) ((io.bidmachine.media3.exoplayer.trackselection.TaggedCallback) callback).target).webView.reload();
                }
                return;
            }
            case 19: {
                AlvaVelMainActivity activity = (AlvaVelMainActivity) target;
                HashSet selectedPhotos = activity.adapter.getSelectedPhotos();
                long totalSize = 0L;
                // Sizes are summed into a long so that large totals do not overflow. For example,
                // three photos of 1000, 2000 and 500 give count 3 and size 3500.
                for (ScannedPhoto photo : (HashSet<ScannedPhoto>) selectedPhotos) {
                    totalSize += photo.size;
                }
                int count = selectedPhotos.size();
                AlvaVelMainActivity.ConfirmCleanPhotosDialogFragment dialogFragment =
                        new AlvaVelMainActivity.ConfirmCleanPhotosDialogFragment();
                Bundle bundle = new Bundle();
                // The false flag tells the dialog that the selected photos are being cleaned, not
                // one whole group.
                bundle.putBoolean("clean_group", false);
                bundle.putInt("count", count);
                bundle.putLong("size", totalSize);
                dialogFragment.setArguments(bundle);
                dialogFragment.showSafely(activity, "ConfirmCleanPhotosDialogFragment");
                return;
            }
            case 20: {
                AlvaVelRecycleBinActivity activity = (AlvaVelRecycleBinActivity) target;
                // With nothing selected, no confirmation is shown and the click is ignored.
                if (!CollectionUtils.isEmpty(activity.adapter.getSelectedPhotos())) {
                    new AlvaVelRecycleBinActivity.ConfirmDeletePhotosPermanentlyDialogFragment()
                            .showSafely(activity, "ConfirmDeletePhotosPermanentlyDialogFragment");
                }
                return;
            }
            case 21: {
                RecycleBinAdapter.PhotoViewHolder holder = (RecycleBinAdapter.PhotoViewHolder) target;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                RecycleBinAdapter adapter = holder.adapter;
                // Maps the flat adapter position to a group and a child index inside it.
                AdapterItemKey key = adapter.groupList.getItemPosition(bindingAdapterPosition);
                PhotoGroupData group = (PhotoGroupData) adapter.groupList.getGroup(key);
                if (group != null) {
                    int childIndex = key.childIndex;
                    RecycleBinPhoto photo = group.photos.get(childIndex);
                    if (photo != null) {
                        HashSet selectedPhotos = group.selectedPhotos;
                        // Each click flips the photo's selection: selected photos are removed and
                        // unselected ones are added.
                        if (!selectedPhotos.contains(photo)) {
                            selectedPhotos.add(photo);
                        } else {
                            selectedPhotos.remove(photo);
                        }
                        adapter.notifyItemChanged(bindingAdapterPosition, payload);
                        // Refresh the group header as well
                        adapter.notifyItemChanged(bindingAdapterPosition - key.childIndex - 1, payload);
                        adapter.notifySelectionChanged();
                    }
                }
                return;
            }
            case 22: {
                Activity activity = (ToolbarSettingActivity) target;
                activity.finish();
                return;
            }
            case 23: {
                VideoCompressingActivity activity = (VideoCompressingActivity) target;
                VideoCompressingPresenter presenter = (VideoCompressingPresenter) activity.presenterDelegate.getPresenter();
                // Only successful results go into the list. If there are none, or the results are
                // empty, an empty list is still passed to the presenter with true.
                Collection tasks = activity.getCompressResults().values();
                ArrayList selectedTasks = new ArrayList<>();
                if (CollectionHelper.isNotEmpty(tasks)) {
                    for (Object task : tasks) {
                        if (((VideoCompressResult) task).success) {
                            selectedTasks.add(task);
                        }
                    }
                }
                presenter.saveCompressResults(selectedTasks, true);
                return;
            }
            case 24: {
                VideoPlayerActivity activity = (VideoPlayerActivity) target;
                // Any alpha above zero, even partway through a fade, counts as shown, so the click
                // hides the bars.
                if (activity.topBar.getAlpha() > 0.0F) {
                    // Each bar fades out while sliding off its own edge by its measured height:
                    // the top bar moves up, the bottom bar down.
                    activity.topBar.animate().alpha(0.0F).translationY(-activity.topBar.getMeasuredHeight()).start();
                    activity.bottomBar.animate().alpha(0.0F).translationY(activity.bottomBar.getMeasuredHeight()).start();
                    // The hide and show branches set different system UI flag values, so the
                    // system bars follow the toolbars.
                    activity.getWindow().getDecorView().setSystemUiVisibility(5894);
                } else {
                    // Brings both bars back to full alpha and to their laid-out position.
                    activity.topBar.animate().alpha(1.0F).translationY(0.0F).start();
                    activity.bottomBar.animate().alpha(1.0F).translationY(0.0F).start();
                    activity.getWindow().getDecorView().setSystemUiVisibility(5888);
                }
                return;
            }
            case 25: {
                Activity activity = (FileRecycleBinActivity) target;
                activity.finish();
                return;
            }
            default: {
                // Reached for every type not listed above, so the target must be a
                // WidgetFunctionActivity.
                Activity activity = (WidgetFunctionActivity) target;
                activity.startActivity(new Intent(activity, WidgetManualGuideActivity.class));
                // The analytics event is sent after the guide activity is started.
                AnalyticsTracker.getInstance().sendEvent("click_more_in_widget_function", null);
                return;
            }
        }
    }
}
