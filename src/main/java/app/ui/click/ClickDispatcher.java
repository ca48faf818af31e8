/*
 * Routes view clicks to one of thirty behaviours chosen by an integer id fixed at construction.
 * Each behaviour casts the stored target to one screen, dialog, view holder, view or model type
 * and acts on it. Ids 0 through 28 have their own branches, and every other id, negative ones
 * included, falls to the default branch, which treats the target as a junk-list view holder. Most
 * branches finish an activity, show a dialog, start another activity with extras, or change the
 * per-group selection sets of a sectioned adapter and then ask it to rebind. Both fields are
 * final, so one instance performs the same action on the same object every time.
 */
package app.ui.click;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import app.battery.VideoInfoSelector;
import app.browser.DownloadConfirmDialog;
import app.callback.ActionRunnable;
import app.callback.DialogClickHandler;
import contract.MainPresenter;
import photogrid.PhotoGridAdapter;
import photoprivacymodel.PhotoGroup;
import gallery.GeoPhoto;
import app.ratingdialog.RateStarDialog;
import app.brinelia.RecentAppLaunchFragment;
import app.recycler.SectionedAdapter;
import screenshot.list.ScreenshotAdapter;
import ora.lib.calvovia.model.Screenshot;
import screenshotmodel.ScreenshotGroup;
import swipecontract.OperationPresenterView;
import taskresult.TaskResultFragment;
import analytics.AnalyticsTracker;
import app.utils.AppUtils;
import adapters.JunkMessageAdapter2;
import data.JunkItem;
import app.whatsappcleaner.presenter.JunkFilesPresenter;
import contract.IFileRecycleBinPresenter;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.dialog.ThDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import jalrivia.ui.JalriViaPreviewFragment;

import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.main.ui.activity.PrivacyPolicyActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.main.ui.view.SideMessageView;
import ora.lib.main.ui.view.SidePremiumMessageView;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.telsara.ui.activity.TelsaRaMainActivity;
import ora.lib.jalrivia.ui.activity.JalriViaWelcomeActivity;
import ora.lib.garvevel.ui.activity.GarveVelMainActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import ora.lib.securebrowser.ui.view.BrowserMessageBar;
import ora.lib.alvavel.ui.activity.AlvaVelMainActivity;
import ora.lib.swipeclean.ui.activity.KeepAnimatorListener;
import ora.lib.swipeclean.ui.activity.SwipeCleanOperationActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.VideoCompressMainActivity;
import ora.lib.videocompress.ui.activity.VideoCompressPreviewActivity;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;

import phone.clean.master.battery.antivirus.ora.R;

/**
 * Click listener shared by several screens.
 * The action id selects which behaviour runs on the target object.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /** Discriminator selecting the action. */
    public final int id;
    /** Object (Activity, Fragment, ViewHolder, View or model) the action works on. */
    public final Object target;

    /**
     * Takes the target before the id. Nothing here checks that the two match; an id whose branch
     * casts to a type the target lacks fails with a ClassCastException only when the view is
     * clicked.
     */
    public ClickDispatcher(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        final int id = this.id;
        switch(id) {
            // Opens an external settings screen by explicit action, package and extra, but only
            // when the package manager resolves at least one activity for that intent; otherwise
            // the click does nothing.
            case 0: {
                BaseMainActivity.SamsungNeverSleepDialogFragment fragment = (BaseMainActivity.SamsungNeverSleepDialogFragment) this.target;

                FragmentActivity activity = fragment.getActivity();
                // A detached fragment returns null from getActivity, and the click then opens
                // nothing.
                if (activity == null) return;

                Intent intent = new Intent();
                intent.setAction("com.samsung.android.sm.ACTION_OPEN_CHECKABLE_LISTACTIVITY");
                intent.setPackage("com.samsung.android.lool");
                intent.putExtra("activity_type", 2);
                PackageManager pm = activity.getPackageManager();
                // Resolving with MATCH_DEFAULT_ONLY first keeps startActivity from throwing
                // ActivityNotFoundException when the target package is not installed.
                List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                if (!resolveInfoList.isEmpty()) {
                    fragment.startActivity(intent);
                    // The follow-up runnable is posted on the clicked view 500 ms after the
                    // external screen is started, and it receives the host activity rather than
                    // the fragment.
                    view.postDelayed(new ActionRunnable(activity, 29), 500L);
                    fragment.onSettingsOpened(activity);
                    // The ads manager is told the app is being left only after the external screen
                    // has been started.
                    AdsManager.getInstance().notifyLeavingApp();
                }
                            
                return;
            }
            
            case 1: {
                ChristmasSaleActivity activity = (ChristmasSaleActivity) this.target;

                // A fresh confirmation dialog is built on each click and shown in the host
                // activity under a fixed tag.
                ChristmasSaleActivity.ConfirmExitDialog dialog = new ChristmasSaleActivity.ConfirmExitDialog();
                
                dialog.show(activity, "ConfirmExitDiscountDialogFragment");
                return;
            }
            
            case 2: {
                PrivacyPolicyActivity activity = (PrivacyPolicyActivity) this.target;

                activity.finish();
                return;
            }
            
            // Saves a region code from the dialog's text field, or shakes the field when it is
            // empty.
            case 3: {
                DeveloperActivity.FakeRegionDialogFragment fragment = (DeveloperActivity.FakeRegionDialogFragment) this.target;

                DeveloperActivity activity = (DeveloperActivity) fragment.getActivity();

                String fakeRegion = fragment.countryCodeEditText.getText().toString();
                SharedPreferences.Editor editor = null;
                // TextUtils.isEmpty is true only for null or zero length, so a field of spaces
                // passes this check and is saved as an empty string after trim; input " us " is
                // stored as "US".
                if (TextUtils.isEmpty(fakeRegion)) {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    fragment.countryCodeEditText.startAnimation(shakeAnimation);
                } else {
                    fakeRegion = fakeRegion.trim().toUpperCase();
                    // The editor stays null unless a preferences object came back, and each step
                    // of the write is guarded by its own null check.
                    SharedPreferences sp = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (sp != null) {
                        editor = sp.edit();
                    }

                    if (editor != null) {
                        editor.putString("fake_region", fakeRegion);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so a read of fake_region right after this already sees
                        // the new value.
                        editor.apply();
                    }

                    activity.refreshState();
                    // The dialog closes only after a non-empty entry, so an empty click leaves it
                    // open for another try.
                    fragment.dismiss();
                }

                return;
            }

            case 4: {
                RateStarDialog fragment = (RateStarDialog) this.target;
                // tapState is read at click time and passed on unchanged; its range is set by the
                // dialog.
                int rating = fragment.tapState;

                fragment.submitRating(rating);
                return;
            }
            
            case 5: {
                SidePremiumMessageView view1 = (SidePremiumMessageView) this.target;
                SideMessageView.SideMessageListener listener = view1.callback;

                // The close callback is optional; with none registered the click is ignored.
                if (listener != null) {
                    listener.onCloseClick();
                }
                
                return;
            }
            
            case 6: {
                NewsActivity activity = (NewsActivity) this.target;

                activity.finish();
                return;
            }
            
            case 7: {
                // Fetches the presenter from the activity's holder on each click and asks it to
                // clear all notifications.
                TelsaRaMainActivity activity = (TelsaRaMainActivity) this.target;

                ((MainPresenter) activity.presenterHolder.get()).cleanAllNotifications();
                return;
            }
            
            case 8: {
                JalriViaWelcomeActivity activity = (JalriViaWelcomeActivity) this.target;

                activity.finish();
                return;
            }
            
            case 9: {
                JalriViaPreviewFragment fragment = (JalriViaPreviewFragment) this.target;
                // The dialog is shown through its own show/dismiss delegate, with the fragment as
                // host, under a fixed tag.
                JalriViaPreviewFragment.CompressConfirmDialog confirmDialog = new JalriViaPreviewFragment.CompressConfirmDialog();
                confirmDialog.showDismissDelegate.showDialogInHost(fragment, "ConfirmJalriViaDialogFragment");
                return;
            }
            
            case 10: {
                // Acts as a select-all switch driven by the checkbox state read at click time:
                // when it reads checked, every group's selected set is emptied; otherwise each
                // group's photos are all added to its set.
                GarveVelMainActivity activity = (GarveVelMainActivity) this.target;

                if (activity.selectAllCheckBox.isChecked()) {
                    PhotoGridAdapter adapter = activity.adapter;
                    int size = adapter.items.size();
                    for (int i = 0; i < size; ++i) {
                        // Groups are reached by index through getGroup, with the adapter's item
                        // list size used as the group count.
                        PhotoGroup group = (PhotoGroup) adapter.getGroup(i);
                        group.selected.clear();
                    }
                    // One range rebind covers every adapter row, header included, with the same
                    // payload that the single-item branch uses.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 0b1);
                    // notifySelectionChanged runs after the per-group sets are changed, so any selection
                    // counts are computed from the final state.
                    adapter.notifySelectionChanged();
                } else {
                    PhotoGridAdapter adapter = activity.adapter;

                    int size = adapter.items.size();
                    for (int i = 0; i < size; ++i) {
                        PhotoGroup group = (PhotoGroup) adapter.getGroup(i);
                        // addAll on a Set skips photos already selected, so a group with 2 of 6
                        // chosen ends with 6, not 8.
                        group.selected.addAll(group.photos);
                    }
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 0b1);
                    adapter.notifySelectionChanged();
                }

                return;
            }
            
            case 11: {
                // Toggles one photo's selection from its grid cell.
                PhotoGridAdapter.PhotoViewHolder viewHolder = (PhotoGridAdapter.PhotoViewHolder) this.target;

                int adapterPosition = viewHolder.getBindingAdapterPosition();

                PhotoGridAdapter adapter = viewHolder.adapter;
                // The binding position is shifted down by one when the adapter shows a header,
                // because SectionUtils maps positions within the sectioned items only; with a
                // header, row 5 becomes 4 before mapping.
                SectionedAdapter.Position pos =
                        SectionedAdapter.SectionUtils.getPosition(adapterPosition - (adapter.hasHeader() ? 1 : 0), adapter.items);

                PhotoGroup group = (PhotoGroup) adapter.getGroup(pos.group);
                // A group or photo that cannot be found ends the click with the selection
                // unchanged.
                if (group == null) {
                    return;
                }

                GeoPhoto child = group.getPhoto(pos.child);
                if (child == null) {
                    return;
                }

                // isSelected holds the new state: it is true when the photo is not yet in the set,
                // so the click adds it, and false when it is, so the click removes it.
                boolean isSelected = !group.selected.contains(child);

                Set<GeoPhoto> set = group.selected;

                if (isSelected) {
                    set.add(child);
                } else {
                    set.remove(child);
                }

                // The child row and its group header are both rebound; with the child at adapter
                // position 7 and mapped child index 2, the header refreshed is at 7 - 2 - 1 = 4.
                adapter.notifyItemChanged(adapterPosition, 0b1);
                // Also refresh the group header row above this child
                adapter.notifyItemChanged(adapterPosition - pos.child - 1, 0b1);
                // Runs after both rebinds, so whatever it reports reflects the set after this
                // toggle.
                adapter.notifySelectionChanged();

                return;
            }
            
            case 12: {
                RecentAppMainActivity activity = (RecentAppMainActivity) this.target;

                activity.finish();
                return;
            }
            
            case 13: {
                RecentAppLaunchFragment fragment = (RecentAppLaunchFragment) this.target;
                
                fragment.selectTab(1);
                return;
            }
            
            case 14: {
                ScreenCheckActivity activity = (ScreenCheckActivity) this.target;

                activity.finish();
                return;
            }
            
            case 15: {
                ScreenshotMainActivity activity = (ScreenshotMainActivity) this.target;

                // Same select-all switch as the photo grid branch, applied to screenshot groups:
                // selectedItems is cleared when the checkbox reads checked and filled from
                // allItems otherwise, and refreshSelection is called only after every set is
                // final.
                if (activity.selectAllCheckBox.isChecked()) {
                    ScreenshotAdapter adapter = activity.adapter;
                    int size = adapter.items.size();
                    for (int i = 0; i < size; ++i) {
                        ScreenshotGroup group = (ScreenshotGroup) adapter.getGroup(i);
                        group.selectedItems.clear();
                    }
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 0b1);
                    adapter.refreshSelection();
                } else {
                    ScreenshotAdapter adapter = activity.adapter;

                    int size = adapter.items.size();
                    for (int i = 0; i < size; ++i) {
                        ScreenshotGroup group = (ScreenshotGroup) adapter.getGroup(i);
                        group.selectedItems.addAll(group.allItems);
                    }
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 0b1);
                    adapter.refreshSelection();
                }

                return;
            }
            
            case 16: {
                // Toggles a whole screenshot section from its group header row.
                ScreenshotAdapter.GroupViewHolder viewHolder = (ScreenshotAdapter.GroupViewHolder) this.target;
                int VIEW_TYPE = 1;

                int adapterPosition = viewHolder.getBindingAdapterPosition();
            
                ScreenshotAdapter adapter = (ScreenshotAdapter) viewHolder.getBindingAdapter();
                // Mapped as in the photo branch, subtracting one for a header before SectionUtils
                // resolves the group.
                SectionedAdapter.Position key = SectionedAdapter.SectionUtils.getPosition(adapterPosition - (adapter.hasHeader() ? 1 : 0), adapter.items);
                ScreenshotGroup section = (ScreenshotGroup) adapter.getGroup(key.group);

                if (section == null) return;

                // True when every item of the section is already selected
                boolean isSelected = section.selectedItems.size() >= section.allItems.size();
                
                Set<Screenshot> items = section.selectedItems;
                List<Screenshot> allItems = section.allItems;

                // Example: a section of 5 screenshots with 3 selected is not full, so all 5 are
                // added; a second click with 5 of 5 selected clears the set.
                if (!isSelected) {
                    items.addAll(allItems);
                } else {
                    items.clear();
                }

                int count = allItems.size();
                // The rebind range starts at the header row itself, so the header and the
                // section's rows get the payload before refreshSelection runs.
                adapter.notifyItemRangeChanged(adapterPosition, adapterPosition + count + 1, 0b1);
                adapter.refreshSelection();

                return;
            }
            
            case 17: {
                WebBrowserBookmarkActivity activity = (WebBrowserBookmarkActivity) this.target;

                activity.finish();
                return;
            }
            
            case 18: {
                // Dismissal goes through the fragment's own method, which takes the browser
                // activity; if the fragment has no activity, the click does nothing.
                DownloadConfirmDialog fragment = (DownloadConfirmDialog) this.target;

                WebBrowserActivity activity = (WebBrowserActivity) fragment.getActivity();
                if (activity == null) {
                    return;
                }

                fragment.dismissDialog(activity);
                return;
            }
            
            case 19: {
                // Closes the message bar at once: the queued delayed hide is removed first so it
                // does not run again later, the optional listener is told of the dismissal, and
                // the same hide runnable then runs directly.
                BrowserMessageBar bar = (BrowserMessageBar) this.target;
                Runnable runnable = bar.hideRunnable;
                bar.removeCallbacks(runnable);
                BrowserMessageBar.MessageBarListener listener = bar.listener;
                if (listener != null) {
                    listener.onDismissed();
                }
                runnable.run();
                return;
            }
            
            case 20: {
                AlvaVelMainActivity activity = (AlvaVelMainActivity) this.target;

                activity.finish();
                return;
            }
            
            case 21: {
                // Plays the keep animation unless a clean is running or the presenter reports
                // busy, so taps during work do nothing.
                SwipeCleanOperationActivity activity = (SwipeCleanOperationActivity) this.target;
                
                if (activity.isCleaning || ((OperationPresenterView) activity.presenterHolder.get()).isBusy()) return;
                
                // Content is set fully opaque before the card animates.
                activity.contentView.setAlpha(1.0f);
                
                // The thumbnail's end translationX comes from the activity's startTranslationX;
                // each animator given one value starts from that property's current value.
                float v = activity.startTranslationX;

                ObjectAnimator cardViewScaleXAnim = ObjectAnimator.ofFloat(activity.cardView, "scaleX", 0.9f, 1f);
                ObjectAnimator cardViewScaleYAnim = ObjectAnimator.ofFloat(activity.cardView, "scaleY", 0.9f, 1f);
                // The icon pulses from 1 to 1.1 and back while the card grows from 0.9 to full
                // size.
                ObjectAnimator iconViewScaleXAnim = ObjectAnimator.ofFloat(activity.iconView, "scaleX", 1f, 1.1f, 1f);
                ObjectAnimator iconViewScaleYAnim = ObjectAnimator.ofFloat(activity.iconView, "scaleY", 1f, 1.1f, 1f);
                ObjectAnimator thumbViewTranslationXAnim = ObjectAnimator.ofFloat(activity.thumbView, "translationX", v);
                // The thumbnail moves down 200 px, turns to 20 degrees and fades to alpha 0.
                ObjectAnimator thumbViewTranslationYAnim = ObjectAnimator.ofFloat(activity.thumbView, "translationY", 200f);
                ObjectAnimator thumbViewAlphaAnim = ObjectAnimator.ofFloat(activity.thumbView, "alpha", 0f);
                ObjectAnimator thumbViewRotationAnim = ObjectAnimator.ofFloat(activity.thumbView, "rotation", 20f);

                // All eight animators play together for 300 ms, and the KeepAnimatorListener built
                // with the activity is attached before start so it receives the start callback
                // too.
                AnimatorSet animionSet = new AnimatorSet();
                animionSet.playTogether(iconViewScaleXAnim, iconViewScaleYAnim, thumbViewTranslationXAnim, thumbViewAlphaAnim, thumbViewRotationAnim, thumbViewTranslationYAnim, cardViewScaleXAnim, cardViewScaleYAnim);
                animionSet.setDuration(300L);

                animionSet.addListener(new KeepAnimatorListener(activity));
                animionSet.start();
                return;
            }
            
            case 22: {
                SwipeCleanRecycleBinActivity activity = (SwipeCleanRecycleBinActivity) this.target;

                // Asks for confirmation before deleting: the positive button is coloured with the
                // activity's red and handled by a DialogClickHandler, while the negative button is
                // given a null listener.
                ThDialog.ThDialogBuilder builder = new ThDialog.ThDialogBuilder(activity);
                builder.setTitle(R.string.delete_photo);
                builder.setMessage(R.string.delete_file_reminder);
                builder.setPositiveButton(R.string.delete, new DialogClickHandler(activity, 7), true);
                int color = activity.getColor(R.color.red_main);
                builder.positiveRed = true;
                builder.positiveColor = color;
                builder.setNegativeButton(phone.clean.master.battery.antivirus.ora.R.string.cancel, null);

                builder.create().show();

                return;
            }
            
            case 23: {
                TaskResultFragment fragment = (TaskResultFragment) this.target;

                // Finishes the host activity only while the fragment is attached; a detached
                // fragment makes the click a no-op.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }

                return;
            }
            
            case 24: {
                // Maps the selected videos through a VideoInfoSelector, copies the result into an
                // ArrayList so it fits the Serializable putExtra overload, and starts the preview
                // screen for a result under request code 273.
                VideoCompressMainActivity activity = (VideoCompressMainActivity) this.target;
                
                List selectedVideos =
                        (List) activity.selectedVideos.stream().map(new VideoInfoSelector(2)).collect(Collectors.toList());

                Intent intent = new Intent(activity, VideoCompressPreviewActivity.class);
                intent.putExtra("vlpa:video_list", new ArrayList(selectedVideos));
                activity.startActivityForResult(intent, 273);

                return;
            }
            
            case 25: {
                // Here the target is the video model itself; its data field goes in as the path
                // extra, and the player starts from the clicked view's context, so no activity
                // reference is held.
                VideoInfo videoInfo = (VideoInfo) this.target;
                Context context = view.getContext();
                String videoPath = videoInfo.data;
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("vpa:path", videoPath);
                context.startActivity(intent);
                return;
            }
            
            case 26: {
                // Works like the main-screen branch but with its own selector and request code
                // 274, and it sends the activity's compressLevel, read at click time, alongside
                // the list.
                VideoCompressPreviewActivity activity = (VideoCompressPreviewActivity) this.target;

                List videos = (List) activity.videos.stream().map(new VideoInfoSelector(3)).collect(Collectors.toList());
                int compressLevel = activity.compressLevel;
                
                Intent intent = new Intent(activity, VideoCompressingActivity.class);
                intent.putExtra("vca:video_list", new ArrayList(videos));
                intent.putExtra("vca:compress_level", compressLevel);
                activity.startActivityForResult(intent, 274);

                return;
            }
            
            case 27: {
                // Passes the adapter's selected file set to the presenter for recovery, then logs
                // an analytics event whose range parameter buckets the set's size through
                // AppUtils.formatCountRange; that size is read after the recovery call, from the
                // same set object.
                FileRecycleBinActivity activity = (FileRecycleBinActivity) this.target;

                HashSet selectedItems = activity.adapter.selectedFiles;
                ((IFileRecycleBinPresenter) activity.presenterHolder.get()).recoverFiles(selectedItems);
                
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                
                HashMap params = new HashMap<>();
                params.put("range", AppUtils.formatCountRange(selectedItems.size()));
                tracker.trackEvent("restore_similar_photos", params);
                return;
            }
            
            case 28: {
                WhatsAppCleanerJunkMessageActivity activity = (WhatsAppCleanerJunkMessageActivity) this.target;

                activity.finish();
                return;
            }
            
            default:
                // Every id outside 0 to 28 lands here, so an id with no branch of its own needs a
                // junk files view holder as its target.
                JunkMessageAdapter2.JunkFilesViewHolder viewHolder = (JunkMessageAdapter2.JunkFilesViewHolder) this.target;
                JunkMessageAdapter2 adapter = viewHolder.adapter;

                
                JunkMessageAdapter2.ItemClickListener listener = adapter.itemClickListener;
                // With no item click listener on the adapter, the click does nothing.
                if (listener == null) return;

                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                // A binding position that is NO_POSITION or beyond the list is ignored; a null
                // entry in the list is tolerated by the check below.
                if (bindingAdapterPosition < 0 || bindingAdapterPosition >= adapter.junkItems.size()) return;
                JunkItem junkItem = adapter.junkItems.get(bindingAdapterPosition);

                // The adapter's listener is cast to the main activity's adapter listener, whose
                // activity field leads to the presenter that removes the item.
                WhatsAppCleanerMainActivity.AdapterListener clickListener = (WhatsAppCleanerMainActivity.AdapterListener) listener;
                if (junkItem != null) {
                    ((JunkFilesPresenter) clickListener.activity.presenterHolder.get()).removeItem(junkItem);
                }

                return;
            
        }
    }
}
