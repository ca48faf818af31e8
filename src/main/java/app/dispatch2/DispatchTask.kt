/*
 * Runs one of many unrelated small jobs on whatever thread executes it, choosing the job by the
 * integer action code given at construction. The untyped fields target and argument carry that
 * job's inputs, and each branch casts them to the types it expects, so a code paired with the
 * wrong payload fails with a ClassCastException only when run() executes, not at construction.
 * Most branches forward to a static helper or listener callback. A few do the work inline, such as
 * fetching and decoding an image, writing a shared preference, or opening system and vendor
 * settings screens before showing a guide dialog. The object keeps no state of its own beyond its
 * three constructor values.
 */
package app.dispatch2

import app.callback.ActionRunnable
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import init.AdsInitCallback
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.s2_2
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.inmobi.media.Ba
import com.inmobi.media.C0
import com.inmobi.media.D5
import com.inmobi.media.Yb
import com.inmobi.media.n1_2
import com.inmobi.media.pc_2
import com.inmobi.media.tc_2
import com.ironsource.xw_2
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.VungleError
import com.vungle.ads.internal.util.ActivityManager
import common.CommonUtils
import common.CallbackTask
import update.Callback as ImageCallback
import imageloader.ImageLoader
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.concurrent.CountDownLatch
import androidx.media3.common.util.NetworkTypeObserver as t_2
import listeners.ResultListener
import listeners.TaskResult
import inventory.InventoryResult as EventType
import permission.oem.HuaweiPermissionUtil
import permission.oem.OppoPermissionUtil
import permission.oem.VendorPermissionUtil
import phone.clean.master.battery.antivirus.ora.R
import billing.BillingManager as Registry
import app.foreground.SystemUtils
import tasks.TaskItem
import tasks.TaskRunner
import tracking.Tracker
import tracking.TrackerData
import util.IoUtils

// 通用的分派任务
class DispatchTask(val action: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * Codes 0 through 28 each have a branch except 25, which, like any other unlisted code, falls
     * to the else branch and is treated as a Context plus ActivityManager pair.
     */
    override fun run() {
        when (action) {
            0 -> {
                // The network type is read from the observer when the task runs, so the listener
                // gets the type current at that moment rather than when the task was built.
                val networkState = target as t_2
                (argument as t_2.Listener).onNetworkTypeChanged(networkState.networkType)
            }
            1 -> {
                val eventDispatcher = target as q4.l.a_2
                val counters = argument as o4.c
                // counters.a() runs before the counters reach eventDispatcher.b.l, so the
                // dispatcher only ever receives them after that call.
                counters.a()
                eventDispatcher.b.l(counters)
            }
            2 -> {
                val listener = target as q4.m_2.d_2
                val config = argument as q4.m_2.a_2
                // The dispatcher is reached through the listener's enclosing instance, so the
                // listener must really be a q4.x_2.b_2 or the cast throws. If that dispatcher's a
                // is null, the nested q4.k_2 task is skipped without any error.
                val eventDispatcher = (listener as q4.x_2.b_2).`this$0`.G0
                eventDispatcher.a?.post(q4.k_2(0, eventDispatcher, config))
            }
            3 -> {
                val task = target as TaskItem
                val taskRunner = argument as TaskRunner
                // The payload is released before the runner is told the task is complete, so
                // completion is only signalled after that cleanup.
                CommonUtils.release(task.payload)
                taskRunner.complete()
            }
            4 -> {
                val db = target as s6.m_2
                val query = argument as String
                throw NullPointerException()
            }
            5 -> {
                ads.mediation.MaxAdProvider.onSdkInitialized((target as ads.mediation.MaxInitPoller).adProvider, argument as AdsInitCallback)
            }
            6 -> {
                val ad = target as MaxAdViewImpl
                val loadRequest = argument as s2_2
                MaxAdViewImpl.l(ad, loadRequest)
            }
            7 -> {
                val ad = target as MaxFullscreenAdImpl
                val extra = argument as String
                MaxFullscreenAdImpl.j(ad, extra)
            }
            8 -> {
                val impl = target as com.applovin.impl.sdk.m_2
                val targetTime = argument as Long
                com.applovin.impl.sdk.m_2.b(impl, targetTime)
            }
            9 -> {
                val listen = target as AppLovinAdapterAdViewListener
                val ad = argument as AppLovinAd
                AppLovinAdapterAdViewListener.a(listen, ad)
            }
            10 -> {
                val key = target as String
                val value = argument as String

                // When CrashShieldHandler has flagged y_2 as crashing, the preference write is
                // skipped entirely. Any throwable raised inside the try goes to the handler
                // instead of propagating.
                if (crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.y_2::class.java)) return
                try {
                    // When the flag d reads false, a.b() runs before c_3 is read. If c_3 is still
                    // null after that, the thrown UninitializedPropertyAccessException is caught
                    // below like any other failure.
                    if (!com.facebook.appevents.y_2.d.get()) com.facebook.appevents.y_2.a.b()
                    val sharedPreferences = com.facebook.appevents.y_2.c_3
                        ?: throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")
                    // apply() commits the edit asynchronously, so this branch does not wait for
                    // the disk write.
                    sharedPreferences.edit().putString(key, value).apply()
                } catch (th: Throwable) {
                    crashshield.CrashShieldHandler.handleThrowable(com.facebook.appevents.y_2::class.java, th)
                }
            }
            11 -> {
                val applicationId = target as String
                val event = argument as com.facebook.appevents.c
                // This uses the same guard as code 10: a flagged class skips the call, and any
                // throwable from it is reported to CrashShieldHandler.
                if (crashshield.CrashShieldHandler.isObjectCrashing(nb.a_2::class.java)) return
                try {
                    nb.a_2.a.b(applicationId, event)
                } catch (th: Throwable) {
                    crashshield.CrashShieldHandler.handleThrowable(nb.a_2::class.java, th)
                }
            }
            12 -> {
                val eventDispatcher = target as pe.j_2.a_2
                val counters = argument as o4.c
                eventDispatcher.b.a(counters)
            }
            13 -> {
                // Only the entry's key is used, as the ResultListener; the entry's value is
                // ignored.
                val currentListener = target as Map.Entry<*, *>
                val taskResult = argument as TaskResult
                (currentListener.key as ResultListener).onResult(taskResult)
            }
            14 -> {
                val sender = target as ri.c
                val latch = argument as CountDownLatch
                try {
                    val transport = sender.h
                    val priority = zd.e_2.HIGHEST
                    // Only a ce.u_2 transport gets a context built at HIGHEST priority, which is
                    // then passed with the count 1 to ce.w_2.a().d.a. Any other transport is only
                    // logged, and only if WARN is loggable for the tag.
                    if (transport is ce.u_2) {
                        val transportContext = transport.a.e(priority)
                        ce.w_2.a().d.a(transportContext, 1)
                    } else {
                        val tag = ge.a_2.c("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                    // Sending is best effort; the latch is released either way.
                }
                // countDown sits after the try, so a waiting thread is released whether the send
                // ran, was skipped or hit an SQLException. Other exceptions leave the branch
                // before this line and do not count down.
                latch.countDown()
            }
            15 -> {
                val tracker = target as Tracker
                val trackerData = argument as TrackerData
                tracker.update(trackerData)
            }
            16 -> {
                val adContainer = target as C0
                val ad = argument as Ba
                C0.c(adContainer, ad)
            }
            17 -> {
                val adContainer = target as D5
                val jsonAsset = argument as String
                D5.c(adContainer, jsonAsset)
            }
            18 -> {
                val thumbnail = target as pc_2
                // argument is passed without a cast, so pc_2.a alone decides what it accepts.
                pc_2.a(thumbnail, argument)
            }
            19 -> {
                val adContainer = target as tc_2
                val data = argument as Yb
                tc_2.a(adContainer, data)
            }
            20 -> {
                val adContainer = target as tc_2
                val data = argument as n1_2
                // Codes 19 and 20 share the tc_2 target, and the overload of tc_2.a is chosen by
                // whether the data is a Yb or an n1_2.
                tc_2.a(adContainer, data)
            }
            21 -> {
                // A malformed URL throws MalformedURLException, which is an IOException, so it
                // takes the error path below.
                val url = target as String
                val callback = argument as ImageCallback
                var stream: InputStream? = null
                try {
                    // Opening and decoding happen on the current thread, and Android rejects
                    // network access on the main thread, so this task must run elsewhere. Every
                    // outcome is posted back to the main looper: xw_2 code 9 with the bitmap on
                    // success, CallbackTask with 0 when decoding yields null, and ActionRunnable
                    // with 4 on IOException.
                    stream = FirebasePerfUrlConnection.openStream(URL(url))
                    val bitmap = BitmapFactory.decodeStream(stream)
                    if (bitmap != null) {
                        Handler(Looper.getMainLooper()).post(xw_2(9, callback, bitmap))
                    } else {
                        Handler(Looper.getMainLooper()).post(CallbackTask(callback, 0))
                    }
                } catch (e: IOException) {
                    ImageLoader.LOG.error(null, e)
                    Handler(Looper.getMainLooper()).post(ActionRunnable(callback, 4))
                } finally {
                    // The stream is closed in finally on every path; it is still null here if
                    // openStream threw.
                    IoUtils.closeQuietly(stream)
                }
            }
            22 -> {
                val permissionUtil = target as HuaweiPermissionUtil
                val activity = argument as Activity

                // The usage access screen is opened for this app's package through a package: URI.
                // A failure is only logged, so the guide dialog below launches whether or not the
                // screen opened.
                try {
                    val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
                    intent.data = Uri.parse("package:" + activity.packageName)
                    activity.startActivity(intent)
                } catch (exception: Exception) {
                    HuaweiPermissionUtil.LOG.error("Exception", exception)
                }
                // The message string is formatted with the app name before the guide is launched.
                CommonAnimGuideEnableDialogActivity.launch(
                    activity, true,
                    activity.getString(R.string.dialog_msg_find_and_enable, activity.getString(R.string.app_name)),
                    activity.getString(
                        R.string.app_name
                    )
                )
            }
            23 -> {
                val permissionUtil = target as OppoPermissionUtil
                val activity = argument as Activity

                try {
                    // Below API 26 a fixed component in the named package is started. From API 26
                    // on, the other package's launch intent is looked up and started only if it
                    // exists, and a missing activity is only logged.
                    if (Build.VERSION.SDK_INT < 26) {
                        val intent = Intent()
                        intent.setClassName(
                            "com.coloros.safecenter",
                            "com.coloros.safecenter.FakeActivity")
                        activity.startActivity(intent)
                    } else {
                        try {
                            val launchIntent = activity.packageManager.getLaunchIntentForPackage("com.colors.phonemanager")
                            if (launchIntent != null) {
                                launchIntent.setPackage("com.colors.phonemanager")
                                // Assigning flags replaces any flags the launch intent already had
                                // with FLAG_ACTIVITY_NEW_TASK alone.
                                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                activity.startActivity(launchIntent)
                            }
                        } catch (e: ActivityNotFoundException) {
                            SystemUtils.LOG.error(null, e)
                        }
                    }
                } catch (e: Exception) {
                    // Any other failure while opening the screen returns here and skips the guide.
                    // A null launch intent or an ActivityNotFoundException does not return, so the
                    // guide still shows in those cases.
                    OppoPermissionUtil.LOG.error("OppoPermissionUtil open safe center failed", e)
                    return
                }

                val intent = Intent()
                // The guide activity is addressed by explicit class name inside this app's own
                // package, with SayWhat set to 50. A failure to start it is only logged.
                intent.component = ComponentName(
                    activity.packageName,
                    "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("SayWhat", 50)

                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    OppoPermissionUtil.LOG.error("OppoPermissionUtil perform CallItem failed", e)
                }
            }
            24 -> {
                val permissionUtil = target as VendorPermissionUtil
                val context = argument as Activity
                try {
                    // The guide of type 65 is shown only when the package has a launch intent and
                    // starting it did not throw. Any exception skips the guide and is logged.
                    val launchIntent = context.packageManager.getLaunchIntentForPackage("com.iqoo.secure")
                    if (launchIntent != null) {
                        context.startActivity(launchIntent)
                        CommonGuideDialogActivity.showGuideByType(65, context)
                    }
                } catch (e: Exception) {
                    VendorPermissionUtil.LOG.error(null, e)
                }
            }
            26 -> {
                val observer = target as Registry.ConsumeCallback
                val eventType = argument as EventType
                // The inventory result is delivered to the consume callback on the current thread.
                observer.onInventoryFinished(eventType)
            }
            27 -> {
                val operation = target as ShowOperationState
                val adPlayer = argument as String
                ShowOperationState.b(operation, adPlayer)
            }
            28 -> {
                val nativeAd = target as NativeAd
                val vungleError = argument as VungleError
                `NativeAd$adPlayCallback$1`.b(nativeAd, vungleError)
            }
            else -> {
                // Every code without its own branch lands here, including 25, so a wrong code
                // carrying other payload types fails at these casts.
                val context = target as Context
                val activityManager = argument as ActivityManager
                ActivityManager.a(context, activityManager)
            }
        }
    }
}
