/*
 * Runs one of many small deferred actions chosen by an integer task id, so a single Runnable type
 * can be posted to handlers, executors or thread factories in place of separate lambdas. Each
 * branch casts the two untyped constructor arguments to the types that branch expects and forwards
 * them to a listener, callback or static helper. A mismatched id and argument pair fails with
 * ClassCastException only when run executes, not at construction. Ids 0 to 28 have their own
 * branches except 2, which, like any negative or larger id, falls to the else branch.
 */
package app.dispatch3

import ads.AdRetryHelper
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Pair
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView
import audio.AudioEventDispatcher
import billing.BillingHelper
import billing.PurchaseTracker
import com.velvotra.core.AdProvider as AdController
import init.AdsInitCallback
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.a8_2
import com.applovin.impl.h2_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.s2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t5_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinSdk
import com.facebook.GraphRequest
import com.google.firebase.perf.metrics.AppStartTrace
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.W9
import com.inmobi.media.ca_2
import decoder.DecoderStats
import eventlog.EventLogHelper
import executors.QueuedExecutor
import foreground.ForegroundRunnable
import frames.FrameEvents
import frames.FrameInfo
import functions.ArgCallback
import functions.NoArgCallback
import futures.BaseFuture
import futures.ResultFuture
import listeners.StateListener
import ads.mediation.MaxAdProvider
import ads.mediation.MaxInitPoller
import media.MediaQueue
import messaging.MessageHandler
import perf.AppProcessState as AppState
import perf.TraceRecord
import crashshield.CrashShieldHandler as CrashGuard
import suggestions.ClickEventProcessor
import threads.PriorityThreadFactory
import trackers.StateTracker
import video.VideoEvents

/**
 * taskId selects the branch in run; arg1 and arg2 are captured at construction but only cast and
 * read when run executes, so the objects' state at that later moment is what each branch sees.
 */
class DispatchRunnable(val taskId: Int, val arg1: Any?, val arg2: Any?): Runnable {

    override fun run() {
        when(taskId){

            0 ->{
                val arg1 = arg1 as AudioEventDispatcher
                val arg2 = arg2 as Exception
                arg1.listener.onAudioCodecError(arg2)
            }
            1 ->{
                val arg1 = arg1 as MessageHandler.Message
                val arg2 = arg2 as MessageHandler
                arg2.handleMessage(arg1.first, arg1.second)
            }
            3 ->{
                val arg1 = arg1 as Runnable
                val arg2 = arg2 as QueuedExecutor
                // Runs the queued task and then, even if it throws, tells the executor to start
                // the next one, so one failing task cannot stall the queue; the exception still
                // propagates after runNext returns.
                try {
                    arg1.run()
                } finally {
                    arg2.runNext()
                }
            }
            4 ->{
                val arg1 = arg1 as List<StateListener>
                val arg2 = arg2 as StateTracker
                // currentState is read again for each listener rather than once up front, so a
                // change made while notifying one listener is what the following listeners
                // receive.
                arg1.forEach {
                    it.onStateChanged(arg2.currentState)
                }
            }
            5 ->{
                val arg1 = arg1 as ForegroundRunnable
                val arg2 = arg2 as ResultFuture
                // If the foreground task's own future is already cancelled, the result future is
                // cancelled too instead of asking the worker for foreground info; otherwise the
                // result future takes its outcome from the worker's async call.
                if (arg1.future.value !is BaseFuture.Cancelled) {
                    arg2.setFrom(arg1.worker.getForegroundInfoAsync())
                } else {
                    arg2.cancel(true)
                }
            }
            6 ->{
                val arg1 = arg1 as AdRetryHelper
                val arg2 = arg2 as AdRetryHelper.RetryCallback
                // Logs how many retries have happened so far before triggering the next one.
                AdRetryHelper.logger.debug("==> retryAd, retriedTimes: " + arg1.retriedTimes)
                arg2.retry()
            }
            7 ->{
                val arg1 = arg1 as MaxInitPoller
                val arg2 = arg2 as AdController.AdProviderMarker
                // The marker is cast a second time, so the object passed as arg2 must be both an
                // AdProviderMarker and an AdsInitCallback.
                MaxAdProvider.onSdkInitialized(arg1.adProvider, arg2 as AdsInitCallback)
            }

            8 ->{
                val arg1 = arg1 as AppLovinFullscreenActivity
                val arg2 = arg2 as Long
                AppLovinFullscreenActivity.a(arg1, arg2)
            }

            9 ->{
                val arg1 = arg1 as WebView
                val arg2 = arg2 as String
                a8_2.f(arg1, arg2)
            }
            10 ->{
                val arg1 = arg1 as com.applovin.impl.adview.a_2
                val arg2 = arg2 as MotionEvent
                com.applovin.impl.adview.a_2.e(arg1, arg2)
            }
            11 ->{
                val arg1 = arg1 as h2_2
                val arg2 = arg2 as Context
                h2_2.c(arg1, arg2)
            }
            12 ->{
                val arg1 = arg1 as AppLovinNativeAdEventListener
                val arg2 = arg2 as AppLovinNativeAd
                l2_2.o(arg1, arg2)
            }
            13 ->{
                val arg1 = arg1 as MaxAdViewImpl
                val arg2 = arg2 as s2_2
                MaxAdViewImpl.b(arg1, arg2)
            }
            14 ->{
                val arg1 = arg1 as MaxFullscreenAdImpl.b_2
                val arg2 = arg2 as MaxAd
                MaxFullscreenAdImpl.b_2.d(arg1, arg2)
            }
            15 ->{
                val arg1 = arg1 as com.applovin.impl.sdk.j_2
                val arg2 = arg2 as AppLovinSdk.SdkInitializationListener
                com.applovin.impl.sdk.j_2.k(arg1, arg2)
            }
            16 ->{
                val arg1 = arg1 as com.applovin.impl.sdk.q_2
                val arg2 = arg2 as String
                com.applovin.impl.sdk.q_2.c(arg1, arg2)
            }
            17 ->{
                val arg1 = arg1 as ImageView
                val arg2 = arg2 as Uri
                // The helper takes the Uri first and the view second, the reverse of the order
                // they arrive in here.
                ImageViewUtils.g(arg2, arg1)
            }
            18 ->{
                val arg1 = arg1 as t5_2
                val arg2 = arg2 as MaxError
                t5_2.i(arg1, arg2)
            }
            19 -> {
                val arg1 = arg1 as ArrayList<*>
                val arg2 = arg2 as com.facebook.f_2
                // Each element must be a Pair of a request callback and its response; every
                // callback gets its own paired response first, and only after all of them does
                // each batch callback in d receive the batch itself.
                for (pair in arg1) {
                    pair as Pair<GraphRequest.b_2, com.facebook.g_2>
                    pair.first.b(pair.second)
                }
                for (callback in arg2.d as List<com.facebook.f_2.a_2>) {
                    callback.a(arg2)
                }
            }
            20 -> {
                val appEventsKey = arg1 as String
                val parameters = arg2 as Bundle
                // Skipped once the helper class has been marked as crashed.
                if (!CrashGuard.isCrashed(EventLogHelper::class.java)) {
                    try {
                        val context = com.facebook.c.a()
                        com.facebook.appevents.m_2(context, null).d(parameters, appEventsKey)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(EventLogHelper::class.java, e)
                    }
                }
            }
            21 -> {
                val billingClientVersion = arg1 as BillingHelper.ClientVersion
                val context = arg2 as Context
                // Skipped once the helper class has been marked as crashed.
                if (!CrashGuard.isCrashed(PurchaseTracker::class.java)) {
                    try {
                        val packageName = context.packageName
                        // The version and the context's package name are all the tracker receives;
                        // failures are routed to the guard keyed by PurchaseTracker.
                        PurchaseTracker.start(billingClientVersion, packageName)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(PurchaseTracker::class.java, e)
                    }
                }
            }
            22 -> {
                val arg1 = arg1 as String
                val arg2 = arg2 as String
                // The prediction is processed with an empty feature array, so only the two strings
                // carry input.
                ClickEventProcessor.processPrediction(arg1, arg2, floatArrayOf())
            }
            23 -> {
                val dispatcher = arg1 as VideoEvents.Dispatcher
                val stats = arg2 as DecoderStats
                // Stats are synced before the listener is called, so it reads the counts as
                // updated by sync.
                stats.sync()
                dispatcher.listener.onDisabled(stats)
            }
            24 -> {
                // Checks the argument type, then always fails.
                arg1 as MediaQueue.Entry
                throw NullPointerException()
            }
            25 -> {
                val arg1 = arg1 as FrameEvents.Dispatcher
                val arg2 = arg2 as FrameInfo
                arg1.listener.onFrame(arg2)
            }
            26 -> {
                val factory = arg1 as PriorityThreadFactory
                val runnable = arg2 as Runnable
                // Priority and the optional strict-mode policy are set on the thread running this
                // task before the wrapped runnable starts, so it runs under them; with a null
                // policy the thread keeps the policy it already had.
                Process.setThreadPriority(factory.priority)
                factory.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                runnable.run()
            }
            27 -> {
                val trace = arg1 as AppStartTrace
                val builder = arg2 as TraceRecord.Builder
                // The builder is built into a record here, at run time, and reported with the
                // FOREGROUND_BACKGROUND process state.
                trace.b.c(builder.build() as TraceRecord, AppState.FOREGROUND_BACKGROUND)
            }
            28 -> {
                val arg1 = arg1 as InMobiBanner
                val arg2 = arg2 as NoArgCallback
                InMobiBanner.a(arg1, arg2)
            }
            else -> {
                // Reached for id 2 and every other id without a branch above, so these argument
                // types are required whenever the id is unmatched.
                val arg1 = arg1 as ArgCallback
                val arg2 = arg2 as ca_2
                W9.a(arg1, arg2)
            }
        }
    }

}
