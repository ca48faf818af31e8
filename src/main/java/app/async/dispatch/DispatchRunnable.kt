/*
 * Collects many unrelated callbacks behind one Runnable: the constructor captures three untyped
 * values and an id, and run() casts each value to the type its branch needs before calling out.
 * Most branches only forward the three values to a listener or static method. A few do real work:
 * a reflective purchase query, caching app settings and gatekeepers in SharedPreferences, a
 * license request, building grouped permission lists for one package, counting photos, and
 * restoring a web tab's history from a file. Results meant for the UI are handed back through a
 * handler post or View.post rather than delivered on the running thread.
 */
package app.async.dispatch

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.ViewGroup

import analytics.AutoEventLogger
import model.LicenseRequest as ApiRequest
import errors.PurchaseException as ApiException
import audio.AudioEventListener
import app.callback.ActivityLaunchTaskB
import app.callback.BiActionRunnable
import com.google.common.collect.ImmutableList as ItemCollection
import photoprivacycontract.GarveVelMainView as PhotoPrivacyMainView
import app.analytics.AppContext as TaskRunner
import drm.SessionEventListener
import files.FileHelper
import filters.PhotoFilter
import pending.PendingTask
import app.permission.AppPermission
import permissions.PermissionManager
import photolist.MonthListUpdate
import playback.PeriodQueue
import iap.BillingClientWrapper
import iap.BillingReflection as PurchaseUtils
import app.billing.LicenseManager as RemoteRequestRunner
import licenseserver.LicenseServerClient
import sdkerrors.SdkException
import sdkerrors.ServiceException
import expandablemodel.ExpandableGroup as ItemGroup
import crashshield.CrashShieldHandler as CrashShield
import sorting.PermissionSortKey
import androidx.media3.exoplayer.DecoderReuseEvaluation as DecoderReuseInfo
import util.IoUtils

import com.applovin.impl.d5_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q4_2
import com.applovin.impl.r4_2
import com.applovin.mediation.MaxError
import com.facebook.internal.e0_2
import com.facebook.internal.n_2
import com.facebook.internal.o_2
import com.facebook.internal.p_2
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.inmobi.media.D5
import com.inmobi.media.i2_2
import com.inmobi.media.yd_2
import com.ironsource.c7_2
import com.ironsource.rj_2
import com.ironsource.vg_2

import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAd
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAdPresentListener
import io.bidmachine.media3.exoplayer.MediaSourceList
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource

import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Arrays
import java.util.Comparator
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.function.Consumer

import ora.lib.permissionmanager.model.AppPermissionViewModel
import ora.lib.permissionmanager.model.EmptyAppPermissionViewModel
import ora.lib.permissionmanager.ui.persenter.AppPermissionsPresenter
import ora.lib.garvevel.ui.presenter.GarveVelMainPresenter
import ora.lib.securebrowser.ui.view.TabWebView

import org.json.JSONException
import org.json.JSONObject

import phone.clean.master.battery.antivirus.ora.R

/**
 * Runs one of several small tasks, chosen by [taskId], on the three captured arguments.
 * Any id without its own branch runs the back/forward list restore of a [TabWebView].
 */
class DispatchRunnable(val first: Any?, val second: Any?, val third: Any?, val taskId: Int) : Runnable {
    /**
     * Casts happen inside each branch, so a value of the wrong type only fails with
     * ClassCastException when that branch runs; casts to a nullable type such as "as X?" let null
     * through, while non-null casts throw on null.
     */
    override fun run() {
        // Ids are matched exactly and no id has more than one branch; 2 and any value above 23 or
        // below 0 fall through to the else branch.
        when (taskId) {
            // Takes a list builder as the second value and an optional media period id as the
            // third.
            0 -> {
                (first as androidx.media3.exoplayer.j_2).let {
                    (second as ItemCollection.Builder<*>).let { sampleHolder ->
                        (third as MediaSource.MediaPeriodId?).let { mediaPeriodId ->
                            val sampleQueue = sampleHolder.build()
                            // The builder is built first, so the immutable list passed on holds
                            // whatever was added to it before this runnable ran.
                            it.c.G(sampleQueue, mediaPeriodId)
                        }
                    }
                }
            }

            // Reads the window index and period id from the dispatcher and passes them, with the
            // possibly null error, to the listener.
            1 -> {
                val dispatcher = first as SessionEventListener.Dispatcher
                val listener = second as SessionEventListener
                val error = third as Exception?
                listener.onSessionManagerError(dispatcher.windowIndex, dispatcher.periodId, error)
            }

            // The format and decoder reuse info may both be null; they reach the listener
            // unchanged.
            3 -> {
                (first as AudioEventListener.Dispatcher).let {
                    val format = second as androidx.media3.common.Format?
                    val reuseInfo = third as DecoderReuseInfo?
                    it.listener.onInputFormatChanged(format, reuseInfo)
                }
            }

            4 -> {
                // This branch and several below only pass the three cast values on to one static
                // method, in the same order they were captured.
                d5_2.e(first as d5_2?, second as r4_2?, third as q4_2.a_2?)
            }

            5 -> {
                MaxFullscreenAdImpl.b_2.b(first as MaxFullscreenAdImpl.b_2?, second as String?, third as MaxError?)
            }

            6 -> {
                com.applovin.impl.u0_2.b(
                    first as com.applovin.impl.u0_2?,
                    second as com.applovin.impl.q0_2?,
                    third as Activity?
                )
            }

            // Runs a purchase query through reflection, with the second value giving the product
            // type and the third a Runnable handed to the listener handler.
            7 -> {
                val caller = first as BillingClientWrapper
                val postAction = second as PurchaseUtils.ProductType
                val pipAction = third as Runnable
                // Errors are handed to the crash shield instead of being thrown
                if (!CrashShield.isObjectCrashing(BillingClientWrapper::class.java)) {
                    // Any Throwable from the steps below is reported to the crash shield under the
                    // wrapper class and not rethrown, so the runnable returns normally.
                    try {
                        val listenerClass = caller.purchaseListenerClass
                        // Builds a dynamic proxy that implements the purchase listener interface,
                        // loaded from that interface's own class loader; each call on it goes to
                        // the wrapper's ListenerHandler, which gets the product type and the
                        // Runnable.
                        val listenerProxy = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf<Class<*>>(listenerClass),
                            caller.ListenerHandler(arrayOf(postAction, pipAction))
                        )
                        val clientClass = caller.billingClientClass
                        val queryMethod = caller.queryPurchasesMethod
                        // Stays null when the wrapper instance is marked as crashing or reading
                        // the client throws; the query call is still made with null as its
                        // receiver in that case.
                        var billingClient: Any? = null
                        if (!CrashShield.isObjectCrashing(caller)) {
                            try {
                                billingClient = caller.billingClient
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(caller, e)
                            }
                        }
                        // Invokes the query method on the client, passing the product type's
                        // string and the proxy as the arguments.
                        PurchaseUtils.invokeMethod(clientClass, queryMethod, billingClient, postAction.type, listenerProxy)
                    } catch (e: Throwable) {
                        // Marks failures against the class, so a later run of this branch is
                        // skipped when isObjectCrashing reports the class as crashing.
                        CrashShield.handleThrowable(BillingClientWrapper::class.java, e)
                    }
                }
            }

            // First value is a Context, second the key the settings JSON is cached under, third
            // the application id used to look up settings and gatekeepers.
            8 -> {
                first as Context
                val settingsKey = second as String
                val applicationId = third as String
                val sharedPrefs: SharedPreferences = first.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_SETTINGS",
                    Context.MODE_PRIVATE
                )
                var fetchedAppSettings: o_2? = null
                // Returns null when nothing has been cached under the key yet.
                val settingsJSON = sharedPrefs.getString(settingsKey, null)
                // Parsing runs only when e0_2.z reports false for the cached string.
                if (!e0_2.z(settingsJSON)) {
                    checkNotNull(settingsJSON) {
                        "Required value was null."
                    }
                    var resultJSONObj: JSONObject?
                    try {
                        // A malformed cached string lands in the catch below and is treated as no
                        // cached settings, not as an error.
                        resultJSONObj = JSONObject(settingsJSON)
                    } catch (je: JSONException) {
                        resultJSONObj = null
                    }
                    if (resultJSONObj != null) {
                        // Settings parsed from the cache are kept in fetchedAppSettings only for
                        // the one-time warning below.
                        fetchedAppSettings = p_2.e(applicationId, resultJSONObj)
                    }
                }
                // p_2.a() builds the JSON that is handed to p_2.e and then written back under the
                // same key, replacing whatever was cached.
                val result: JSONObject = p_2.a()
                p_2.e(applicationId, result)
                val editor = sharedPrefs.edit()
                // apply() writes the preference in the background, so this branch does not wait
                // for the disk.
                editor.putString(settingsKey, result.toString()).apply()
                // p_2.g is set once a warning has been logged, so across runs the warning appears
                // at most once.
                if (fetchedAppSettings != null && !p_2.g) {
                    val n: String? = fetchedAppSettings.j
                    // Only a non-empty message is logged; null or an empty string leaves p_2.g
                    // false.
                    if (n != null && n.isNotEmpty()) {
                        p_2.g = true
                        Log.w(p_2.b, n)
                    }
                }
                val gateKeepers = n_2.a()
                val preferences: SharedPreferences = com.facebook.c.a()
                    .getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", Context.MODE_PRIVATE)
                // The gatekeeper key ends in the application id; for id "123" it becomes
                // "com.facebook.internal.APP_GATEKEEPERS.123".
                val gateKeepersKey = String.format("com.facebook.internal.APP_GATEKEEPERS.%s", applicationId)
                preferences.edit().putString(gateKeepersKey, gateKeepers.toString()).apply()
                // Passes the same gatekeeper JSON that was just stored to n_2.d along with the
                // application id.
                n_2.d(applicationId, gateKeepers)
                val applicationContext: Context = com.facebook.c.a()
                val applicationId2: String = com.facebook.c.b()
                // Event logging is set up only when the application context is an Application
                // instance; any other context type only produces a warning.
                if (com.facebook.k_2.c()) {
                    if (applicationContext is Application) {
                        com.facebook.appevents.m_2.a_2.b(applicationContext, applicationId2)
                    } else {
                        Log.w(
                            AutoEventLogger.TAG,
                            "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() " +
                                "returns object that is not instance of android.app.Application. Make sure you call " +
                                "FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }

                // The load counts as SUCCESS only when p_2.d holds an entry for this application
                // id, otherwise as ERROR.
                val applicationSettings = if (p_2.d.containsKey(applicationId))
                    p_2.a_2.SUCCESS
                else
                    p_2.a_2.ERROR
                // The state is set before p_2.a.j() runs, so that call already sees the final
                // state.
                p_2.e.set(applicationSettings)
                p_2.a.j()
            }

            // Calls k and then A with the extras and request; if k throws, A is not called.
            9 -> {
                (first as NativeAppLoginMethodHandler).let {
                    val request = second as LoginClient.Request
                    val extras = third as Bundle

                    try {
                        it.k(extras, request)
                        it.A(extras, request)
                    } catch (e: ServiceException) {
                        // A ServiceException carries a request error whose fields are passed to z;
                        // an SdkException passes only its message, with null in the other two
                        // slots.
                        val responseErrorJson = e.requestError
                        it.z(
                            request,
                            responseErrorJson.d,
                            responseErrorJson.a(),
                            responseErrorJson.b.toString()
                        )
                    } catch (e: SdkException) {
                        it.z(
                            request,
                            null,
                            e.message,
                            null
                        )
                    }
                }
            }

            10 -> {
                val sampleHolder = (first as PeriodQueue)
                val mediaPeriodMessage = (second as ItemCollection.Builder<*>)
                val mediaPeriodId = (third as MediaSource.MediaPeriodId?)

                // Same steps as branch 0, but the built list goes to the queue's collector.
                val sampleQueue = mediaPeriodMessage.build()
                sampleHolder.collector.updateQueue(sampleQueue, mediaPeriodId)
            }

            11 -> {
                first as PendingTask.Callback
                val mode = PendingTask.mode
                throw NullPointerException()
            }

            // Chains a continuation onto the task returned by the callable, running it on the
            // given executor and tied to the completion source.
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val retrieveTask = first as Callable<Task<Any?>>
                val continuationExecutor = second as Executor
                val source = third as TaskCompletionSource<*>
                // call() runs on this thread; only the continuation runs on the executor.
                try {
                    retrieveTask.call()
                        .continueWith(
                            continuationExecutor,
                            TaskContinuation(source, 14)
                        )
                } catch (e: Exception) {
                    // An exception thrown by call() itself completes the source with that
                    // exception, so waiters on the source still get a result even though no task
                    // was created.
                    source.setException(e)
                }
            }

            13 -> {
                SessionManager.b(first as SessionManager?, second as Context?, third as PerfSession?)
            }

            14 -> {
                D5.b(first as D5?, second as String?, third as String?)
            }

            15 -> {
                i2_2.a(first as i2_2?, second as ViewGroup?, third as yd_2?)
            }

            16 -> {
                c7_2.b(first as c7_2?, second as rj_2?, third as vg_2?)
            }

            // Sends a license request synchronously on the current thread and reports the outcome
            // through the callback.
            17 -> {
                (first as RemoteRequestRunner).run {
                    val request = second as ApiRequest?
                    val callback = third as RemoteRequestRunner.PurchaseCallback?
                    try {
                        // execute blocks until the server answers or throws ApiException; any
                        // other exception type is not caught here.
                        val basinAuth = LicenseServerClient.INSTANCE.execute(request)
                        // Results go through TaskRunner.post, so the callback does not run on this
                        // thread; with a null callback nothing is delivered.
                        TaskRunner.post { callback?.onSuccess(basinAuth) }
                    } catch (e: ApiException) {
                        // The error is logged before it is posted, so it is recorded even when the
                        // callback is null.
                        RemoteRequestRunner.logger.error(null, e)
                        TaskRunner.post { callback?.onError(e) }
                    }
                }
            }

            18 -> {
                InternalGAMFullscreenAd.h(
                    first as InternalGAMFullscreenAd?,
                    second as Activity?,
                    third as InternalGAMFullscreenAdPresentListener?
                )
            }

            19 -> {
                MediaSourceList.a_2.d(first as MediaSourceList.a_2?, second as Pair<*, *>?, third as Exception?)
            }

            20 -> {
                // Same forwarding as branch 1, but for DRM listeners; the error cast is non-null,
                // so a null third value throws.
                val dispatcher = first as DrmSessionEventListener.EventDispatcher
                (second as DrmSessionEventListener).onDrmSessionManagerError(
                    dispatcher.windowIndex,
                    dispatcher.mediaPeriodId,
                    third as Exception
                )
            }

            21 -> {
                AdsMediaSource.b_2.b(
                    first as AdsMediaSource.b_2?,
                    second as MediaSource.MediaPeriodId?,
                    third as IOException?
                )
            }

            // Builds the two grouped permission lists for one package and posts them, with the
            // sensitive count, to the presenter's main handler.
            22 -> {
                (first as AppPermissionsPresenter)
                val packageName = second as String
                val ctx = third as Context?
                val appManager = first.permissionManager
                val logger = PermissionManager.LOG

                // Stays empty when the package manager is null, the package is not installed, or
                // it requests no permissions; both groups then end up holding only their empty
                // placeholder.
                val allPermission: MutableList<AppPermission> = ArrayList()
                val preq = appManager.context.packageManager
                if (preq != null) {
                    var packageInfo: PackageInfo? = null
                    // A missing package is logged and leaves packageInfo null rather than ending
                    // the branch.
                    try {
                        packageInfo = preq.getPackageInfo(
                            packageName,
                            PackageManager.GET_PERMISSIONS
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        logger.error(null, e)
                    }
                    if (packageInfo != null) {
                        logger.debug("Permissions of app, pkg: $packageName")
                        // Null when the package requests no permissions.
                        val permissions = packageInfo.requestedPermissions
                        if (permissions != null) {
                            val items = Arrays.asList(*permissions)
                            // requestedPermissions and requestedPermissionsFlags are parallel
                            // arrays, so index i links a name to its flags.
                            for (i in items.indices) {
                                val permissionName = items[i]
                                // Tests the REQUESTED_PERMISSION_GRANTED bit of this permission's
                                // flags; any other bits set alongside it do not change the result.
                                val isGranted =
                                    (packageInfo.requestedPermissionsFlags!![i]
                                            and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0
                                // A permission is marked sensitive when
                                // PermissionManager.getSensitiveIndex finds it, that is, returns
                                // anything other than -1.
                                val appPermission = AppPermission(
                                    permissionName, PermissionManager.getSensitiveIndex(
                                        permissionName
                                    ) != -1
                                ).also { it.isGranted = isGranted }
                                logger.debug("$i: $appPermission")
                                allPermission.add(appPermission)
                            }
                            // Sorts in place using the key given by PermissionSortKey(1).
                            allPermission.sortWith(Comparator.comparing(PermissionSortKey(1)))
                        }
                    }
                }

                // The sensitive group is added to the result before the normal group, which fixes
                // their order in the posted list.
                val permissionList = ItemGroup(
                    "sensitive_permission",
                    ArrayList<Any>()
                )
                val normalPermissionList = ItemGroup(
                    "normal_permission", ArrayList<Any>()
                )
                // Counts only permissions that got both a title and a description, not every
                // requested permission.
                var sensitiveCount = 0
                for (permission in allPermission) {
                    var name: String? = null
                    var desc: String? = null
                    // Only names holding "android.permission." get resource keys;
                    // "android.permission.CAMERA" gives "title_android_permission_CAMERA" here and
                    // "comment_android_permission_CAMERA" below, while custom permissions keep
                    // null and are skipped.
                    if (ctx != null) {
                        val permissionName = permission.permissionCode
                        if (permissionName.contains("android.permission.")) {
                            name = permissionName
                                .replace("android.permission.", "title_android_permission_")
                        }
                    }
                    if (ctx != null) {
                        val permissionName = permission.permissionCode
                        if (permissionName.contains("android.permission.")) {
                            desc = permissionName
                                .replace("android.permission.", "comment_android_permission_")
                        }
                    }
                    // getIdentifier returns 0 when no such string resource exists, and
                    // getString(0) then throws, which the catch turns into null.
                    if (name != null) {
                        try {
                            val id = ctx!!.resources.getIdentifier(
                                name, "string", ctx
                                    .packageName
                            )
                            name = ctx.getString(id)
                        } catch (e: Exception) {
                            // No string resource for this permission
                            name = null
                        }
                    }
                    // The description follows the same lookup as the title, with the same fallback
                    // to null.
                    if (desc != null) {
                        try {
                            val id = ctx!!.resources.getIdentifier(
                                desc, "string", ctx
                                    .packageName
                            )
                            desc = ctx.getString(id)
                        } catch (e: Exception) {
                            // No string resource for this permission
                            desc = null
                        }
                    }
                    // A permission with a missing or empty title or description is dropped from
                    // both groups.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(desc)) {
                        val appPermissionViewModel =
                            AppPermissionViewModel(name, desc, permission)
                        // Placement follows the sensitive flag set when the AppPermission was
                        // created.
                        if (appPermissionViewModel.permissionInfo.sensitive) {
                            permissionList.items.add(appPermissionViewModel)
                            sensitiveCount++
                        } else {
                            normalPermissionList.items.add(appPermissionViewModel)
                        }
                    }
                }
                // An empty group gets a single placeholder, so each group always holds at least
                // one item.
                if (permissionList.items.isEmpty()) {
                    val empty = EmptyAppPermissionViewModel(
                        ctx!!.getString(R.string.comment_permission_empty_sensitive),
                        true
                    )
                    permissionList.items.add(empty)
                }
                if (normalPermissionList.items.isEmpty()) {
                    val empty = EmptyAppPermissionViewModel(
                        ctx!!.getString(R.string.comment_permission_empty_normal),
                        false
                    )
                    normalPermissionList.items.add(empty)
                }
                // The posted list always has exactly two entries: the sensitive group and then the
                // normal group.
                val items: MutableList<Any> = ArrayList()
                items.add(permissionList)
                items.add(normalPermissionList)
                // Builds the result on this thread and hands the list and count to the main
                // handler, so they reach the presenter on that handler's thread.
                first.mainHandler.post(androidx.browser.customtabs.j_2(first, items, sensitiveCount, 6))
            }

            // Counts the given photos and groups the image query by month, then posts both to the
            // main handler.
            23 -> {
                first as GarveVelMainPresenter
                val variant: PhotoPrivacyMainView = second as PhotoPrivacyMainView
                val anyPhotos = third as List<Any?>
                val e = GarveVelMainPresenter.DEFAULT_VALUE

                // With no context the branch does nothing and posts no update.
                val context = variant.context
                if (context != null) {
                    // Counts every entry in the list, nulls included.
                    val totalCount = anyPhotos.size
                    // Counts only the entries that pass PhotoFilter, built with the view's context
                    // and 1.
                    val safeCount = anyPhotos.stream()
                        .filter(PhotoFilter(context, 1))
                        .count().toInt()
                    // The month groups come from a fresh image query through the manager, not from
                    // the list passed in.
                    val safePhotoMonthList =
                        GarveVelMainPresenter.groupByMonth(
                            first.manager.queryImages()
                        )
                    // The month list and both counts reach the presenter on the main handler's
                    // thread.
                    first.mainHandler.post(
                        MonthListUpdate(
                            first, safePhotoMonthList, totalCount,
                            safeCount
                        )
                    )
                }
            }

            else -> {
                (first as TabWebView).let { webView ->
                    (second as androidx.fragment.app.FragmentActivity?).let { tabPresenter ->
                        val backForwardFile =
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2.D(webView.tabId, tabPresenter)
                        // Path and existence are read once here; the steps below rely on these
                        // values and do not check the file again.
                        val backForwardFilePath = backForwardFile.absolutePath
                        val backForwardFileExists = backForwardFile.exists()
                        (third as Consumer<Any?>).let glue@{ consumer ->
                            if (!backForwardFileExists) {
                                TabWebView.logger2.debug(
                                    "backForwardFile does not exist, path: $backForwardFile"
                                )
                                // With no saved file the consumer still gets a call, with null, on
                                // the view's thread.
                                webView.post { consumer.accept(null) }
                            } else {
                                // The buffer is sized to the file's length before a single read
                                // call fills it.
                                var inputStreamBuffer: ByteArray? =
                                    ByteArray(backForwardFile.length().toInt())
                                var inputStream: FileInputStream? = null
                                try {
                                    // Any IOException while opening or reading clears the buffer,
                                    // which sends null to the consumer below.
                                    inputStream = FileInputStream(backForwardFile)
                                    inputStream
                                        .read(inputStreamBuffer)
                                } catch (e: IOException) {
                                    FileHelper.logger.error(null, e)
                                    inputStreamBuffer = null
                                } finally {
                                    // The stream is closed on every path, including when opening
                                    // it failed and it is still null.
                                    IoUtils.closeQuietly(inputStream)
                                }

                                // Null here means the read failed.
                                if (inputStreamBuffer == null) {
                                    TabWebView.logger2.debug(
                                        "Fail to read backForwardFile, path: $backForwardFilePath"
                                    )
                                    webView.post { consumer.accept(null) }
                                    return@glue
                                }
                                TabWebView.logger2.debug("Restore backForwardFile, path: $backForwardFilePath")
                                // The parcel is filled from the raw bytes, then rewound to
                                // position 0 so the Bundle is read from the start.
                                val parcel = Parcel.obtain()
                                parcel.unmarshall(inputStreamBuffer, 0, inputStreamBuffer.size)
                                parcel.setDataPosition(0)

                                // readFromParcel throws IllegalArgumentException on bytes that do
                                // not form a Bundle; that case is logged and the branch ends
                                // without calling the consumer.
                                val bundle = Bundle()
                                try {
                                    bundle.readFromParcel(parcel)
                                } catch (e: IllegalArgumentException) {
                                    TabWebView.logger2.error(null, e)
                                    return@glue
                                } finally {
                                    // The parcel is recycled on both the success and the failure
                                    // path.
                                    parcel.recycle()
                                }
                                // The restore runs on the view's thread, and the consumer is
                                // passed on to restoreBackForward rather than called here.
                                webView.post { webView.restoreBackForward(bundle, consumer) }
                            }
                        }
                    }
                }
            }
        }
    }
}
