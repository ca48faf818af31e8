/*
 * Gathers several callback interfaces into one class. The constructor argument kind picks the
 * behaviour of apply, fromBundle and onCompleted, and the other methods ignore it. fromBundle
 * rebuilds media3 objects from a Bundle whose fields are keyed by Integer.toString(n, 36), so
 * field 3 is read from key "3". onCompleted reacts to a feature-enabled flag. Kind 12 registers
 * more feature callbacks, including SwitchAdapter(16), whose own onCompleted then takes the else
 * branch that starts ANR monitoring. The kind 13, 14 and 15 paths and the else path run only while
 * CrashShield.isCrashing returns false for the class involved, and they route any Throwable to
 * CrashShield.handleThrowable with that class.
 */
package app.dispatch

import android.os.Bundle
import android.util.JsonReader
import android.util.Log
import anr.AnrDetector
import anr.AnrMonitor
import billing.PurchaseListener
import com.google.common.base.Preconditions
import com.google.common.primitives.Ints
import com.applovin.impl.a3_2
import com.applovin.impl.v4_2
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.inmobi.media.ca_2
import consumers.ValueConsumer
import crashshield.CrashShieldHandler as CrashShield
import events.EventRecorder
import functions.Transform
import jobs.Job
import app.remoteconfig.ConditionProcessor
import logging.DebugLogger
import media.BundleValue
import androidx.media3.common.HeartRating
import androidx.media3.common.MediaItem
import notifications.Notifier
import org.json.JSONObject
import report.ReportJson
import sandbox.PrivacySandboxReporter
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackGroup
import tracking.EventTracker
import androidx.media3.common.ColorInfo
import java.util.concurrent.TimeUnit

class SwitchAdapter(val kind: Int) : Notifier.Listener, Job.Visitor, Transform, FeatureManager.Callback,
    BundleValue.Creator, ValueConsumer, com.google.android.exoplayer2.drm.f_2.b_2,
    ReportJson.ObjectParser, Continuation<Any?, Any?>, PurchaseListener,
    ConditionProcessor.ConditionMapper<Any?> {

    /**
     * kind is ignored here, and an argument of any other type than e_2.a_2 fails the cast with
     * ClassCastException before b() is reached.
     */
    override fun accept(o: Any?) {
        (o as com.google.android.exoplayer2.drm.e_2.a_2).b()
    }

    /**
     * Kind 10 sends the value to a3_2.h and every other kind sends it to b_2.B. In both cases the
     * argument must be a v4_2, or the cast throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        val value = o as v4_2
        return when (kind) {
            10 -> a3_2.h(value)
            else -> com.applovin.impl.sdk.ad.b_2.B(value)
        }
    }

    /**
     * Hands the job straight to the supplied handler, with kind playing no part and nothing done
     * before or after.
     */
    override fun dispatch(handler: Job.Handler, job: Job) {
        handler.handle(job)
    }

    /**
     * Delegates the whole object read to ReportJson.parse, so this adapter's kind has no effect on
     * parsing.
     */
    override fun parse(reader: JsonReader): Any? {
        return ReportJson.parse(reader)
    }

    /**
     * Each branch reads positional fields whose keys come from Integer.toString(n, 36). For n from
     * 0 to 9 that is just the digit, so field 2 is stored under "2".
     */
    override fun fromBundle(bundle: Bundle): Any {
        when (kind) {
            17 -> {
                // Reads three longs from keys "0" to "2" and two floats from "3" and "4", in
                // constructor order. An absent long reads as -9223372036854775807 and an absent
                // float as -3.4028235E38, so an empty bundle still yields a configuration.
                return MediaItem.LiveConfiguration(
                    bundle.getLong(Integer.toString(0, 36), -9223372036854775807L),
                    bundle.getLong(Integer.toString(1, 36), -9223372036854775807L),
                    bundle.getLong(Integer.toString(2, 36), -9223372036854775807L),
                    bundle.getFloat(Integer.toString(3, 36), -3.4028235E38f),
                    bundle.getFloat(Integer.toString(4, 36), -3.4028235E38f)
                )
            }
            19 -> {
                // Field 0 holds a rating type tag, and only the value 0 is accepted. Any other
                // tag, or no tag at all (read as -1), makes checkArgument throw.
                Preconditions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0)
                // Field 1 decides between a rated and an unrated result, and field 2 is only read
                // when field 1 is true. For example {"0": 0, "1": true, "2": false} yields
                // HeartRating(false), while {"0": 0} yields the no-argument HeartRating().
                return if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    HeartRating(
                        bundle.getBoolean(
                            Integer.toString(2, 36), false
                        )
                    )
                } else {
                    HeartRating()
                }
            }
            22 -> {
                // The track group bundle under "0" and the int array under "1" are both required.
                // If either is absent, !! throws NullPointerException before any object is built.
                val groupBundle = bundle.getBundle(Integer.toString(0, 36))!!
                val group = TrackGroup.fromBundle(groupBundle)
                val intArray = bundle.getIntArray(Integer.toString(1, 36))!!
                // Ints.asList turns the int array into a List<Integer> of track indices, so [0, 2]
                // selects tracks 0 and 2 of the group.
                return TrackSelectionOverride(
                    group,
                    Ints.asList(
                        *intArray
                    )
                )
            }
            else -> {
                // Every key that is not handled above falls through to this branch. Missing int
                // fields default to -1, and a missing byte array stays null.
                // media3 keeps the constructor private: its builder sets the same four fields.
                return ColorInfo.Builder().setColorSpace(
                    bundle.getInt(Integer.toString(0, 36), -1)).setColorRange(
                    bundle.getInt(Integer.toString(1, 36), -1)).setColorTransfer(
                    bundle.getInt(Integer.toString(2, 36), -1)).setHdrStaticInfo(
                    bundle.getByteArray(
                        Integer.toString(
                            3,
                            36
                        )
                    )
                ).build()
            }
        }
    }

    /**
     * Ignores the task, including whether it failed, and always returns the boxed Int 403 as the
     * continuation result.
     */
    override fun then(task: Task<Any?>): Any? {
        return 403
    }

    /**
     * No-op: the only field of this class is kind, so there is nothing to release.
     */
    override fun release() {
    }

    /**
     * Passes the billing result and list unchanged to ca_2.b, without consulting kind.
     */
    override fun onResult(result: com.android.billingclient.api.BillingResult, list: List<*>) {
        ca_2.b(result, list)
    }

    /**
     * JSONObject.opt returns null when "Value" is absent and otherwise the stored value with its
     * own type. TypeAdapter.map differs because it uses optString.
     */
    override fun map(jsonObject: JSONObject): Any? {
        return jsonObject.opt("Value")
    }

    /**
     * Only kind 15 acts when enabled is false. Every other branch returns without doing anything
     * in that case.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            12 -> {
                // The three registrations run only when the feature is enabled and
                // com.facebook.k_2.c() returns true. Each passes n_2.c an m_2 built from a
                // callback and a feature. TypeAdapter(9) reaches the crash-handler branch of
                // TypeAdapter.onCompleted, and SwitchAdapter(16) reaches this method's else
                // branch.
                if (enabled && com.facebook.k_2.c()) {
                    com.facebook.internal.n_2.c(
                        com.facebook.internal.m_2(TypeAdapter(9), FeatureManager.Feature.CrashReport)
                    )
                    com.facebook.internal.n_2.c(
                        com.facebook.internal.m_2(FeatureManager.Callback(CallbackDispatcher(11)::f), FeatureManager.Feature.ErrorReport)
                    )
                    com.facebook.internal.n_2.c(
                        com.facebook.internal.m_2(SwitchAdapter(16), FeatureManager.Feature.AnrReport)
                    )
                }
                return
            }
            13 -> {
                if (enabled) {
                    val obj = PrivacySandboxReporter::class.java
                    if (!CrashShield.isCrashing(obj)) {
                        try {
                            val context = com.facebook.c.a()
                            // The logger has to be stored here, because the failure event at the
                            // end of this block is logged through this same static field.
                            PrivacySandboxReporter.gpsDebugLogger = DebugLogger(context)
                            StringBuilder("https://www.").append(com.facebook.c.s)
                                .append("/privacy_sandbox/pa/logic")
                            // The inner try always ends in a throw, so control reaches the code
                            // after it only through one of the three catch clauses. Each clause
                            // assigns reason, which is why Kotlin accepts reason as definitely
                            // assigned.
                            var reason: String
                            try {
                                androidx.browser.customtabs.b_2.r()
                                // the lookup never succeeds here, so it always ends up as a failure reason
                                throw NullPointerException()
                            } catch (e1: Exception) {
                                reason = e1.toString()
                                Log.w(PrivacySandboxReporter.TAG, "Failed to get CustomAudienceManager: " + e1)
                            } catch (e1: NoClassDefFoundError) {
                                reason = e1.toString()
                                Log.w(PrivacySandboxReporter.TAG, "Failed to get CustomAudienceManager: " + e1)
                            } catch (e1: NoSuchMethodError) {
                                reason = e1.toString()
                                Log.w(PrivacySandboxReporter.TAG, "Failed to get CustomAudienceManager: " + e1)
                            }
                            // The caught error's text goes into a bundle under
                            // gps_pa_failed_reason and is logged as event gps_pa_failed. For the
                            // throw above, the reason is "java.lang.NullPointerException".
                            val debugLogger = PrivacySandboxReporter.gpsDebugLogger
                            val bundle = Bundle()
                            bundle.putString("gps_pa_failed_reason", reason)
                            debugLogger.log(bundle, "gps_pa_failed")
                        } catch (th: Throwable) {
                            CrashShield.handleThrowable(obj, th)
                        }
                    }
                    return
                }
                return
            }
            14 -> {
                if (enabled) {
                    val obj2 = EventRecorder::class.java
                    if (!CrashShield.isCrashing(obj2)) {
                        try {
                            // The enabled flag is set before start() runs. A Throwable from either
                            // step goes to handleThrowable instead of reaching the caller.
                            EventRecorder.enabled = true
                            EventRecorder.INSTANCE.start()
                            return
                        } catch (th2: Throwable) {
                            CrashShield.handleThrowable(obj2, th2)
                            return
                        }
                    }
                    return
                }
                return
            }
            15 -> {
                // Both values of enabled are handled here, and the shared atomic flag mirrors the
                // argument, so onCompleted(false) sets it to false.
                if (enabled) {
                    val obj3 = EventTracker::class.java
                    if (!CrashShield.isCrashing(obj3)) {
                        try {
                            EventTracker.enabled.set(true)
                            return
                        } catch (th3: Throwable) {
                            CrashShield.handleThrowable(obj3, th3)
                            return
                        }
                    }
                    return
                } else {
                    val obj4 = EventTracker::class.java
                    if (!CrashShield.isCrashing(obj4)) {
                        try {
                            EventTracker.enabled.set(false)
                            return
                        } catch (th4: Throwable) {
                            CrashShield.handleThrowable(obj4, th4)
                            return
                        }
                    }
                    return
                }
            }
            else -> {
                if (enabled) {
                    val cls = AnrMonitor::class.java
                    // Locking on the AnrMonitor class together with started.getAndSet(true) means
                    // only the first enabled call sends reports and schedules the detector. Later
                    // calls find started already true and do nothing.
                    synchronized(cls) {
                        if (!CrashShield.isCrashing(cls)) {
                            try {
                                if (!AnrMonitor.started.getAndSet(true)) {
                                    // Pending reports are sent only when com.facebook.k_2.c()
                                    // returns true, and always before the detector is scheduled.
                                    if (com.facebook.k_2.c()) {
                                        AnrMonitor.sendReports()
                                    }
                                    val detector = AnrDetector::class.java
                                    if (!CrashShield.isCrashing(detector)) {
                                        try {
                                            // Runs checkTask at once and then again 500 ms after
                                            // each run ends. started is already true at this
                                            // point, so a Throwable here is handled against
                                            // AnrDetector and later calls do not retry the
                                            // scheduling.
                                            AnrDetector.scheduler.scheduleWithFixedDelay(
                                                AnrDetector.checkTask,
                                                0L,
                                                500L,
                                                TimeUnit.MILLISECONDS
                                            )
                                        } catch (th5: Throwable) {
                                            CrashShield.handleThrowable(detector, th5)
                                        }
                                    }
                                }
                            } catch (th6: Throwable) {
                                CrashShield.handleThrowable(cls, th6)
                            }
                        }
                    }
                    return
                }
                return
            }
        }
    }

}
