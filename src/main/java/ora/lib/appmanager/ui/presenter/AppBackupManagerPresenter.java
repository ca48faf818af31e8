/*
 * Runs the backup manager screen: when the view is taken it creates a main-thread handler and a
 * PermissionRequester with its receiver registered. Between onStart and onStop the presenter is an
 * EventBus subscriber, so each posted BackupEvent rescans backups through reloadBackups. onDestroy
 * unregisters the receiver and drops queued handler messages.
 */
package ora.lib.appmanager.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.analytics.ThreadPools;

import org.greenrobot.eventbus.ThreadMode;

import phone.clean.master.battery.antivirus.ora.R;

import app.packages.storage.BackupDirectory;

import mvp.BaseView;

import tasks.BackupRunnable;

import mvp.BasePresenter;

import permission.PermissionRequester;

import contract.BackupManagerView;

public class AppBackupManagerPresenter extends BasePresenter
{
	public static final String[] PERMISSIONS = {
		"android.permission.WRITE_EXTERNAL_STORAGE",
		"android.permission.READ_EXTERNAL_STORAGE"
	};
	public Handler handler;
	public PermissionRequester backupManager;

	@Override
	public final void onStop()
	{
		EventBus.getDefault().unregister(this);
	}

	@Override
	public final void onTakeView(BaseView baseView)
	{
		BackupManagerView vuBackup = (BackupManagerView) baseView;
		this.handler = new Handler(Looper.getMainLooper());
		this.backupManager = new PermissionRequester(vuBackup.getContext(), R.string.title_backup_manager);
		this.backupManager.registerReceiver();
	}

	public final void reloadBackups()
	{
		// If no view is attached, nothing happens; otherwise the scan runs on the high-priority
		// pool instead of the main thread.
		BackupManagerView vuBackup = (BackupManagerView) this.view;
		if (vuBackup == null)
		{
			return;
		}
		BackupDirectory backupHelper = BackupDirectory.getInstance(vuBackup.getContext());
		ThreadPools.highPriorityPool.execute(new BackupRunnable(this, backupHelper, vuBackup, 25));
	}

	/**
	 * Each BackupEvent arrives on the main thread, including the one ApkBackupTask posts when it
	 * finishes, and starts a fresh scan.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onApkInstalledEvent(BackupDirectory.BackupEvent backupEvent)
	{
		reloadBackups();
	}

	@Override
	public final void onDestroy()
	{
		// Both fields are only assigned in onTakeView, so that must have run before this.
		this.backupManager.unregisterReceiver();
		this.handler.removeCallbacksAndMessages(null);
	}

	@Override
	public final void onStart()
	{
		// The guard makes repeated onStart calls harmless, since EventBus rejects registering the
		// same subscriber twice.
		if (!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}
	}
}
