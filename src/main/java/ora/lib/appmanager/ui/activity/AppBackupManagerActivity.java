/*
 * Lists backed-up APKs in a grouped list with sticky headers, driven by AppBackupManagerPresenter
 * through the BackupManagerView callbacks. onCreate first settles storage access. On API 30+ it
 * either asks for all-files access or treats access as granted; on older APIs it checks and
 * requests the presenter's runtime permissions. A granted result makes the presenter reload
 * backups, and the groups arrive in showBackupApks; a denial finishes the screen. A nested bottom
 * sheet shows one APK's details, a nested dialog confirms its deletion, and the outcome is
 * reported through onDeleteResult.
 */
package ora.lib.appmanager.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.ClickActionDispatcher;
import app.dialog.BottomSheetDialogHostActivity;
import app.listeners.ClickDispatcher;
import app.manager.ui.BackupAppAdapter;
import app.support.FeatureSwitches;
import app.ui.click2.ButtonClickListener;
import click.DeleteClickListener;
import app.ui.widget.StickyHeader;

import base.activity.BaseFinishActivity;

import com.velvotra.core.AdsManager;
import com.bumptech.glide.Glide;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.dialog.ThDialog;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import expandablemodel.ExpandableGroup;

import io.bidmachine.ads.networks.mraid.g_2;

import permission.PermissionRequester;

import permissionutil.ActivityLauncher;

import mvp.RequiresPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ora.lib.appmanager.model.BackupApk;
import ora.lib.appmanager.model.EmptyBackupApkViewModel;
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter;

import phone.clean.master.battery.antivirus.ora.R;

import contract.BackupManagerView;

@RequiresPresenter(AppBackupManagerPresenter.class)
public class AppBackupManagerActivity extends BaseFinishActivity<AppBackupManagerPresenter> implements BackupManagerView
{
	/**
	 * Zero equals View.VISIBLE, which is why it is passed to setVisibility.
	 */
	public static final int DEFAULT_INT = 0;
	public View loadingView;
	public BackupAppAdapter adapter;
	public View emptyView;
	/**
	 * Main-looper handler whose pending work onDestroy clears, so nothing runs after the activity
	 * is gone.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public ThinkRecyclerView recyclerView;

	public static class BackupInfoSheet extends BottomSheetDialogHostActivity<AppBackupManagerActivity>
	{
		public static final int DEFAULT_CODE = 0;
		@Override
		public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
		{
			View inflatedView = inflater.inflate(R.layout.sheet_apk_backup_info, container, false);

			// Expects a BackupApk parcelled under "APK"; it is rebuilt through BackupApk.CREATOR.
			BackupApk backupApk = (BackupApk)this.getArguments().getParcelable("APK");
			
			String backupApkPath = backupApk.path;
			
			TextView appNameView = inflatedView.findViewById(R.id.tv_app_name);
			TextView apkSizeView = inflatedView.findViewById(R.id.tv_apk_size);
			TextView backupTimeView = inflatedView.findViewById(R.id.tv_backup_time);
			TextView appVersionView = inflatedView.findViewById(R.id.tv_app_version);
			ImageView apkIcon = inflatedView.findViewById(R.id.iv_app_icon);

			appNameView.setText(backupApk.appName);
			apkSizeView.setText(backupApk.size);

			// Example: a backupTime of 0 in a UTC default time zone shows as "1970/01/01
			// 12:00:00".
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd  hh:mm:ss", Locale.getDefault());
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(backupApk.backupTime);
			backupTimeView.setText(simpleDateFormat.format(calendar.getTime()));

			appVersionView.setText(backupApk.version);
			// The BackupApk itself is the Glide model, so its updateDiskCacheKey keys the cached
			// icon by path.
			Glide.with(inflatedView.getContext()).load(backupApk).placeholder(R.drawable.ic_vector_default_placeholder).into(apkIcon);
			
			// The share row gets only the path, while the delete row gets the whole BackupApk
			// under code 2.
			inflatedView.findViewById(R.id.v_share_apk_row).setOnClickListener(new ButtonClickListener(DEFAULT_CODE, this, backupApkPath));
			
			inflatedView.findViewById(R.id.v_delete_row).setOnClickListener(new ClickActionDispatcher(2, this, backupApk));
			
			return inflatedView;
		}
	}

	// Asks for confirmation before deleting a backed-up APK.
	public static class DeleteConfirmDialog extends ThDialog.ThDialogFragment<AppBackupManagerActivity>
	{
		public static final int DEFAULT_CODE = 0;
		/**
		 * Only version, name and path go into the arguments, which lets the dialog be rebuilt from
		 * its Bundle after recreation.
		 */
		public static DeleteConfirmDialog newInstance(BackupApk backupApk)
		{
			DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog();
			Bundle bundle = new Bundle();
			bundle.putString("APP_VERSION", backupApk.version);
			bundle.putString("APP_NAME", backupApk.appName);
			bundle.putString("APK_PATH", backupApk.path);
			deleteConfirmDialog.setArguments(bundle);
			return deleteConfirmDialog;
		}
		@Override
		public final Dialog onCreateDialog(Bundle savedInstanceState)
		{
			Bundle bundle = getArguments();
			FragmentActivity fragmentActivity = this.getActivity();
			String version = bundle.getString("APP_VERSION");
			String appName = bundle.getString("APP_NAME");
			String apkPath = bundle.getString("APK_PATH");
			// The cast requires the host to be AppBackupManagerActivity; the positive button hands
			// it the path to delete.
			AppBackupManagerActivity appBackupManagerActivity = (AppBackupManagerActivity)fragmentActivity;
			
			ThDialog.ThDialogBuilder thDialogBuilder = new ThDialog.ThDialogBuilder(getActivity());
			
			thDialogBuilder.setTitle(R.string.confirm);
			
			thDialogBuilder.message = getString(R.string.dialog_msg_delete_confirm, new Object[]{appName, version});
			
			thDialogBuilder.setNegativeButton(R.string.cancel, null);
			
			thDialogBuilder.setPositiveButton(R.string.delete, new DeleteClickListener(DEFAULT_CODE, appBackupManagerActivity, apkPath), true);
			
			thDialogBuilder.useNegativeButtonColor = true;
			
			// Cancel uses the gray text colour and Delete uses red; each use flag is set so that
			// its colour applies.
			int colorPrimary = this.getActivity().getColor(R.color.th_text_gray);
			thDialogBuilder.negativeButtonColor = colorPrimary;
			
			thDialogBuilder.usePositiveButtonColor = true;
			
			int colorRed = this.getActivity().getColor(R.color.main_red);
			thDialogBuilder.positiveButtonColor = colorRed;
			
			return thDialogBuilder.create();
		}
	}

	@Override
	public final void requestAllFilesAccess()
	{
		// Both branches launch with request code 1647, so the answer always lands in
		// onActivityResult. If the launcher throws, the system all-files settings screen is opened
		// directly and a guide is shown.
		try
		{
			ActivityLauncher.launchForResult(this, 1647, true);
			AdsManager.getInstance().getClass();
			AdsManager.recordForegroundTime();
		}
		catch(Exception exception)
		{
			this.startActivityForResult(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"), 1647);
			CommonGuideDialogActivity.showGuideByType(3, this);
			AdsManager.getInstance().getClass();
			AdsManager.recordForegroundTime();
		}
	}

	@Override
	public final void showBackupApks(List<ExpandableGroup<BackupApk>> list)
	{
		// 8 is View.GONE; the loading view is hidden before either the empty state or the list is
		// shown.
		this.loadingView.setVisibility(8);
		
		this.adapter.getClass();
		
		// The empty state appears when there are no groups or when the first entries of the first
		// two groups are both placeholders. For example, two groups that each hold only an
		// EmptyBackupApkViewModel show the empty view.
		if (list.size() < 1 || 
			list.get(0).items.get(0) instanceof EmptyBackupApkViewModel && 
			list.get(1).items.get(0) instanceof EmptyBackupApkViewModel)
		{
			this.emptyView.setVisibility(0);
			this.recyclerView.setVisibility(8);
			this.findViewById(R.id.v_sticky_header_container).setVisibility(8);
		}
		else
		{
			// The groups are replaced first and the full refresh follows, so the recycler and
			// sticky header redraw from the new data.
			adapter.setGroups(list, true);
			adapter.notifyDataSetChanged();
			this.emptyView.setVisibility(8);
			recyclerView.setVisibility(DEFAULT_INT);
			this.findViewById(R.id.v_sticky_header_container).setVisibility(DEFAULT_INT);
		}
	}

	@Override
	public final void onDeleteResult(boolean deleted)
	{
		if (deleted)
		{
			Toast.makeText(this, this.getString(R.string.hint_delete_complete), Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(this, this.getString(R.string.hint_delete_fail), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1647 is handled. Below API 30 it does nothing; with all-files access it
		// reloads, and otherwise it finishes.
		if (requestCode == 1647)
		{
			if (Build.VERSION.SDK_INT < 30)
			{
				return;
			}
			if (Environment.isExternalStorageManager())
			{
				this.onPermissionResult(true);
				return;
			}
			this.finish();
		}
	}

	@Override
	public final void onPermissionResult(boolean success)
	{
		if (success)
		{
			// Permission is granted, so the presenter reloads the backup list.
			AppBackupManagerPresenter appBackupManagerPresenter = (AppBackupManagerPresenter)presenterHolder.get();
			appBackupManagerPresenter.reloadBackups();
		}
		else
		{
			this.finish();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_app_backup_manager);

		recyclerView = (ThinkRecyclerView)this.findViewById(R.id.rv_apks);
		
		// 1 is vertical orientation; the last argument keeps the list unreversed.
		recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
		
		adapter = new BackupAppAdapter(this);
		// Item clicks are routed through a callback that wraps this activity.
		adapter.listener = new AppBackupManagerCallback(this);
		recyclerView.setAdapter(adapter);
		
		this.loadingView = this.findViewById(R.id.v_loading);
		this.emptyView = this.findViewById(R.id.v_empty);
		
		// Keeps group headers pinned in the container while the recycler scrolls over the
		// adapter's groups.
		new StickyHeader<>((ViewGroup)this.findViewById(R.id.v_sticky_header_container), recyclerView, adapter).setup();
		
		TitleBar titleBar = this.findViewById(R.id.title_bar);
		
		TitleBar.TitleBarConfigure titleBarConfigure = titleBar.getConfigure();
		
		titleBarConfigure.setTitle(this.getString(R.string.title_backup_manager));
		
		ClickDispatcher clickDispatcher = new ClickDispatcher(this, 25);
		
		titleBarConfigure.setBackListener(clickDispatcher);
		
		titleBarConfigure.apply();
		
		AppBackupManagerPresenter appBackupManagerPresenter = (AppBackupManagerPresenter)presenterHolder.get();
		
		// The presenter's view may be null; the whole access check is skipped in that case.
		BackupManagerView backupManagerView = (BackupManagerView)appBackupManagerPresenter.view;
		
		if(backupManagerView != null)
		{
			Context context = backupManagerView.getContext();

			if(Build.VERSION.SDK_INT >= 30)
			{
				// On API 30+ with the feature switch off, all-files access is requested; with it
				// on, access is treated as granted and the list loads at once.
				if(!FeatureSwitches.isFeature15Enabled(context))
				{
					backupManagerView.requestAllFilesAccess();
					
					return;
				}

				backupManagerView.onPermissionResult(true);
				return;
			}

			// Below API 30, if every permission in PERMISSIONS is already held, the list loads
			// directly. Otherwise a request is made, with a callback built from the view.
			PermissionRequester permissionRequester = appBackupManagerPresenter.backupManager;
			
			String[] permissions = AppBackupManagerPresenter.PERMISSIONS;
			boolean hasAllPermissions = permissionRequester.hasAllPermissions(permissions);
			
			if(hasAllPermissions)
			{
				backupManagerView.onPermissionResult(true);
				return;
			}
			
			PermissionRequester permissionRequesterX = appBackupManagerPresenter.backupManager;
			
			int n = 14;
			String[] s1 = permissions;
			g_2 permissionResultCallback = new g_2(backupManagerView, n);
			
			permissionRequesterX.requestPermissions(s1, permissionResultCallback, false, false);
			
			AdsManager.getInstance().getClass();
			AdsManager.recordForegroundTime();
		}
	}

	@Override
	public final void onDestroy()
	{
		// Pending handler work is dropped before teardown, so no posted task touches destroyed
		// views.
		this.handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public final Context getContext()
	{
		// The presenter gets its Context from the view, which here is the activity itself, as
		// onCreate does when checking the feature switch.
		return this;
	}
}
