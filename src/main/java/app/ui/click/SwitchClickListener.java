/*
 * Serves as one shared click listener for many screens, dialogs, adapters and widgets. The action
 * number, fixed at construction, picks a switch branch, and that branch casts target to the one
 * type it expects; a mismatched pair throws ClassCastException on the first click. Depending on
 * the branch, a click closes a screen, starts an activity, swaps fragments, opens a dialog built
 * from Bundle arguments, runs a card animation, asks for storage access or resets a control. The
 * listener holds no state beyond its two fields, so each click reads the target's fields as they
 * are at that moment.
 */
package app.ui.click;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.app.ActivityCompat;
import androidx.datastore.preferences.protobuf.s_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import analytics.AnalyticsTracker;
import app.browser.ZoomDialog;
import app.foreground.TempStore;
import app.ratingdialog.RateStarDialog;
import app.brinelia.RecentAppLaunchFragment;
import app.recycler.SectionedAdapter;
import app.utils.InterstitialUtil;
import applock.anim.SwitchTask;
import brarerix.ItemListView;
import permissionutil.ActivityLauncher;
import logging.AppLogger;
import photo.compress.ui.AlbumAdapter;
import photo.compress.ui.ScrollerAdapter;
import jalrivia.ui.AlbumItemClickListener;
import jalrivia.ui.JalriViaGalleryFragment;
import jalrivia.ui.JalriViaPreviewFragment;
import photogrid.PhotoGridAdapter;
import photoprivacymodel.PhotoGroup;
import gallery.GeoPhoto;
import recentapp.ProgressController;
import mvp.Presenter;
import screenshot.list.RecycleBinAdapter;
import screenshotmodel.ScreenshotGroup;
import expandablemodel.AdapterItemKey;
import groups.RecycleBinGroup;
import swipeclean.SwipeCleanAdCallback;
import swipecontract.OperationPresenterView;
import swipecontract.RecycleBinPresenterView;
import app.interstitial.PhotoViewFragment;

import ora.lib.mireria.ui.activity.PrepareScanJunkActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.main.ui.activity.SamsungNeverSleepGuideActivity;
import ora.lib.main.ui.activity.SuggestRemoveAdsActivity;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import ora.lib.main.ui.activity.developer.NotificationReminderDeveloperActivity;
import ora.lib.telsara.ui.activity.TelsaRaSettingsActivity;
import ora.lib.jalrivia.ui.activity.JalriViaSelectActivity;
import ora.lib.jalrivia.ui.activity.JalriViaWelcomeActivity;
import ora.lib.garvevel.ui.activity.MainActivityCallback;
import ora.lib.garvevel.ui.activity.GarveVelMainActivity;
import ora.lib.calvovia.model.RecycleBinScreenshot;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity.NoOpAdapterListener;
import ora.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;
import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;
import ora.lib.swipeclean.ui.activity.DeleteAnimatorListener;
import ora.lib.swipeclean.ui.activity.SwipeCleanMainActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanOperationActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;
import ora.lib.videocompress.ui.activity.VideoCompressMainActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;

import phone.clean.master.battery.antivirus.ora.R;
import phone.master.ui.view.NetworkResultsView;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Values 0 to 23 each have their own case; any other value, negative ones included, goes to
     * the default branch.
     */
    public final int action;
    /**
     * Kept as Object; the creator must pass the type that the chosen action's branch casts to.
     */
    public final Object target;

    public SwitchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ChristmasSaleActivity activity = (ChristmasSaleActivity) target;
                // With no product chosen, the click opens the general license upgrade screen
                // tagged "ChristmasSale" and closes this sale screen; with a product chosen, the
                // presenter starts buying it and the screen stays open.
                if (activity.selectedProduct == null) {
                    AppLicenseUpgradeActivity.start(activity, "ChristmasSale");
                    activity.finish();
                } else {
                    ((Presenter) activity.presenterDelegate.getPresenter()).purchase(activity.selectedProduct);
                }
                return;
            }
            // Actions 1 to 4, 6 and 17 do nothing more than close their activity.
            case 1: {
                SamsungNeverSleepGuideActivity activity = (SamsungNeverSleepGuideActivity) target;
                int defaultFlag = SamsungNeverSleepGuideActivity.DEFAULT_FLAG;
                activity.finish();
                return;
            }
            case 2: {
                SuggestRemoveAdsActivity activity = (SuggestRemoveAdsActivity) target;
                int animNone = SuggestRemoveAdsActivity.ANIM_NONE;
                activity.finish();
                return;
            }
            case 3: {
                MiscInfoDebugActivity activity = (MiscInfoDebugActivity) target;
                AppLogger log = MiscInfoDebugActivity.LOG;
                activity.finish();
                return;
            }
            case 4: {
                NotificationReminderDeveloperActivity activity = (NotificationReminderDeveloperActivity) target;
                int defaultValue = NotificationReminderDeveloperActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }
            case 5: {
                RateStarDialog dialog = (RateStarDialog) target;
                int defaultValue = RateStarDialog.INITIAL_STAR;
                FragmentActivity activity = dialog.getActivity();
                // getActivity returns null once the dialog is no longer attached to a host, and in
                // that case the click does nothing.
                if(activity != null) {
                    dialog.dismissDialog(activity);
                }
                return;
            }
            case 6: {
                TelsaRaSettingsActivity activity = (TelsaRaSettingsActivity) target;
                AppLogger log = TelsaRaSettingsActivity.LOG;
                activity.finish();
                return;
            }
            case 7: {
                JalriViaWelcomeActivity activity = (JalriViaWelcomeActivity) target;
                int defaultCode = JalriViaWelcomeActivity.DEFAULT_CODE;
                // The select screen is started before the welcome screen finishes, so pressing
                // Back from the select screen does not bring the welcome screen back.
                activity.startActivity(new Intent(activity, JalriViaSelectActivity.class));
                activity.finish();
                return;
            }
            case 8: {
                AlbumAdapter albumAdapter = (AlbumAdapter) target;
                // The adapter's listener is used only as an AlbumItemClickListener; if there is no
                // listener or the sheet has no parent fragment, the sheet stays open. Otherwise
                // the album title is reset to the "recently" string and the list is refreshed
                // before the sheet is dismissed.
                if (albumAdapter.listener != null) {
                    JalriViaGalleryFragment.AlbumListSheet sheet = ((AlbumItemClickListener) albumAdapter.listener).sheet;
                    JalriViaGalleryFragment parent = (JalriViaGalleryFragment) sheet.getParentFragment();
                    if (parent != null) {
                        parent.albumNameText.setText(R.string.recently);
                        ((ItemListView) parent.presenterDelegate.getPresenter()).refreshList();
                        sheet.dismiss();
                    }
                }
                return;
            }
            case 9: {
                JalriViaGalleryFragment fragment = (JalriViaGalleryFragment) target;
                int defaultValue = JalriViaGalleryFragment.DEFAULT_VALUE;
                JalriViaSelectActivity activity = (JalriViaSelectActivity) fragment.getActivity();
                if (activity != null) {
                    // The selection is copied into a new list, so the activity's copy no longer
                    // tracks later changes to the adapter's own selection list.
                    ArrayList selectedAppList = fragment.photoAdapter.getSelectedItems();
                    activity.selectedItems = new ArrayList(selectedAppList);

                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

                    // The gallery fragment is hidden rather than removed, so it keeps its state
                    // for when the gallery is shown again.
                    Fragment galleryFragment = activity.getSupportFragmentManager().findFragmentByTag("gallery_fragment");
                    if (galleryFragment != null) {
                        transaction.hide(galleryFragment);
                    }

                    JalriViaPreviewFragment compressPreviewFragment = (JalriViaPreviewFragment) activity.getSupportFragmentManager().findFragmentByTag("preview_fragment");
                    if(compressPreviewFragment == null) {
                        compressPreviewFragment = new JalriViaPreviewFragment();
                        TempStore.getInstance().put(activity.selectedItems, "photo_compress://images");
                        transaction.add(R.id.fragment_container, compressPreviewFragment, "preview_fragment");
                    } else {
                        transaction.show(compressPreviewFragment);
                        compressPreviewFragment.photoList = new ArrayList<>(activity.selectedItems);
                        compressPreviewFragment.currentPhoto = null;
                        ScrollerAdapter adapter = compressPreviewFragment.thumbAdapter;
                        adapter.items.clear();
                        adapter.items.addAll(compressPreviewFragment.photoList);
                        adapter.notifyDataSetChanged();
                    }
                    // commitAllowingStateLoss lets the swap go through even after the activity has
                    // saved its state; if the activity is then recreated, the swap can be lost.
                    transaction.commitAllowingStateLoss();
                    activity.galleryShown = false;
                }
                return;
            }
            case 10: {
                PhotoGridAdapter.PhotoViewHolder holder = (PhotoGridAdapter.PhotoViewHolder) target;
                int defaultValue = PhotoGridAdapter.PhotoViewHolder.VIEW_TYPE;
                PhotoGridAdapter adapter = holder.adapter;
                // Skip the header row when the adapter shows one
                int dataPos = holder.getBindingAdapterPosition() - (adapter.hasHeader() ? 1 : 0);
                // For example, with a header, binding position 5 becomes data position 4, and
                // getPosition turns it into a group index and a child index within adapter.items.
                SectionedAdapter.Position sectionPos = SectionedAdapter.SectionUtils.getPosition(dataPos, adapter.items);
                PhotoGroup group = (PhotoGroup) adapter.getGroup(sectionPos.group);
                // A missing group, photo or listener ends the click without any visible effect.
                if (group != null) {
                    GeoPhoto photoItem = group.getPhoto(sectionPos.child);
                    if (photoItem != null) {
                        PhotoGridAdapter.AdapterListener listener = adapter.listener;
                        if (listener != null) {
                            MainActivityCallback callback = (MainActivityCallback) listener;
                            double latitude = photoItem.latitude;
                            double longitude = photoItem.longitude;
                            // The sheet gets the photo path and its coordinates only through its
                            // arguments Bundle, which Android keeps when it recreates the
                            // fragment. Each time the sheet opens, an analytics event is sent.
                            GarveVelMainActivity.LocationDetailSheet dialog = new GarveVelMainActivity.LocationDetailSheet();
                            Bundle args = new Bundle();
                            args.putString("photo_path", photoItem.path);
                            args.putDouble("location_longitude", longitude);
                            args.putDouble("location_latitude", latitude);
                            dialog.setArguments(args);
                            dialog.showDialog(callback.activity, "LocationDetailDialogFragment");
                            AnalyticsTracker.getInstance().sendEvent("PGV_GarveVelLocationDialog", null);
                        }
                    }
                }
                return;
            }
            case 11: {
                ProgressController controller = (ProgressController) target;
                int defaultMode = ProgressController.DEFAULT_MODE;
                controller.setMode(1);
                return;
            }
            case 12: {
                RecentAppLaunchFragment fragment = (RecentAppLaunchFragment) target;
                int defaultTab = RecentAppLaunchFragment.DEFAULT_TAB;
                fragment.selectTab(2);
                return;
            }
            case 13: {
                ScreenshotMainActivity activity = (ScreenshotMainActivity) target;
                String tag = ScreenshotMainActivity.TAG;
                // Starts the junk scan preparation screen and then tells the screenshot activity
                // through onJunkScanLaunched.
                activity.startActivity(new Intent(activity, PrepareScanJunkActivity.class));
                activity.onJunkScanLaunched();
                return;
            }
            case 14: {
                RecycleBinAdapter.RecycleBinItemViewHolder holder = (RecycleBinAdapter.RecycleBinItemViewHolder) target;
                int position = holder.getBindingAdapterPosition();
                RecycleBinAdapter adapter = (RecycleBinAdapter) holder.getBindingAdapter();
                // The flat binding position becomes a group and child key in the expandable list.
                // The child index picks the screenshot within its group, and that screenshot's
                // index in the adapter's flat items list is where the photo viewer opens.
                AdapterItemKey itemKey = adapter.expandableList.getItemKey(position);
                RecycleBinGroup groupItem = (RecycleBinGroup) adapter.expandableList.getGroup(itemKey);
                if (groupItem != null) {
                    int childIndex = itemKey.childIndex;
                    RecycleBinScreenshot screenshot = (RecycleBinScreenshot) groupItem.screenshots.get(childIndex);
                    if (screenshot != null) {
                        RecycleBinAdapter.RecycleBinSelectionListener listener = adapter.listener;
                        if (listener != null) {
                            // indexOf gives -1 when the screenshot is not in adapter.items, and
                            // that value is passed on unchanged.
                            int index = adapter.items.indexOf(screenshot);
                            PhotoViewFragment.show(((NoOpAdapterListener) listener).outer, index, null);
                        }
                    }
                }
                return;
            }
            // Setting null text empties the URL field, because TextView stores null as empty text.
            case 15: {
                ((WebBrowserEditUrlActivity) target).urlEditText.setText((CharSequence) null);
                return;
            }
            case 16: {
                AppCompatSeekBar seekBar = (AppCompatSeekBar) target;
                int defaultValue = ZoomDialog.DEFAULT_VALUE;
                // Resets the zoom bar to 100. setProgress calls the bar's change listener, if one
                // is set, with fromUser false.
                seekBar.setProgress(100);
                return;
            }
            case 17: {
                AlvaVelMainActivity activity = (AlvaVelMainActivity) target;
                int defaultValue = AlvaVelMainActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }
            case 18: {
                SwipeCleanMainActivity activity = (SwipeCleanMainActivity) target;
                int defaultValue = SwipeCleanMainActivity.DEFAULT_VALUE;
                // When the main content is GONE the activity just closes. Otherwise the
                // interstitial for scene "I_SwipeClean" is shown if it is ready, and
                // SwipeCleanAdCallback handles what happens next.
                if (activity.mainContentView.getVisibility() == View.GONE) {
                    activity.finish();
                } else {
                    InterstitialUtil.showInterstitialIfReady(activity, "I_SwipeClean", new SwipeCleanAdCallback(activity));
                }
                return;
            }
            case 19: {
                SwipeCleanOperationActivity activity = (SwipeCleanOperationActivity) target;
                // Taps are ignored while a card animation runs or while the presenter is still
                // processing, so a second tap cannot start an overlapping delete.
                if (activity.isAnimating || ((OperationPresenterView) activity.presenterDelegate.getPresenter()).isProcessing()) {
                    return;
                }
                activity.undoView.setAlpha(1.0f);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.nextCardView, "scaleX", 0.9f, 1.0f);
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(activity.nextCardView, "scaleY", 0.9f, 1.0f);
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(activity.actionButton, "scaleX", 1.0f, 1.1f, 1.0f);
                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(activity.actionButton, "scaleY", 1.0f, 1.1f, 1.0f);
                // The top card slides left by swipeOffset, moves down 200 px, fades out and tilts
                // to -20 degrees. At the same time the next card grows from 90% to full size and
                // the action button pulses to 110% and back.
                ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(activity.topCardView, "translationX", -activity.swipeOffset);
                ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(activity.topCardView, "translationY", 200.0f);
                ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(activity.topCardView, "alpha", 0.0f);
                ObjectAnimator objectAnimator7 = ObjectAnimator.ofFloat(activity.topCardView, "rotation", -20f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(objectAnimator2, objectAnimator3, objectAnimator4, objectAnimator6, objectAnimator7, objectAnimator5, objectAnimator, objectAnimator1);
                animatorSet.setDuration(300);
                // All eight animators run together for 300 ms, and DeleteAnimatorListener gets the
                // set's start and end callbacks.
                animatorSet.addListener(new DeleteAnimatorListener(activity));
                animatorSet.start();
                return;
            }
            case 20: {
                SwipeCleanRecycleBinActivity activity = (SwipeCleanRecycleBinActivity) target;
                int defaultValue = SwipeCleanRecycleBinActivity.DEFAULT_VALUE;
                // The selected size is reset to zero and the bottom bar hidden before the
                // presenter gets the adapter's whole item list to process.
                activity.updateSelectedSize(0L);
                activity.bottomBar.setVisibility(View.GONE);
                ((RecycleBinPresenterView) activity.presenterDelegate.getPresenter()).processItems(activity.adapter.items);
                return;
            }
            case 21: {
                VideoCompressMainActivity activity = (VideoCompressMainActivity) target;
                int defaultValue = VideoCompressMainActivity.defaultCode;
                activity.getClass();
                // On API 30 and above, storage access is requested as all files access; below
                // that, the legacy write and read storage permissions are requested. Both use
                // request code 257.
                if (Build.VERSION.SDK_INT >= 30) {
                    ActivityLauncher.requestAllFilesAccess(activity, 257, true);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 257);
                }
                return;
            }
            case 22: {
                WhatsAppCleanerJunkMessageActivity activity = (WhatsAppCleanerJunkMessageActivity) target;
                // The count is taken from whichever adapter matches the current layout, grid or
                // list, and the size is the activity's stored selectedSize, not recomputed here.
                // Both values go into the confirm dialog's arguments, and an analytics event
                // records the click.
                int selectItemCount = (activity.useGrid ? activity.gridAdapter.getSelectedFiles() : activity.listAdapter.getSelectedFiles()).size();
                long selectedItemsSize = activity.selectedSize;
                WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialogFragment dialog = new WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("count", selectItemCount);
                bundle.putLong("size", selectedItemsSize);
                dialog.setArguments(bundle);
                dialog.showDialog(activity, "ConfirmCleanFilesDialogFragment");
                AnalyticsTracker.getInstance().sendEvent("click_clean_in_whatsapp_messages", null);
                return;
            }
            case 23: {
                WidgetFunctionActivity activity = (WidgetFunctionActivity) target;
                int defaultValue = WidgetFunctionActivity.DEFAULT_VALUE;
                // Asks the activity to pin a widget, passing a SwitchTask built from this activity
                // and the value 11.
                activity.requestPinWidget(new SwitchTask(activity, 11));
                return;
            }
            default: {
                // Any action without its own case lands here. A tap while mobile is selected
                // switches to Wi-Fi, and a tap with Wi-Fi already selected does nothing.
                NetworkResultsView activity = (NetworkResultsView) target;
                if(activity.mobileSelected) {
                    activity.selectWifi();
                }
                return;
            }
        }
    }
}
