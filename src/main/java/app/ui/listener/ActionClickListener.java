/*
 * Dispatches clicks for many unrelated screens through one listener class. Each instance pairs a
 * target object with an action number, and onClick casts the target to the type that action
 * expects before acting on it. Most actions close the screen, show a dialog fragment or call one
 * method on the target. A few read adapter state to toggle a selection, open a photo viewer or
 * total up a selection. The cast is unchecked, so a target whose type does not match its action
 * number fails with ClassCastException at click time, not at construction.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import analytics.AnalyticsTracker;
import app.photomap.DismissClickListener;
import app.brinelia.RecentAppLaunchFragment;
import app.brinelia.RecentAppScreenFragment;
import app.recycler.SectionedAdapter;
import app.utils.AppUtils;
import app.utils.ListUtils;
import com.welvelix.common.ui.dialog.ThDialog;
import collections.CollectionHelper;
import compat.CompatUtils;
import videocompress.VideoCompressResult;
import app.ui.callback2.ClickActionListener;
import gallery.model.GalleryList;
import gallery.model.ImageModel;
import photogrid.PhotoGridAdapter;
import screenshot.model.Photo;
import photoprivacymodel.PhotoGroup;
import gallery.GeoPhoto;
import app.interstitial.PhotoViewFragment;
import alvavel.AlvaVelRecycleBinPresenter;
import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import app.applock.UiTaskRunnable;
import recentapp.ProgressController;
import ora.lib.videocompress.ui.presenter.VideoCompressingPresenter;

import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.main.ui.activity.developer.LicenseDeveloperActivity;
import ora.lib.main.ui.view.SideMessageView;
import ora.lib.main.ui.view.SidePremiumMessageView;
import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.garvevel.ui.activity.MainActivityCallback;
import ora.lib.garvevel.ui.activity.GarveVelMainActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.calvovia.model.Screenshot;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;
import ora.lib.alvavel.ui.activity.AlvaVelRecycleBinActivity;
import ora.lib.swipeclean.ui.activity.SwipeCleanRecycleBinActivity;
import ora.lib.videocompress.ui.activity.VideoCompressPreviewActivity;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

import phone.clean.master.battery.antivirus.ora.R;

import photo.compress.ui.GroupedImageAdapter;

// Shared click listener; the action id selects what the click does on the target object.
public final class ActionClickListener implements View.OnClickListener
{
	/**
	 * Fixed at construction; values 0 to 21 pick a case, and every other value falls to the
	 * default branch.
	 */
	public final int action;
	public final Object target;
	
	/**
	 * Note the argument order: target first, then the action number.
	 */
	public ActionClickListener(Object target, int type)
	{
		this.action = type;
		this.target = target;
	}
	
	@Override
	public final void onClick(View view)
	{
		switch(action)
		{
		case 0:
		{
			var activity = (LicenseDeveloperActivity) target;
			activity.finish();
			break;
		}
		
		case 1:
		{
			var view_1 = (SidePremiumMessageView) target;
			// A missing callback means the click does nothing.
			SideMessageView.SideMessageListener callback = view_1.callback;
			if(callback != null)
			{
				SideMessageView.SideMessageListener sideMessageActionHandler = callback;
				sideMessageActionHandler.onActionClick();
			}
			break;
		}
		
		case 2:
		{
			var a = (NetworkSpeedTestMainActivity) target;
			// While a speed test is still scanning, leaving asks for confirmation first instead of
			// finishing right away.
			if(((NetworkSpeedTestPresenter) a.presenterDelegate.getPresenter()).isScanning())
			{
				new NetworkSpeedTestMainActivity.ExitConfirmDialog().showSafely(a, "ConfirmExitSpeedTestDialogFragment");
			}
			else
			{
				a.finish();
			}
			break;
		}
		
		case 3:
		{
			var activity = (NetworkTrafficMainActivity) target;
			new NetworkTrafficMainActivity.SortTypeDialog().showSafely(activity, "SortDialogFragment");
			break;
		}
		
		case 4:
		{
			var r = (Runnable) target;
			r.run();
			break;
		}
		
		case 5:
		{
			var activity = (AppPermissionsActivity) target;
			activity.finish();
			break;
		}
		
		case 6:
		{
			// The same non-null payload goes to both notify calls, so the adapter can do a partial
			// rebind instead of a full one.
			Integer payload = 1;
			var holder = (GroupedImageAdapter.ImageViewHolder) target;
			int position = holder.getBindingAdapterPosition();
			GroupedImageAdapter adapter = (GroupedImageAdapter) holder.getBindingAdapter();
			// The flat adapter position is split into a section index and a child index within
			// that section.
			SectionedAdapter.Position itemPosition = SectionedAdapter.SectionUtils.getPosition(position, adapter.sections);
			var group = (GalleryList) adapter.getSection(itemPosition.group);
			if(group != null)
			{
				ImageModel image = group.getItem(itemPosition.child);
				if(image != null)
				{
					HashSet selected = group.selectedItems;
					// Clicking toggles: an image already in the section's selection is removed,
					// and any other image is added.
					if(!selected.contains(image))
					{
						selected.add(image);
					}
					else
					{
						selected.remove(image);
					}
					// refresh the item and the header row of its section
					adapter.notifyItemChanged(position, payload);
					// The header sits one row before child 0, so position 7 with child 2 gives
					// header row 4.
					adapter.notifyItemChanged(position - itemPosition.child - 1, payload);
					adapter.onSelectionChanged();
				}
			}
			break;
		}
		
		case 7:
		{
			var activity = (GarveVelMainActivity) target;
			ThDialog.Builder builder = new ThDialog.Builder(activity);
			builder.setTitle(R.string.remove_location_dialog_title);
			builder.setMessage(R.string.remove_location_dialog_message);
			// The Remove button is tinted red; both the flag and the colour are set so the builder
			// applies the colour.
			int color = CompatUtils.getColor(activity, R.color.red_main);
			builder.positiveButtonColorSet = true;
			builder.positiveButtonColor = color;
			builder.setPositiveButton(R.string.remove, new ClickActionListener(activity, 5), true);
			builder.setNegativeButton(phone.clean.master.battery.antivirus.ora.R.string.cancel, new DismissClickListener());
			builder.create().show();
			break;
		}
		
		case 8:
		{
			var holder = (PhotoGridAdapter.PhotoViewHolder) target;
			int position = holder.getBindingAdapterPosition();
			PhotoGridAdapter adapter = (PhotoGridAdapter) holder.getBindingAdapter();
			// the optional header row is not part of any section
			SectionedAdapter.Position itemPosition = SectionedAdapter.SectionUtils.getPosition(position - (adapter.hasHeader() ? 1 : 0), adapter.items);
			// With a header shown, adapter position 5 is looked up as section position 4. A null
			// group, a null photo or a missing listener ends the click with no effect.
			var group = (PhotoGroup) adapter.getGroup(itemPosition.group);
			if(group != null)
			{
				GeoPhoto photo = group.getPhoto(itemPosition.child);
				if(photo != null)
				{
					PhotoGridAdapter.AdapterListener listener = adapter.listener;
					if(listener != null)
					{
						// The viewer opens at the photo's index in the adapter's flat photo list,
						// not at its position within the group; indexOf gives -1 if the photo is
						// not in that list.
						int index = adapter.photos.indexOf(photo);
						PhotoViewFragment.show(((MainActivityCallback) listener).activity, index, null);
					}
				}
			}
			break;
		}
		
		case 9:
		{
			var fragment = (RecentAppLaunchFragment) target;
			fragment.selectTab(0);
			break;
		}
		
		case 10:
		{
			var recentAppScreenFragment = (RecentAppScreenFragment) target;
			FragmentActivity activity = recentAppScreenFragment.getActivity();
			// getActivity is null while the fragment is detached, and the host may be some other
			// activity; in both cases the click does nothing.
			if(activity instanceof RecentAppMainActivity)
			{
				var recentAppMainActivity = (RecentAppMainActivity) activity;
				ProgressController dialog = new ProgressController();
				Bundle bundle = new Bundle();
				// Arguments are set before showDialog, so the fragment already has them when it is
				// created.
				bundle.putInt("sddf:duration_usage", 2);
				dialog.setArguments(bundle);
				dialog.showDialog(recentAppMainActivity, "StatisticsDurationDialogFragment");
			}
			break;
		}
		
		case 11:
		{
			var activity = (ScreenshotMainActivity) target;
			ArrayList list = activity.adapter.getSelectedScreenshots();
			long totalSize = 0L;
			// Sums the sizes of the selected screenshots for the confirmation dialog. Two selected
			// items of 100 and 250 give count 2 and size 350, and an empty selection gives 0 and
			// 0.
			for(Screenshot screenshot : (ArrayList<Screenshot>) list)
			{
				totalSize += screenshot.size;
			}
			int count = list.size();
			var dialog = new ScreenshotMainActivity.CleanConfirmDialog();
			Bundle bundle = new Bundle();
			bundle.putInt("count", count);
			bundle.putLong("size", totalSize);
			dialog.setArguments(bundle);
			dialog.showSafely(activity, "ConfirmCleanScreenshotDialogFragment");
			break;
		}
		
		case 12:
		{
			var activity = (ScreenshotRecycleBinActivity) target;
			activity.finish();
			break;
		}
		
		case 13:
		{
			var activity = (WebBrowserBookmarkActivity) target;
			activity.startFingerprintAuth();
			break;
		}
		
		case 14:
		{
			var activity = (WebBrowserSettingsActivity) target;
			activity.finish();
			break;
		}
		
		case 15:
		{
			var activity = (AlvaVelRecycleBinActivity) target;
			ArrayList list = activity.adapter.getSelectedPhotos();
			((AlvaVelRecycleBinPresenter) activity.presenterDelegate.getPresenter()).restorePhotos(list);
			AnalyticsTracker tracker = AnalyticsTracker.getInstance();
			HashMap map = new HashMap<>();
			map.put("range", AppUtils.getCountRange(list.size()));
			tracker.sendEvent("restore_similar_photos", map);
			break;
		}
		
		case 16:
		{
			var activity = (SwipeCleanRecycleBinActivity) target;
			activity.onActionButtonClicked();
			break;
		}
		
		case 17:
		{
			var videoCompressPreviewActivity = (VideoCompressPreviewActivity) target;
			videoCompressPreviewActivity.finish();
			break;
		}
		
		case 18:
		{
			var activity = (VideoCompressingActivity) target;
			var presenter = (VideoCompressingPresenter) activity.presenterDelegate.getPresenter();
			Collection collection = activity.getCompressResults().values();
			ArrayList list = new ArrayList<>();
			// With no results the list stays empty, and saveCompressResults is still called with
			// that empty list. Saving keeps the originals (replace is false).
			if(ListUtils.isNotEmpty(collection))
			{
				for(Object item : collection)
				{
					// Only successful results are kept, so failed compressions are left out of the
					// save.
					if(((VideoCompressResult) item).success)
					{
						list.add(item);
					}
				}
			}
			presenter.saveCompressResults(list, false);
			break;
		}
		
		case 19:
		{
			var activity = (FileRecycleBinActivity) target;
			// With no selected files the click is ignored and no confirmation appears.
			if(!CollectionHelper.isEmpty(activity.adapter.selectedFiles))
			{
				new FileRecycleBinActivity.ConfirmDeletePhotosPermanentlyDialogFragment().showSafely(activity, "ConfirmDeletePhotosPermanentlyDialogFragment");
			}
			break;
		}
		
		case 20:
		{
			var activity = (WidgetFunctionActivity) target;
			activity.requestPinWidget(new UiTaskRunnable(activity, 13));
			break;
		}
		
		case 21:
		{
			var wifiSecurityWhiteListActivity = (WifiSecurityWhiteListActivity) target;
			wifiSecurityWhiteListActivity.finish();
			break;
		}
		
		// Any action number outside 0 to 21 treats the target as a Context and starts the battery
		// info screen from it.
		default:
		{
			var activity = (Context) target;
			activity.startActivity(new Intent(activity, BatteryInfoMainActivity.class));
		}
		}
	}
}
