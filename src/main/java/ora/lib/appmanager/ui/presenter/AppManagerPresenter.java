/*
 * Drives the app manager screen: it loads the user's apps in the background, then starts two
 * follow-up loaders that record per-package storage sizes and last-used times. It also handles
 * cache clearing, a queue of packages handed to the view for uninstall, and APK backups. When a
 * task finishes, it reaches back to the presenter through its callback to update the shared list
 * or the view. The usage-access state set in onTakeView is checked again in onStart, so the size
 * and usage loaders run once access is granted. onDestroy cancels the tasks, detaches their
 * callbacks and empties the shared size stores.
 */
package ora.lib.appmanager.ui.presenter;

import android.annotation.SuppressLint;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.ironsource.tw_2;

import io.bidmachine.ads.networks.gam_dynamic.s_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.analytics.Logger2;

import app.packages.storage.InstalledAppLoader;
import app.packages.storage.CacheSizeStore;
import app.packages.storage.DataSizeStore;
import app.packages.storage.PackageSizeObserver;

import ads.util.AdUtils;

import permissionutil.ActivityLauncher;

import cache.CacheClearTask;

import task.BaseAsyncTask;

import mvp.BasePresenter;

import mvp.BaseView;

import app.backup.AppManagerPresenterInterface;

import app.backup.AppManagerView;

import appinfo.InstalledApp;

import sizes.SizeReceiver;

public class AppManagerPresenter extends BasePresenter implements AppManagerPresenterInterface
{
	public static final Logger2 LOG = Logger2.logLevel(AppManagerPresenter.class);
	/**
	 * Apps from the last AppListLoader run; null until the first load completes, and both
	 * follow-up loaders do nothing until then.
	 */
	public List<InstalledApp> list;
	public AppListLoader appListLoader;
	public StorageSizeLoader storageSizeLoader;
	public UsageTimeLoader usageTimeLoader;
	public CacheClearTask cacheClearTask;
	/**
	 * True when the device needs usage access and it is not granted; onStart uses it to choose
	 * between starting the loaders and showing the access prompt.
	 */
	public boolean permissionMissing = false;
	/**
	 * Set by onUserClearCache and read by cacheCallback to choose how a finished clear is
	 * reported.
	 */
	public boolean manualScan = false;
	/**
	 * Package names waiting to be handed one at a time to the view's uninstall flow, taken from
	 * the front by popPendingPackage.
	 */
	public ArrayList pendingPackages;
	public InstalledAppLoader packageHelper;

	@Override
	public final void onTakeView(BaseView appManagerView)
	{
		AppManagerView vuManager = (AppManagerView) appManagerView;
		LOG.debug("==> onTakeView");
		this.packageHelper = InstalledAppLoader.getInstance(vuManager.getContext());
		InstalledAppLoader pkgHelper = InstalledAppLoader.getInstance(vuManager.getContext());
		// usage access only has to be granted from Android O on
		boolean within2 = !(Build.VERSION.SDK_INT >= 26
				? ActivityLauncher.isAccessGranted(pkgHelper.context)
				: true);
		this.permissionMissing = within2;
	}

	/**
	 * Receives the CacheClearTask result; z is the task's success flag.
	 */
	public final CacheClearTask.Callback cacheCallback = new CacheClearTask.Callback()
	{
		public final void onCacheCleared(boolean z)
		{
			LOG.debug("==> onCacheCleared, success: " + z);
			AppManagerView vuManager = (AppManagerView) AppManagerPresenter.this.view;
			if (vuManager == null)
			{
				return;
			}
			// For a user-started clear, any queued package goes to uninstall first and the cleared
			// message waits until the queue is empty; it is then shown as a success even if z was
			// false.
			if (AppManagerPresenter.this.manualScan)
			{
				if (AppManagerPresenter.this.popPendingPackage())
				{
					return;
				}
				vuManager.showCacheCleared(true);
			}
			else
			{
				vuManager.showCacheCleared(z);
			}
		}
	};

	public final void clearCache(Set<String> cacheClearStrings)
	{
		AppManagerView vuManager = (AppManagerView) this.view;
		if (vuManager == null)
		{
			return;
		}
		Object obj = CacheClearTask.LOCK;
		Context context = vuManager.getContext();
		CacheClearTask cacheClearTask = new CacheClearTask(0);
		// The task keeps the application context rather than the view's context.
		cacheClearTask.appContext = context.getApplicationContext();
		// The set is copied, so later changes by the caller do not reach the running task.
		cacheClearTask.packageNames = new HashSet<String>(cacheClearStrings);
		cacheClearTask.callback = this.cacheCallback;
		// Kept so onDestroy can cancel it and detach its callback.
		this.cacheClearTask = cacheClearTask;
		androidx.browser.customtabs.b_2.q(cacheClearTask, new Void[0]);
	}

	public final boolean popPendingPackage()
	{
		// Returns true whenever the queue is non-empty, even with no view; in that case the
		// package stays queued. Example: queue [a, b] with a view removes a, asks the view to
		// uninstall it and returns true, leaving [b].
		ArrayList pendingPackages = this.pendingPackages;
		if (pendingPackages == null || pendingPackages.size() <= 0)
		{
			return false;
		}
		String packageName = (String) pendingPackages.get(0);
		AppManagerView vuManager = (AppManagerView) this.view;
		if (vuManager != null)
		{
			pendingPackages.remove(packageName);
			vuManager.uninstallPackage(packageName);
		}
		return true;
	}

	public final void startUsageTimeLoader()
	{
		AppManagerView vuAppMgr = (AppManagerView) this.view;
		if (vuAppMgr == null)
		{
			return;
		}
		// Needs the list from AppListLoader; before the first load finishes, this and
		// startStorageSizeLoader do nothing.
		if (this.list != null)
		{
			UsageTimeLoader usageTimeLoader = new UsageTimeLoader(vuAppMgr.getContext(), this.list);
			this.usageTimeLoader = usageTimeLoader;
			usageTimeLoader.callback = this.usageCallback;
			androidx.browser.customtabs.b_2.q(usageTimeLoader, new Void[0]);
		}
	}

	public final void startStorageSizeLoader()
	{
		AppManagerView vuApp = (AppManagerView) this.view;
		if (vuApp == null)
		{
			return;
		}
		if (this.list != null)
		{
			StorageSizeLoader storageSizeLoader = new StorageSizeLoader(vuApp.getContext(), this.list);
			this.storageSizeLoader = storageSizeLoader;
			storageSizeLoader.callback = this.storageCallback;
			androidx.browser.customtabs.b_2.q(storageSizeLoader, new Void[0]);
		}
	}

	@Override
	public final void queueCacheClear(Set<String> set)
	{
		// Replaces any earlier queue and hands the first package to the view at once;
		// continueCacheClear moves on to the next.
		this.pendingPackages = new ArrayList(set);
		popPendingPackage();
	}

	@Override
	public final void clearCacheForPackage(String packageNameString)
	{
		// A single package is wrapped in a set so it takes the same path as a multi-package clear,
		// but manualScan is left unchanged.
		HashSet cacheClearStrings = new HashSet();
		cacheClearStrings.add(packageNameString);
		clearCache(cacheClearStrings);
	}

	@Override
	public final void loadAppList()
	{
		// Clearing the queue first means a reload ends any uninstall sequence still in progress.
		ArrayList pendingPackages = this.pendingPackages;
		if (pendingPackages != null)
		{
			pendingPackages.clear();
		}
		AppManagerView vuAppMgr = (AppManagerView) this.view;
		if (vuAppMgr == null)
		{
			return;
		}
		AppListLoader appListLoader = new AppListLoader(vuAppMgr.getContext());
		this.appListLoader = appListLoader;
		appListLoader.callback = this.appListCallback;
		androidx.browser.customtabs.b_2.q(appListLoader, new Void[0]);
	}

	@Override
	public final void openPlayStorePage(String packageNameString)
	{
		// A null or empty package name is ignored, so no store link is built without an id.
		if (!TextUtils.isEmpty(packageNameString))
		{
			String playUrl = "https://play.google.com/store/apps/details?id=" + packageNameString;
			BaseView currentView = this.view;
			if (currentView != null)
			{
				((AppManagerView) currentView).openUrl(playUrl);
			}
		}
	}

	@Override
	public final void continueCacheClear()
	{
		// When the queue is empty the list is reloaded, which also reruns the size and usage
		// loaders once it completes.
		if (popPendingPackage())
		{
			return;
		}
		loadAppList();
	}

	@Override
	public final void onUserClearCache(Set<String> packageNames)
	{
		AppManagerView vuManager = (AppManagerView) this.view;
		if (vuManager == null)
		{
			return;
		}
		this.manualScan = true;
		clearCache(packageNames);
	}

	@Override
	public final void backupSelected(Set<String> packageNames)
	{
		AppManagerView vuManager = (AppManagerView) this.view;
		// A null or empty selection does nothing, so the progress display never starts with a
		// total of zero.
		if (vuManager == null || packageNames == null || packageNames.isEmpty())
		{
			return;
		}
		ApkBackupTask task = new ApkBackupTask(vuManager.getContext(), packageNames);
		task.presenter = this;
		// The view gets the total up front; progress then comes through
		// ApkBackupTask.onProgressUpdate.
		vuManager.showBackupApkStart(packageNames.size(), "backup_apk_progress");
		// Runs on AsyncTask's thread-pool executor, so it can overlap with the other loaders.
		task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Copies each package's installed APK into the backup folder as "name_version.apk", reporting
	 * the progress and the number that succeeded to the view.
	 */
	public static final class ApkBackupTask extends BaseAsyncTask<Void, Integer, Integer>
	{
		public final Context appContext;
		public final List<String> packageNames;
		/**
		 * Assigned by backupSelected after construction; while null, progress and results are
		 * dropped.
		 */
		public AppManagerPresenter presenter;

		public ApkBackupTask(Context context, Set<String> packageNames)
		{
			this.appContext = context.getApplicationContext();
			// The set is copied into a list so the order is fixed and size() gives the total used
			// in progress reports.
			this.packageNames = new ArrayList<String>(packageNames);
		}

		@Override
		public final Integer runInBackground(Void[] params)
		{
			PackageManager pm = this.appContext.getPackageManager();
			// The folder is created on demand, and the check repeats for each package; if it
			// cannot be made, that package counts as failed.
			java.io.File dir = new java.io.File(app.packages.storage.BackupDirectory.getBackupPath());
			int success = 0;
			int done = 0;
			for (String packageName : this.packageNames)
			{
				try
				{
					PackageInfo info = pm.getPackageInfo(packageName, 0);
					// Characters not allowed in file names become underscores; for example, a
					// label "A/B: Pro" with version 2.1 gives "A_B_ Pro_2.1.apk".
					String label = info.applicationInfo.loadLabel(pm).toString().replaceAll("[\\\\/:*?\"<>|]", "_");
					if ((dir.isDirectory() || dir.mkdirs()) && copyFile(new java.io.File(info.applicationInfo.sourceDir),
							new java.io.File(dir, label + "_" + info.versionName + ".apk")))
					{
						success++;
					}
				}
				catch (PackageManager.NameNotFoundException e)
				{
					LOG.error("Package to back up not found: " + packageName, e);
				}
				// done counts every package, including failures and packages no longer installed,
				// so progress always reaches the total.
				done++;
				publishProgress(done);
			}
			return success;
		}

		private static boolean copyFile(java.io.File from, java.io.File to)
		{
			try (java.io.InputStream in = new java.io.FileInputStream(from);
				 java.io.OutputStream out = new java.io.FileOutputStream(to))
			{
				byte[] buffer = new byte[64 * 1024];
				int read;
				// Copies in 64 KB chunks until read returns -1 at end of file.
				while ((read = in.read(buffer)) > 0)
				{
					out.write(buffer, 0, read);
				}
				return true;
			}
			catch (java.io.IOException e)
			{
				LOG.error("Failed to back up " + from, e);
				// A partly written target is deleted so a failed copy leaves no truncated APK in
				// the backup folder.
				to.delete();
				return false;
			}
		}

		@Override
		public final void onProgressUpdate(Integer... values)
		{
			AppManagerView vuManager = presenter == null ? null : (AppManagerView) presenter.view;
			if (vuManager != null && values.length > 0)
			{
				// The shown count is one ahead of the finished count and capped at the total: with
				// 3 packages, done values 1, 2, 3 show 2, 3, 3.
				vuManager.updateBackupApkProgress(Math.min(values[0] + 1, this.packageNames.size()), this.packageNames.size());
			}
		}

		@Override
		public final void onTaskComplete(Integer success)
		{
			// Posted even with no view attached, so a subscribed backup screen rescans its folder.
			org.greenrobot.eventbus.EventBus.getDefault().post(new app.packages.storage.BackupDirectory.BackupEvent());
			AppManagerView vuManager = presenter == null ? null : (AppManagerView) presenter.view;
			if (vuManager != null)
			{
				int total = this.packageNames.size();
				// The last flag is true only when every package was copied.
				vuManager.showBackupApkResult(success, total, success == total);
			}
		}
	}

	public final AppListLoader.Callback appListCallback = new AppListCallback();
	public final tw_2 storageCallback = new tw_2(this, 20);
	public final s_2 usageCallback = new s_2(this, 9);

	/**
	 * Holds only the outer presenter; AppListLoader casts its callback to this class to reach it,
	 * so the callback must be of this type.
	 */
	final class AppListCallback implements AppListLoader.Callback
	{
		final AppManagerPresenter presenter = AppManagerPresenter.this;
	}

	@Override
	public final void onDestroy()
	{
		// Each loader is cancelled and its callback nulled; their onTaskComplete methods check the
		// callback, so a late completion touches neither the presenter nor the view.
		AppListLoader appListLoader = this.appListLoader;
		if (appListLoader != null)
		{
			appListLoader.cancel(true);
			this.appListLoader.callback = null;
			this.appListLoader = null;
		}
		StorageSizeLoader storageSizeLoader = this.storageSizeLoader;
		if (storageSizeLoader != null)
		{
			storageSizeLoader.cancel(true);
			this.storageSizeLoader.callback = null;
			this.storageSizeLoader = null;
		}
		UsageTimeLoader usageTimeLoader = this.usageTimeLoader;
		if (usageTimeLoader != null)
		{
			usageTimeLoader.cancel(true);
			this.usageTimeLoader.callback = null;
			this.usageTimeLoader = null;
		}
		CacheClearTask cacheClearTask = this.cacheClearTask;
		if (cacheClearTask != null)
		{
			cacheClearTask.cancel(true);
			cacheClearTask.callback = null;
			this.cacheClearTask = null;
		}
		// Each store is emptied while holding its own monitor, so the next screen starts without
		// sizes left from this one.
		DataSizeStore dataSizeStore = DataSizeStore.getInstance();
		synchronized (dataSizeStore)
		{
			dataSizeStore.sizes.clear();
		}
		CacheSizeStore lastTextClearCacheInfo = CacheSizeStore.getInstance();
		synchronized (lastTextClearCacheInfo)
		{
			lastTextClearCacheInfo.sizes.clear();
		}
	}

	@Override
	public final void onStart()
	{
		AppManagerView vuAppMgr = (AppManagerView) this.view;
		if (vuAppMgr != null)
		{
			// Captures whether access was missing before this recheck.
			boolean willLoadOnReturn = this.permissionMissing;
			InstalledAppLoader pkgHelper = InstalledAppLoader.getInstance(vuAppMgr.getContext());
			boolean featureAdded = (Build.VERSION.SDK_INT >= 26
					? ActivityLauncher.isAccessGranted(pkgHelper.context)
					: true);
			// access was granted while away, so load what needs it now
			if (willLoadOnReturn && featureAdded)
			{
				this.permissionMissing = false;
				startStorageSizeLoader();
				startUsageTimeLoader();
			}
			// Below API 26 the flag was set false in onTakeView, so the prompt stays hidden there.
			if (this.permissionMissing)
			{
				vuAppMgr.showUsageAccessPrompt();
			}
			else
			{
				vuAppMgr.hideUsageAccessPrompt();
			}
		}
	}

	public static final class AppListLoader extends BaseAsyncTask
	{
		@SuppressLint("StaticFieldLeak")
		public final Context appContext;
		public Callback callback;

		public interface Callback
		{
		}

		public AppListLoader(Context context)
		{
			this.appContext = context.getApplicationContext();
		}

		@Override
		public final Object runInBackground(Object[] params)
		{
			InstalledAppLoader pkgHelper = InstalledAppLoader.getInstance(this.appContext);
			// Runs on a worker thread; the returned list reaches onTaskComplete as obj.
			return pkgHelper.getUserApps();
		}

		@Override
		public final void onTaskComplete(Object obj)
		{
			List list = (List) obj;
			Callback callback = this.callback;
			if (callback != null)
			{
				// The list is stored and the follow-up loaders start even when no view is
				// attached; only the view updates are skipped.
				AppManagerPresenter mgrPresent = ((AppListCallback) callback).presenter;
				mgrPresent.list = list;
				AppManagerView vuMgr = (AppManagerView) mgrPresent.view;
				if (vuMgr != null)
				{
					vuMgr.hideLoading();
					vuMgr.onAppsLoaded(list);
				}
				// Both loaders read the presenter's list, which is why they start only after it is
				// set.
				mgrPresent.startStorageSizeLoader();
				mgrPresent.startUsageTimeLoader();
			}
		}

		@Override
		public final void onTaskStart()
		{
			// Runs before the background work and shows the loading state only when both a
			// callback and a view exist.
			Callback callback = this.callback;
			if (callback != null)
			{
				AppManagerView lastView = (AppManagerView) ((AppListCallback) callback).presenter.view;
				if (lastView != null)
				{
					lastView.showLoading();
				}
			}
		}
	}

	public static final class StorageSizeLoader extends BaseAsyncTask
	{
		public final List<InstalledApp> apps;
		@SuppressLint("StaticFieldLeak")
		public final Context appContext;
		public Callback callback;

		public interface Callback
		{
		}

		public StorageSizeLoader(Context context, List<InstalledApp> apps)
		{
			this.appContext = context.getApplicationContext();
			this.apps = apps;
		}

		@Override
		public final Object runInBackground(Object[] params)
		{
			InstalledAppLoader pkgHelper = InstalledAppLoader.getInstance(this.appContext);
			SizeReceiver storageInfoStore = new SizeReceiver(8);
			int version = Build.VERSION.SDK_INT;
			Logger2 LOG = InstalledAppLoader.logger;
			boolean success = true;
			List<InstalledApp> appList = this.apps;
			Context context = pkgHelper.context;
			// On API 26 and above, sizes come from StorageStatsManager and need usage access;
			// without access or the service, the result is false and nothing is stored.
			if (version >= 26)
			{
				if (!ActivityLauncher.isAccessGranted(context))
				{
					LOG.error("No permission: android.permission.PACKAGE_USAGE_STATS", null);
					success = false;
				}
				else
				{
					// Names go into a set so each installed package can be matched without
					// scanning the app list.
					HashSet packageNames = new HashSet();
					for (InstalledApp app : appList)
					{
						packageNames.add(app.packageName);
					}
					StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService("storagestats");
					if (storageStatsManager == null)
					{
						LOG.error("StorageStatsManager is null", null);
						success = false;
					}
					else
					{
						PackageManager packageManager = context.getPackageManager();
						try
						{
							List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
							int i = 0;
							for (int size = installedPackages.size(); i < size; i++)
							{
								PackageInfo packageInfo = installedPackages.get(i);
								// Only installed packages that are also in the loaded list are
								// queried. The stored value is cache plus app plus data bytes, for
								// example 1,000 + 5,000 + 2,000 = 8,000, and a zero total is not
								// recorded.
								if (packageNames.contains(packageInfo.packageName))
								{
									StorageStats storageStats = storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageInfo.packageName, android.os.Process.myUserHandle());
									LOG.debug(packageInfo.packageName + " cache size: " + storageStats.getCacheBytes());
									long cacheSize = storageStats.getCacheBytes() + storageStats.getAppBytes() + storageStats.getDataBytes();
									if (cacheSize > 0)
									{
										storageInfoStore.receive(cacheSize, packageInfo.packageName);
									}
								}
							}
						}
						catch (Exception exception)
						{
							// One failing query ends the loop; sizes already received stay
							// recorded, but the result is false.
							LOG.error("Failed to get system cache", exception);
							success = false;
						}
					}
				}
			}
			else if (!AdUtils.isEmptyCollection(appList))
			{
				// before Android O the sizes arrive through the reflective size-info call
				try
				{
					// The latch starts at one count per app; apps skipped for lack of the
					// reflective method count down here, and the rest are left to the observer
					// that receives the latch.
					CountDownLatch countDownLatch = new CountDownLatch(appList.size());
					for (InstalledApp app : appList)
					{
						String packageName = app.packageName;
						Method sizeInfoMethod = pkgHelper.sizeInfoMethod;
						if (sizeInfoMethod == null)
						{
							countDownLatch.countDown();
						}
						else
						{
							sizeInfoMethod.invoke(context.getPackageManager(), packageName, new PackageSizeObserver(countDownLatch, storageInfoStore, packageName));
						}
					}
					try
					{
						// Waits at most five minutes; on timeout or interruption the result stays
						// true with whatever sizes arrived.
						countDownLatch.await(5L, TimeUnit.MINUTES);
					}
					catch (InterruptedException e)
					{
						LOG.error(null, e);
					}
				}
				catch (Exception exception2)
				{
					LOG.error("Get package storage size info failed", exception2);
					success = false;
				}
			}
			else
			{
				// On older Android, a list that AdUtils reports as empty gives false.
				success = false;
			}
			LOG.debug("scan apps storage size result: " + success);
			return success;
		}

		@Override
		public final void onTaskComplete(Object obj)
		{
			Callback callback = this.callback;
			if (callback != null)
			{
				// The boolean result is not read here, so the view hears that loading finished
				// whether or not it succeeded.
				AppManagerPresenter mgrPet = (AppManagerPresenter) ((tw_2) callback).b;
				LOG.debug("LoadAllAppsSize Completed");
				AppManagerView vuMgr = (AppManagerView) mgrPet.view;
				if (vuMgr != null)
				{
					vuMgr.onLoadAppSizeCompleted();
				}
			}
		}
	}

	public static final class UsageTimeLoader extends BaseAsyncTask
	{
		public final List<InstalledApp> apps;
		@SuppressLint("StaticFieldLeak")
		public final Context appContext;
		public Callback callback;

		public interface Callback
		{
		}

		public UsageTimeLoader(Context context, List<InstalledApp> packageList)
		{
			this.appContext = context.getApplicationContext();
			this.apps = packageList;
		}

		@Override
		public final Object runInBackground(Object[] params)
		{
			InstalledAppLoader pkgHelper = InstalledAppLoader.getInstance(this.appContext);
			// Stays false unless the query and all store updates complete without an exception.
			boolean success = false;
			Context context = pkgHelper.context;
			UsageStatsManager usageStatsManager;
			boolean granted = ActivityLauncher.isAccessGranted(context);
			Logger2 LOG = InstalledAppLoader.logger;
			if (!granted)
				LOG.error("No permission: android.permission.PACKAGE_USAGE_STATS", null);
			else if ((usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats")) == null)
				LOG.error("UsageStatsManager is null", null);
			else
			{
				HashSet packageNames = new HashSet();
				for (InstalledApp app : this.apps)
				{
					packageNames.add(app.packageName);
				}
				try // query the usage stats of the last 30 days
				{
					Calendar calendar = Calendar.getInstance();
					calendar.add(5, -30);
					for (UsageStats usageInfo : usageStatsManager.queryUsageStats(4, calendar.getTimeInMillis(), System.currentTimeMillis()))
					{
						if (packageNames.contains(usageInfo.getPackageName()))
						{
							long lastTimeVisible;
							// From API 29 the last time the app was visible is used; older
							// versions fall back to the last time stamp of the stats entry.
							if (Build.VERSION.SDK_INT >= 29)
								lastTimeVisible = usageInfo.getLastTimeVisible();
							else
								lastTimeVisible = usageInfo.getLastTimeStamp();
							// A zero time is stored as -1, the same value given below to packages
							// with no stats.
							if (lastTimeVisible == 0L)
								CacheSizeStore.getInstance().putSize(-1L, usageInfo.getPackageName());
							else
								CacheSizeStore.getInstance().putSize(lastTimeVisible, usageInfo.getPackageName());
							// Removing matched names leaves only packages with no entry in the
							// period for the loop below; a package with several entries is stored
							// once, from the first one returned.
							packageNames.remove(usageInfo.getPackageName());
						}
					}
					// packages without usage stats are marked as unknown
					Iterator it = packageNames.iterator();
					while (it.hasNext())
					{
						Object sourceToDataSource = it.next();
						CacheSizeStore.getInstance().putSize(-1L, (String) sourceToDataSource);
					}
					success = true;
				}
				catch (Exception exception)
				{
					LOG.error("Failed to get system cache", exception);
				}
			}
			return success;
		}

		@Override
		public final void onTaskComplete(Object obj)
		{
			Callback callback = this.callback;
			if (callback != null)
			{
				// As in the size loader, the result flag is ignored and the view only learns that
				// loading ended.
				AppManagerPresenter mgrPet = (AppManagerPresenter) ((s_2) callback).b;
				LOG.debug("LoadAllAppsLastUsedTime Completed");
				AppManagerView vuMgr = (AppManagerView) mgrPet.view;
				if (vuMgr != null)
				{
					vuMgr.onLastUsedTimeLoaded();
				}
			}
		}
	}
}
