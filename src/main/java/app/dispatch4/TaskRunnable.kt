/*
 * Runs one of twenty-six fixed calls chosen by opcode, or a fallback, after casting three untyped
 * arguments to the types that call needs. Callers must pair each opcode with arguments of matching
 * types; a mismatch surfaces as a ClassCastException only when run() executes, not at
 * construction. Most opcodes forward straight to a single call, while the longer branches wait on
 * billing completion, record browser history and bookmark visits, or restore a browser tab's saved
 * state. All properties are read-only vals, so an instance can be posted to a handler or executor
 * and run there later.
 */
package app.dispatch4

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.webkit.WebBackForwardList
import app.analytics.AppContext
import app.callback.MultiArgActionRunnable
import app.callback.PrimaryButtonListener
import app.diagnostics.CrashReporter
import app.style.NamedStyle
import app.taskresult2.TaskResultAdCard
import app.util2.PathUtils
import audiosink.AudioSinkListener
import billing.BillingManager
import model.BillingError
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.impl.l2_2
import com.applovin.impl.q2_2
import com.applovin.impl.x7_2
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinPostbackListener
import com.google.firebase.perf.session.gauges.GaugeManager
import com.inmobi.media.T1
import com.inmobi.media.Z1
import com.inmobi.media.h6_2
import com.inmobi.media.ia_2
import com.ironsource.gl_2
import com.ironsource.w6_2
import com.unity3d.ads.UnityAds
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.services.ads.operation.show.ShowModuleDecoratorTimeout
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.AssetDownloader
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.network.TpatSender
import database.DatabaseHelper
import decoder.DecoderInfo
import drm.DrmSession
import androidx.media3.common.util.Util
import io.bidmachine.media3.ui.PlayerView
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.function.Consumer
import ora.lib.securebrowser.model.BookmarkInfo
import ora.lib.securebrowser.ui.presenter.WebBrowserTabPresenter
import ora.lib.securebrowser.ui.view.TabWebView
import org.json.JSONObject
import state.AppState
import perfmetrics.MetricData
import perfmetrics.MetricRecord
import perftransport.MetricDispatcher
import playback.PlaybackCallback
import playback.PlaybackHandle
import playback.PlaybackRequest
import iap.BillingClientWrapper
import purchaselog.BillingTypes
import purchaselog.PurchaseLogger
import antivirus2.ScanController
import scanresult.ScanResultStore
import tasks.ActionTask
import common.CallbackTask
import threading.TaskScheduler
import threading.ThreadedTaskRunner
import update.UpdateAction

/**
 * first, second and third mean different things for each opcode, and an opcode ignores any
 * argument it never casts, as opcode 0 does with second and third.
 */
class TaskRunnable(val first: Any?, val second: Any?, val third: Any?, val opcode: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any opcode outside 0 to 25, negative ones included, takes the else branch and is handled
        // as a tab-restore request.
        when (opcode) {
            0 -> (first as Cancellable).cancel()
            1 -> l2_2.p(first as AppLovinAdRewardListener, second as AppLovinAd, third as Map<String?, Any>)
            2 -> l2_2.g(first as AppLovinAdViewEventListener, second as AppLovinAd, third as AppLovinAdView)
            3 -> com.applovin.impl.mediation.g_2.h(
                first as com.applovin.impl.mediation.g_2, second as q2_2?, third as Runnable?
            )
            4 -> com.applovin.impl.sdk.c.b(
                first as com.applovin.impl.sdk.c,
                second as com.applovin.impl.sdk.ad.b_2,
                third as com.applovin.impl.sdk.c.b_2
            )
            5 -> com.applovin.impl.sdk.l.b(
                first as com.applovin.impl.sdk.l, second as com.applovin.impl.sdk.ad.b_2, third as Context?
            )
            6 -> x7_2.c(first as x7_2, second as com.applovin.impl.sdk.network.e_2, third as AppLovinPostbackListener)
            7 -> z1_2.a(first as z1_2, second as y1_2, third as List<*>)
            8 -> {
                val billingClientWrapper = first as kotlin.jvm.internal.h0_2
                val billingClientVersion = second as BillingTypes.ClientVersion
                val context = third as Context
                // The subscription purchase-history query is skipped entirely when
                // CrashReporter.isTracked returns true for PurchaseLogger; otherwise any Throwable
                // from the query, including a failed cast of the wrapper's field, is reported
                // instead of propagating.
                if (!CrashReporter.isTracked(PurchaseLogger::class.java)) {
                    try {
                        (billingClientWrapper.a as BillingClientWrapper).queryPurchaseHistory(
                            BillingTypes.ProductType.SUBS,
                            ActionTask(21, billingClientVersion, context)
                        )
                    } catch (e: Throwable) {
                        CrashReporter.report(PurchaseLogger::class.java, e)
                    }
                }
            }
            9 -> {
                val eventDispatcher = first as AudioSinkListener.EventDispatcher
                val drmSession = second as DrmSession
                val decoderInfo = third as DecoderInfo
                val listener = eventDispatcher.listener
                listener.onEvent(drmSession, decoderInfo)
            }
            10 -> {
                val threadedRunner = first as ThreadedTaskRunner
                val task = second as Runnable
                val taskHolder = third as TaskScheduler.ThreadedTaskHolder
                // The task and holder are wrapped and handed to the runner's executor, so they run
                // wherever that executor runs its work; this branch does not wait for them.
                threadedRunner.executor.execute(CallbackTask(21, task, taskHolder))
            }
            11 -> GaugeManager.c(first as GaugeManager, second as String, third as AppState)
            12 -> {
                val cloudService = first as MetricDispatcher
                val taskId = second as MetricData
                val handler = third as AppState
                val setting = MetricRecord.newBuilder()
                // The builder itself, not a built record, is passed to dispatch along with the app
                // state.
                setting.setMetricData(taskId)
                cloudService.dispatch(setting, handler)
            }
            13 -> Z1.a(first as T1, second as Z1, third as Handler)
            14 -> {
                ia_2.a(first as ia_2, second as h6_2, third as JSONObject)

            }
            15 -> {
                gl_2.x(first as gl_2, second as LevelPlayAdError?, third as LevelPlayAdInfo)
            }
            16 ->{
                w6_2.a.b(first as w6_2, second as View, third as View)
            }
            17 -> {
                val billingManager = first as BillingManager
                val latch = second as CountDownLatch
                val errors = third as Array<BillingError?>
                val await: Boolean
                try {
                    // Blocks the running thread for up to 15 seconds; await is true only if the
                    // latch reached zero within that time.
                    await = latch.await(15L, TimeUnit.SECONDS)
                } catch (e: InterruptedException) {
                    BillingManager.LOG.error(null, e)
                    // On interrupt the callbacks are neither notified nor cleared, so a later run
                    // can still reach them.
                    return
                }
                val callbacks = billingManager.purchasedCallbacks
                // Each callback gets exactly one outcome: latch done with errors[0] null posts
                // UpdateAction(5), latch done with errors[0] set posts the whole errors array
                // through MultiArgActionRunnable(14), and a timeout posts
                // PrimaryButtonListener(13). Only slot 0 of errors is inspected.
                for (callback in callbacks) {
                    if (await) {
                        if (errors[0] == null) {
                            AppContext.post(UpdateAction(callback, 5))
                        } else {
                            AppContext.post(MultiArgActionRunnable(14, callback, errors))
                        }
                    } else {
                        AppContext.post(PrimaryButtonListener(callback, 13))
                    }
                }
                // Clearing afterwards drops every callback just notified, so a later run does not
                // notify them again.
                callbacks.clear()
            }
            18 -> {
                ShowModuleDecoratorTimeout.a(first as ShowOperationState, second as UnityAds.UnityAdsShowError, third as String)
            }

            19 -> AssetDownloader.a(first as AssetDownloader, second as DownloadRequest, third as AssetDownloadListener)
            20 -> TpatSender.a(first as TpatSender, second as String, third as String)
            21 -> Util.a(first as PlaybackHandle, second as PlaybackRequest, third as PlaybackCallback)
            22 -> PlayerView.d_2.b(first as PlayerView.d_2, second as SurfaceView, third as Runnable)
            23 ->{
                val adCard = first as TaskResultAdCard
                val activity = second as Context
                val style = third as NamedStyle
                // A Context that is not an Activity always shows the ad; an Activity shows it only
                // while it is not finishing.
                if (activity !is Activity || !activity.isFinishing) {
                    adCard.showAd(style.name)
                }
            }
            24 -> {
                val listener = first as ScanController.Listener
                // The two strings are posted in this order as a ScanResultStore to the owning
                // controller's result channel.
                listener.`this$0`.resultChannel.post(ScanResultStore(second as String, third as String))
            }
            25 -> {
                val layoutCallback = first as WebBrowserTabPresenter
                val url: String = second as String
                val title: String? = third as String?
                val storageManager = layoutCallback.storageManager
                val values = ContentValues()
                values.put("url", url)
                // TextUtils.isEmpty is true for both null and "", so either leaves the title out
                // of the stored values rather than writing it.
                if (!TextUtils.isEmpty(title)) {
                    values.put("title", title)
                }
                values.put("last_visit_time_utc", System.currentTimeMillis())
                // replace returns the new row id, or -1 on failure; any result of zero or below is
                // logged with the url, and the bookmark update below still runs.
                if ((storageManager.dbHelper as DatabaseHelper).writableDatabase
                        .replace("browser_history", null, values) <= 0L) {
                    val message = PathUtils.concat("Fail to save history, url: ", url)
                    WebBrowserTabPresenter.LOGGER.error(message, null)
                }
                // A bookmark found for the url gets its own last_visit_time_utc updated by id; the
                // clock is read again there, so that time can differ by a few milliseconds from
                // the history row's.
                val iT: BookmarkInfo? = layoutCallback.bookmarkManager.database.findBookmark(url)
                if (iT != null) {
                    val bookmarkManager = layoutCallback.bookmarkManager
                    val currentTimeMillis = System.currentTimeMillis()
                    val database = bookmarkManager.database
                    val lastVisitValues = ContentValues()
                    lastVisitValues.put("last_visit_time_utc", currentTimeMillis)
                    (database.dbHelper as DatabaseHelper).writableDatabase
                        .update("web_url", lastVisitValues, "_id=?", arrayOf(iT.id.toString()))
                }
            }
            else -> {
                // Fallback branch: restores the tab from the saved Bundle, then loads or reloads a
                // page and reports which url it chose.
                val webView = first as TabWebView
                val newState = second as Bundle
                val callback = third as Consumer<String?>?
                webView.restoreState(newState)
                var bookmarkUrl: String? = null
                val list: WebBackForwardList = webView.copyBackForwardList()
                if (list.size > 0) {
                    // A negative current index after restore means no entry is selected, so the
                    // last entry is loaded instead; for example size 3 with index -1 loads item
                    // 2's url. Otherwise the current entry is reloaded.
                    if (list.currentIndex < 0) {
                        bookmarkUrl = list.getItemAtIndex(list.size - 1).url
                        webView.loadUrl(bookmarkUrl)
                    } else {
                        bookmarkUrl = list.getItemAtIndex(list.currentIndex).url
                        webView.reload()
                    }
                }
                // The callback may be null; when the restored history is empty it receives null.
                if (callback != null) {
                    callback.accept(bookmarkUrl)
                }
            }
        }
    }
}
