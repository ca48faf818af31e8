/*
 * Bundles three untyped arguments with an index and, when run, picks a branch by that index, casts
 * the arguments to the types that branch expects and performs it. Most branches only forward the
 * arguments to a static helper or an instance method. The rest do their work inline: storing
 * fetched gatekeeper settings, finishing a custom-tab login, recording advertising and user IDs
 * before releasing a latch, scanning the backup folder for APKs and grouping them by install
 * state, offering a referrer to browser interceptors, and showing browser tabs. Nothing checks
 * that the index matches the argument types. The casts are the only check, so the caller must pair
 * each index with the right values.
 */
package app.task

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Pair
import android.webkit.WebView
import android.widget.ImageView

import androidx.browser.customtabs.CustomTabsSession

import com.applovin.impl.a1_2
import com.applovin.impl.g4_2
import com.applovin.impl.sdk.j_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.firebase.perf.session.gauges.GaugeManager
import com.inmobi.media.D5
import com.ironsource.en_2
import com.ironsource.ib_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mr_2
import com.ironsource.qr_2
import com.ironsource.rr_2
import com.ironsource.ul_2.a
import com.ironsource.yr_2
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.ui.VungleWebClient

import io.bidmachine.AdsFormat
import io.bidmachine.ads.networks.gam.GAMLoader
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam.InternalLoadListener
import androidx.media3.common.Format
import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DecoderReuseEvaluation
import io.bidmachine.media3.exoplayer.MediaSourceList
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import io.bidmachine.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource
import io.bidmachine.media3.exoplayer.video.CompositingVideoSinkProvider
import io.bidmachine.media3.exoplayer.video.VideoSink

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executor

import ora.lib.appmanager.model.BackupApk
import ora.lib.appmanager.model.EmptyBackupApkViewModel
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter

import org.json.JSONObject

import phone.clean.master.battery.antivirus.ora.R

import roomdb.InterceptingDatabase
import roomdb.InterceptorProgram
import sqlquery.SqlQuery
import auth.AuthException
import dispatch.EventDispatcher
import dispatch.DispatchListener
import perfstate.AppProcessState
import app.billing.AdvertisingIdManager
import billing.BillingManager
import billing.CountDownCallback
import adinsertion.SourceEvent
import app.foreground.StringUtils
import app.foreground.SystemUtils
import app.foreground.FileStats
import pathtext.PathText
import pathjoin.PathJoiner
import ordering.IndexedComparator
import tasks.IndexedRunnable
import app.backup.BackupView
import app.packages.storage.ApkFileFilter
import app.packages.storage.BackupDirectory
import intercept.InterceptorRegistry
import browser.CurrentTabStore
import browserview.WebBrowserView
import expandablemodel.ExpandableGroup

/**
 * A Runnable whose whole behaviour is chosen by caseIndex. The three arguments are held as Any?
 * and are only read. A value of the wrong type fails its cast when run() executes, not when the
 * object is built.
 */
class SwitchRunnable(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val caseIndex: Int
) : Runnable {

    /**
     * Chooses the branch only by caseIndex. Any value outside 0 to 26, negatives included, falls
     * to the else branch, which expects a WebBrowserPresenter.
     */
    override fun run() {

        // Declared before the when but assigned and read only in the else branch.
        val webBrowserView: WebBrowserView?

        when (caseIndex) {

            // Task and target use non-null casts, so a null in either fails here; only the
            // listener may be null.
            0 -> {
                // Relays the pending pair and the listener to the target
                val task = firstArg as EventRelay.Pending
                val target = secondArg as EventRelay
                val listener = thirdArg as RelayListener?
                target.relay(task.first, task.second, listener)
            }

            1 -> {
                val self = firstArg as InterceptingDatabase
                val query = secondArg as SqlQuery
                val program = thirdArg as InterceptorProgram
                query.sql()
                throw NullPointerException()
            }

            2 -> {
                val self = firstArg as InterceptingDatabase
                val sql = secondArg as String
                val inputArguments = thirdArg as List<*>
                throw NullPointerException()
            }

            // Like the other forwarding branches, each argument is cast to a nullable type, so a
            // null is passed on to the helper instead of failing the cast.
            3 -> {
                val target = firstArg as a1_2?
                val urls = secondArg as List<*>?
                val session = thirdArg as CustomTabsSession?
                a1_2.a(target, urls, session)
            }

            4 -> {
                val owner = firstArg as g4_2?
                val executor = secondArg as Executor?
                val callback = thirdArg as g4_2.b_2?
                g4_2.a(owner, executor, callback)
            }

            5 -> {
                ImageViewUtils.e(firstArg as j_2?, secondArg as Bitmap?, thirdArg as ImageView?)
            }

            // Fetches a settings object. If it has any keys, hands it to another helper with the
            // application ID, saves its string form under gateKeepersKey and stamps the current
            // time into a static field. Two trailing calls then run whether or not anything was
            // stored.
            6 -> {
                // Stores the fetched gatekeepers and clears the loading flag
                val applicationId = firstArg as String
                val context = secondArg as Context
                val gateKeepersKey = thirdArg as String
                val settings: JSONObject = com.facebook.internal.n_2.a()
                // An empty object skips the handoff, the save and the timestamp; the calls after
                // this block still run.
                if (settings.length() != 0) {
                    com.facebook.internal.n_2.d(applicationId, settings)
                    val prefs = context.getSharedPreferences(
                        "com.facebook.internal.preferences.APP_GATEKEEPERS", 0
                    )
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the running thread is not blocked.
                    prefs.edit().putString(gateKeepersKey, settings.toString()).apply()
                    com.facebook.internal.n_2.e = System.currentTimeMillis()
                }
                com.facebook.internal.n_2.e()
                // The flag is cleared on every path that reaches here, an empty result included.
                // An exception thrown above leaves it set.
                com.facebook.internal.n_2.b.set(false)
            }

            7 -> {
                // k(extras, request), then finish via z(...); a failure finishes with the exception
                val handler = firstArg as CustomTabLoginMethodHandler
                val request = secondArg as LoginClient.Request
                val extras = thirdArg as Bundle
                try {
                    handler.k(extras, request)
                    handler.z(request, extras, null)
                } catch (exception: AuthException) {
                    // Only AuthException is caught. Any other exception from k or z leaves run()
                    // without this second z call.
                    handler.z(request, null, exception)
                }
            }

            // As in branch 0, task and target must be non-null; only the listener is nullable.
            8 -> {
                // Dispatches the pending pair and the listener to the target
                val task = firstArg as EventDispatcher.Pending
                val target = secondArg as EventDispatcher
                val listener = thirdArg as DispatchListener?
                target.dispatch(task.first, task.second, listener)
            }

            9 -> {
                GaugeManager.d(firstArg as GaugeManager?, secondArg as String?, thirdArg as AppProcessState?)
            }

            10 -> {
                D5.d(firstArg as D5?, secondArg as String?, thirdArg as String?)
            }

            11 -> {
                val self = firstArg as en_2?
                val adData = secondArg as AdapterNativeAdData?
                val binder = thirdArg as AdapterNativeAdViewBinder?
                en_2.P(self, adData, binder)
            }

            12 -> {
                val owner = firstArg as LevelPlayInitListener?
                val listener = secondArg as ib_2?
                val metadata = thirdArg as mr_2?
                a.b(owner, listener, metadata)
            }

            13 -> {
                val context = firstArg as Context?
                val metadata = secondArg as rr_2?
                val listener = thirdArg as qr_2?
                yr_2.f(context, metadata, listener)
            }

            // Completes an ID fetch: logs both values, copies them onto the billing object held by
            // the callback, then releases the latch that callback carries.
            14 -> {
                // AdvertisingIdManager.UserIdCallback.onFetchSuccess(gaid, firebaseUserId)
                val callback = firstArg as AdvertisingIdManager.UserIdCallback?
                val gaid = secondArg as String?
                val firebaseUserId = thirdArg as String?
                val logger = AdvertisingIdManager.LOG
                // The callback must be a CountDownCallback. Any other implementation fails this
                // cast before either field is written and before the latch is released.
                val countDownCallback = callback as CountDownCallback
                BillingManager.LOG
                    .debug("startIabClient onFetchSuccess, gaid: $gaid, firebaseUserId: $firebaseUserId")
                val billing = countDownCallback.billing
                billing.advertisingId = gaid
                billing.firebaseUserId = firebaseUserId
                // Counting down last matters. A thread waiting on the latch is then guaranteed to
                // see both IDs already set on the billing object.
                countDownCallback.latch.countDown()
            }

            15 -> {
                val owner = firstArg as LoadOperationState?
                val error = secondArg as UnityAds.UnityAdsLoadError?
                val message = thirdArg as String?
                LoadOperationState.b(owner, error, message)
            }

            16 -> {
                val listener = firstArg as IUnityAdsInitializationListener?
                val error = secondArg as UnityAds.UnityAdsInitializationError?
                val message = thirdArg as String?
                SdkProperties.a(listener, error, message)
            }

            17 -> {
                val owner = firstArg as BaseAdLoader?
                val request = secondArg as DownloadRequest?
                val error = thirdArg as AssetDownloadListener.DownloadError?
                `BaseAdLoader$assetDownloadListener$1`.b(owner, request, error)
            }

            18 -> {
                val owner = firstArg as VungleWebClient?
                val handler = secondArg as Handler?
                val webView = thirdArg as WebView?
                VungleWebClient.b(owner, handler, webView)
            }

            // The helper takes the ad format before the listener, so the second and third stored
            // arguments are passed in swapped order.
            19 -> {
                val loader = firstArg as GAMLoader.b_2?
                val listener = secondArg as GAMLoader.c?
                val ad = thirdArg as AdsFormat?
                GAMLoader.b_2.a(loader, ad, listener)
            }

            20 -> {
                val owner = firstArg as InternalGAMAd?
                val context = secondArg as Context?
                val listener = thirdArg as InternalLoadListener?
                InternalGAMAd.b(owner, context, listener)
            }

            21 -> {
                val owner = firstArg as MediaSourceList.a_2?
                val mediaSource = secondArg as Pair<*, *>?
                val loadData = thirdArg as MediaLoadData?
                MediaSourceList.a_2.c(owner, mediaSource, loadData)
            }

            22 -> {
                val owner = firstArg as AudioRendererEventListener.EventDispatcher?
                val format = secondArg as Format?
                val decoderReuseEvaluation = thirdArg as DecoderReuseEvaluation?
                AudioRendererEventListener.EventDispatcher.d(owner, format, decoderReuseEvaluation)
            }

            23 -> {
                val self = firstArg as ServerSideAdInsertionMediaSource?
                val sourceEvent = secondArg as SourceEvent?
                val timeline = thirdArg as Timeline?
                ServerSideAdInsertionMediaSource.a(self, sourceEvent, timeline)
            }

            24 -> {
                val owner = firstArg as CompositingVideoSinkProvider.f_2?
                val listener = secondArg as VideoSink.Listener?
                val videoSize = thirdArg as VideoSize?
                CompositingVideoSinkProvider.f_2.b(owner, listener, videoSize)
            }

            // Runs off the presenter's handler thread. It reads the backup folder, turns each APK
            // into a BackupApk with a state code, splits the entries into installed and
            // not-installed groups and posts the result back through the presenter's handler.
            25 -> {
                // Builds the installed and not-installed backup groups and posts them to the presenter
                val presenter = firstArg as AppBackupManagerPresenter
                val backupDirectory = secondArg as BackupDirectory
                val view = thirdArg as BackupView?
                val backupList = ArrayList<BackupApk>()

                val backupDirStr = BackupDirectory.getBackupPath()
                val context = backupDirectory.context
                val packageManager = context.packageManager

                // Creates the folder if absent, so a first run lists an empty directory instead of
                // a missing path.
                FileStats.ensureDir(File(backupDirStr))
                val backupDirectoryFile = File(backupDirStr)
                // listFiles returns null when the path cannot be listed. The list then stays empty
                // and both groups end up holding only placeholders.
                val fileList = backupDirectoryFile.listFiles(ApkFileFilter())
                if (fileList != null) {
                    for (file in fileList) {
                        // Subdirectories that pass the filter are skipped; only regular files
                        // become entries.
                        if (file.isFile) {
                            val fileName = file.name
                            val apkInfo = SystemUtils.getApkInfo(packageManager, file)
                            var backupApk: BackupApk
                            // An APK whose info cannot be read becomes an all-"unknown" entry with
                            // state -1 and no backup time.
                            if (apkInfo != null) {
                                backupApk = BackupApk(
                                    apkInfo.appName,
                                    PathJoiner.join(PathText.from(backupDirStr), File.separator, fileName)
                                )
                                var version = apkInfo.versionName
                                // A null or empty versionName is shown as the localized "unknown"
                                // string.
                                if (TextUtils.isEmpty(version)) {
                                    version = context.getString(R.string.unknown)
                                }
                                backupApk.version = version
                                // 0: installed, -1: no package info, 1: not installed
                                val packageManager1 = context.packageManager
                                // Example: a package that is installed gives 0; a package name the
                                // system does not know throws NameNotFoundException and gives 1; a
                                // missing PackageManager also gives 1.
                                val state = if (packageManager1 != null) {
                                    try {
                                        if (packageManager1.getPackageInfo(apkInfo.packageName, 0) != null) 0 else -1
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        1
                                    }
                                } else {
                                    1
                                }
                                backupApk.state = state
                                backupApk.size = StringUtils.formatSize(1, file.length())
                                backupApk.backupTime = file.lastModified()
                            } else {
                                backupApk = BackupApk(context.getString(R.string.unknown), context.getString(R.string.unknown))
                                backupApk.version = context.getString(R.string.unknown)
                                backupApk.size = StringUtils.formatSize(1, file.length())
                                backupApk.state = -1
                            }
                            backupList.add(backupApk)
                        }
                    }
                    // The list is sorted only when the listing succeeded, using the comparator
                    // built with index 15.
                    Collections.sort(backupList, IndexedComparator(15))
                }

                val installedTitleGroup = ExpandableGroup<BackupApk>("installed_apk", ArrayList())
                val notInstalledTitleGroup = ExpandableGroup<BackupApk>("notInstalled_apk", ArrayList())
                // The view must be non-null here. Its context, not the backup directory's,
                // supplies the placeholder text.
                val mContext = view!!.context
                val listInstalled = installedTitleGroup.items
                val listNotInstalled = notInstalledTitleGroup.items

                // Only states 0 and 1 are routed. Entries with -1 appear in neither group. For
                // example, one installed APK, one uninstalled and one unreadable give one entry in
                // each group, and the third is dropped.
                for (backupApk in backupList) {
                    when (backupApk.state) {
                        0 -> listInstalled.add(backupApk)
                        1 -> listNotInstalled.add(backupApk)
                    }
                }
                // An empty group gets a placeholder row carrying that group's state, so both
                // groups always have at least one item.
                if (listInstalled.size <= 0) {
                    val backupApk = EmptyBackupApkViewModel(mContext.getString(R.string.comment_backup_empty))
                    backupApk.state = 0
                    listInstalled.add(backupApk)
                }
                if (listNotInstalled.size <= 0) {
                    val backupApk = EmptyBackupApkViewModel(mContext.getString(R.string.comment_backup_empty))
                    backupApk.state = 1
                    listNotInstalled.add(backupApk)
                }

                val mRootGroupList = ArrayList<ExpandableGroup<BackupApk>>()
                mRootGroupList.add(installedTitleGroup)
                mRootGroupList.add(notInstalledTitleGroup)
                // The installed group is always first in the root list. Delivery runs on the
                // presenter handler's thread.
                presenter.handler.post(IndexedRunnable(3, presenter, mRootGroupList))
            }

            26 -> {
                // Offers the value to every interceptor
                val collection = firstArg as InterceptorRegistry
                val context = secondArg as Context?
                val refer = thirdArg as String?
                var intercepted = false
                // Each interceptor is called in registry order. intercept runs before the OR, so
                // an earlier true result never skips a later interceptor.
                for (refersBrowserIntercept in collection.interceptors) {
                    val result = refersBrowserIntercept.intercept(context, refer)
                    intercepted = intercepted || result
                }
            }

            else -> {
                // Does nothing when the presenter has no view attached. Otherwise it passes the
                // list, the current tab ID taken from the tab manager's tabs and the message to
                // showTabs.
                val presenter = firstArg as WebBrowserPresenter
                val list = secondArg as List<*>?
                val message = thirdArg as Message?
                webBrowserView = presenter.view as WebBrowserView?
                if (webBrowserView != null) {
                    webBrowserView.showTabs(
                        list,
                        CurrentTabStore.getCurrentTabId(presenter.tabManager.tabs),
                        message
                    )
                }
            }
        }
    }
}
