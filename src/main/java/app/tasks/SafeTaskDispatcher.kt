/*
 * A Runnable that runs one of many actions, chosen by the integer type given at construction, each
 * casting the stored target to the class that action needs. Most branches pass the target to a
 * static entry point. Others do their work inline: closing a disk store under its locks, resuming
 * ad loading in the foreground, deciding on Firebase Messaging notification delegation, building
 * an app-start trace record, and setting up a metric transport before draining its pending queue.
 * A type paired with a target of the wrong class fails with ClassCastException at the cast.
 */
package app.tasks

import android.content.pm.PackageManager
import android.os.BaseBundle
import androidx.appcompat.widget.Toolbar
import androidx.work.CoroutineWorker
import appstate.AppStateTracker
import buildflags.BuildFlags
import cache.CacheCallback
import cache.DiskStore
import com.velvotra.core.AdsAppStateController
import com.velvotra.core.AdsManager
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q5_2
import com.applovin.impl.s3_2
import com.applovin.impl.t5_2
import com.applovin.impl.w1
import com.applovin.impl.y3_2
import com.applovin.impl.z4_2
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.M5
import com.inmobi.media.b7_2
import com.inmobi.media.d8_2
import com.inmobi.media.s2_2
import com.inmobi.media.s8_2
import com.inmobi.media.y5_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import dispatch.PairTaskDispatcher
import perfconfig.ConfigProvider
import perfconfig.LogSourceFlag
import perfmetrics.AndroidRecord
import perfmetrics.ApplicationRecord
import perfmetrics.ApplicationState
import perfmetrics.TraceRecord
import perftransport.LogSender
import perftransport.MetricTransport
import perftransport.SendRateLimiter
import perfutil.SendRate
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * Both properties are fixed at construction and never checked against each other, so the caller
 * must pair each type code with a target of the class its branch casts to.
 */
class SafeTaskDispatcher(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        // There is no branch for 16, so 16, any negative value and anything above 28 fall through
        // to the else branch and must carry a lifecycle b_2 target.
        when (type) {
            0 -> {
                val toolbar = target as Toolbar
                toolbar.n()
            }

            1 -> {
                val imageReader = target as DiskStore
                // The state lock is taken inside the store lock, so the flags are cleared and
                // marked invalidated, and the closeable is closed, all while the store lock is
                // held.
                synchronized(imageReader.lock) {
                    imageReader.open = false
                    val planes = imageReader.state
                    synchronized(planes) {
                        // Every entry is reset to false rather than dropped, so the array keeps
                        // its length for later users of the state.
                        Arrays.fill(planes.flags, false)
                        planes.invalidated = true
                    }
                    val closeable = imageReader.closeable
                    // A null closeable skips only the close; the store is still marked not open
                    // and its state is still invalidated.
                    if (closeable != null) {
                        closeable.close()
                    }
                }
            }

            2 -> {
                // The cast still runs first, so a target of the wrong class surfaces as
                // ClassCastException instead of the NullPointerException.
                target as CacheCallback
                // the outer reference is null here, so this path always throws
                throw NullPointerException()
            }

            3 -> {
                val worker = target as CoroutineWorker
                CoroutineWorker.a(worker)
            }

            4 -> {
                val handler = target as androidx.work.impl.background.systemalarm.c
                androidx.work.impl.background.systemalarm.c.c(handler)
            }

            5 -> {
                val callback = target as AdsManager.NetworkStateCallback
                // In the background nothing happens at all; in the foreground the reload always
                // runs, while resuming ad loads also needs the outer manager to be initialized.
                if (AdsAppStateController.isAppInForeground()) {
                    if (callback.outer.isInitialized) {
                        AdsManager.LOGGER.debug("Resume ads loading")
                        AdsManager.resumeLoadAds(callback.outer)
                    }
                    callback.outer.backToFrontLoader.reload()
                }
            }

            6 -> com.applovin.impl.adview.a_2.r(target as com.applovin.impl.adview.a_2)

            7 -> MaxFullscreenAdImpl.b_2.c(target as MaxFullscreenAdImpl.b_2)

            8 -> q5_2.e(target as q5_2)

            9 -> s3_2.d(target as s3_2)

            10 -> com.applovin.impl.sdk.j_2.j(target as com.applovin.impl.sdk.j_2)

            11 -> t5_2.h(target as t5_2)

            12 -> w1.a(target as w1)

            13 -> y3_2.s(target as y3_2)

            14 -> com.applovin.impl.z0_2.e(target as com.applovin.impl.z0_2)

            15 -> z4_2.e(target as z4_2)

            17 -> {
                val layout = target as CarouselLayoutManager
                layout.m1()
            }

            18 -> {
                val context = (target as FirebaseMessaging).d
                val applicationContext = context.applicationContext
                // The application context is preferred, with the given context as fallback; if the
                // preference is already true, the whole delegation step is skipped.
                if (!(applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)
                ) {
                    // Stays true when there is no package manager, no application info, no
                    // metadata, no such key, or when the package lookup fails.
                    var delegationEnabled = true
                    try {
                        val appContext = context.applicationContext
                        val packageManager = appContext.packageManager
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA, without which metaData would
                            // not be filled in.
                            val applicationInfo = packageManager.getApplicationInfo(appContext.packageName, 128)
                            if (applicationInfo != null) {
                                val metaData: BaseBundle? = applicationInfo.metaData
                                if (metaData != null
                                    && metaData.containsKey("firebase_messaging_notification_delegation_enabled")
                                ) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                }
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // keep the default
                    }
                    // Below Android Q no delegation work runs; from Q on, run() is called
                    // directly, so that work happens on this thread before the branch ends.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult<Void?>(null)
                    } else {
                        val source = TaskCompletionSource<Void>()
                        androidx.browser.customtabs.i_2(context, delegationEnabled, source, 4).run()
                        source.task
                    }
                }
            }

            19 -> {
                val trace = target as AppStartTrace
                // The main "_as" span starts at trace.a()'s start time and lasts until trace.l;
                // each subtrace is built the same way, as a start time plus a duration up to a
                // later timer.
                val appStartTime = TraceRecord.newBuilder()
                appStartTime.setName("_as")
                appStartTime.setStartTimeUs(trace.a().a)
                appStartTime.setDurationUs(trace.a().b(trace.l))
                // The capacity of 3 matches the largest number of subtraces this branch adds.
                val subtraces = ArrayList<TraceRecord>(3)
                val onResumeToOnStop = TraceRecord.newBuilder()
                onResumeToOnStop.setName("_astui")
                onResumeToOnStop.setStartTimeUs(trace.a().a)
                onResumeToOnStop.setDurationUs(trace.a().b(trace.j))
                subtraces.add(onResumeToOnStop.build())
                // When trace.k is null only "_astui" is attached; otherwise "_astfd" covers j to k
                // and "_asti" covers k to l, so together they split the span after j.
                if (trace.k != null) {
                    val fromStart = TraceRecord.newBuilder()
                    fromStart.setName("_astfd")
                    fromStart.setStartTimeUs(trace.j.a)
                    fromStart.setDurationUs(trace.j.b(trace.k))
                    subtraces.add(fromStart.build())
                    val fromFirstForeground = TraceRecord.newBuilder()
                    fromFirstForeground.setName("_asti")
                    fromFirstForeground.setStartTimeUs(trace.k.a)
                    fromFirstForeground.setDurationUs(trace.k.b(trace.l))
                    subtraces.add(fromFirstForeground.build())
                }
                appStartTime.addAllSubtraces(subtraces)
                // One session from trace.r is attached before the record is built and handed to
                // trace.b together with the FOREGROUND_BACKGROUND state.
                appStartTime.addSession(trace.r.a())
                val renderingTime = appStartTime.build()
                trace.b.c(renderingTime, ApplicationState.FOREGROUND_BACKGROUND)
            }

            20 -> {
                val transport = target as MetricTransport
                val app = transport.app
                // checkActive runs before the app's context is read, and runs again later before
                // its options are read.
                app.checkActive()
                transport.context = app.context
                transport.packageName = transport.context.packageName
                transport.config = ConfigProvider.getInstance()
                val context = transport.context
                val rate = SendRate(TimeUnit.MINUTES, 100L, 1L)
                transport.rateLimiter = SendRateLimiter(context, rate)
                transport.appStateTracker = AppStateTracker.getInstance()
                val transportFactoryProvider = transport.transportFactoryProvider
                val config = transport.config
                // The singleton is created lazily under the class lock, so callers that race on
                // first use still share one instance.
                val logSourceFlag = synchronized(LogSourceFlag::class.java) {
                    if (LogSourceFlag.instance == null) {
                        LogSourceFlag.instance = LogSourceFlag()
                    }
                    LogSourceFlag.instance
                }
                val logSource: String
                // The build flag forces "FIREPERF". Otherwise the remote value, defaulting to -1,
                // is looked up in the name table: a non-null match is written to the device cache
                // and used, and anything else falls back to the cached value, then to "FIREPERF".
                // For example, with no remote value, -1 is looked up, and if it is not in the
                // table a cached name is used when one is available.
                if (BuildFlags.useDefaultLogSource) {
                    logSource = "FIREPERF"
                } else {
                    val longValue = config.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).toLong()
                    val logSourceNames = LogSourceFlag.logSourceNames
                    if (logSourceNames.containsKey(longValue)) {
                        val name = logSourceNames[longValue]
                        if (name != null) {
                            config.deviceCache.setValue("com.google.firebase.perf.LogSourceName", name)
                            logSource = name
                        } else {
                            val cached = config.getCachedValue(logSourceFlag)
                            logSource = if (cached.isAvailable()) cached.get() else "FIREPERF"
                        }
                    } else {
                        val cached = config.getCachedValue(logSourceFlag)
                        logSource = if (cached.isAvailable()) cached.get() else "FIREPERF"
                    }
                }
                transport.logSender = LogSender(transportFactoryProvider, logSource)
                val stateTracker = transport.appStateTracker
                // The listener list gets a weak reference to MetricTransport.instance, not to this
                // target, so the tracker does not keep that instance reachable.
                val reference = WeakReference(MetricTransport.instance)
                // Adding to the list under its own lock keeps this from racing with other writers
                // that also synchronize on the list.
                synchronized(stateTracker.stateListeners) {
                    stateTracker.stateListeners.add(reference)
                }
                val applicationInfo = ApplicationRecord.newBuilder()
                transport.applicationInfo = applicationInfo
                val currentApp = transport.app
                currentApp.checkActive()
                applicationInfo.setAppId(currentApp.options.applicationId)
                val androidInfo = AndroidRecord.newBuilder()
                androidInfo.setPackageName(transport.packageName)
                androidInfo.setSdkVersion()
                val appContext = transport.context
                // The version name stays empty when the package lookup fails or the package
                // reports no version name.
                var versionName = ""
                try {
                    val name = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
                    if (name != null) {
                        versionName = name
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // fall back to an empty version name
                }
                androidInfo.setVersionName(versionName)
                applicationInfo.setAndroidInfo(androidInfo)
                // The initialized flag is set before the queue is drained, and the branch returns
                // only once the queue is empty.
                transport.initialized.set(true)
                // hand every metric queued before initialization to the executor
                while (true) {
                    val pendingMetrics = transport.pendingMetrics
                    if (pendingMetrics.isEmpty()) {
                        return
                    }
                    // poll returns null on an empty queue; a null is skipped and the loop checks
                    // isEmpty again.
                    val pending = pendingMetrics.poll()
                    if (pending != null) {
                        // Each queued metric is wrapped in a type 25 PairTaskDispatcher with the
                        // transport and sent to the executor, so it runs there and not on this
                        // thread.
                        transport.executor.execute(PairTaskDispatcher(25, transport, pending))
                    }
                }
            }

            21 -> InMobiAudio.a(target as InMobiAudio)

            22 -> M5.a(target as M5)

            23 -> b7_2.b(target as b7_2)

            24 -> d8_2.B(target as d8_2)

            // The cast to List is unchecked for element types, so a wrong element type can only
            // fail later, inside s2_2.a.
            25 -> s2_2.a(target as List<*>)

            26 -> s8_2.a(target as s8_2)

            27 -> y5_2.B(target as y5_2)

            28 -> InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)

            else -> com.ironsource.lifecycle.b_2.b(target as com.ironsource.lifecycle.b_2)
        }
    }
}
