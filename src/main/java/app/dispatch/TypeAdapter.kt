/*
 * Gathers many callback interfaces into one class. The constructor argument kind chooses the
 * behaviour of parse, fromBundle, onCompleted, getScore, create and apply, and the remaining
 * methods ignore it. parse turns JSON objects into ReportFile or BinaryImage values and rejects
 * objects that lack required keys. fromBundle rebuilds media3 objects from bundles keyed by
 * Integer.toString(n, 36). In onCompleted, kind 7 requests cloudbridge settings and kind 8 either
 * initializes ParameterManager or resets ParameterFallback. Any other kind, such as the
 * TypeAdapter(9) that SwitchAdapter registers for crash reports, installs a crash handler and
 * uploads stored crash-shield reports.
 */
package app.dispatch

import androidx.media3.common.AdPlaybackState as AdState
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import arrays.ArrayDefaults
import bridge.SettingsCallback
import com.google.common.base.Preconditions
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as CodecInfo
import codec.CodecUtil
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as CodecDescriptor
import codecs.CodecSelector
import com.applovin.impl.q2_2
import com.applovin.impl.v4_2
import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.welvelix.common.appupdate.UpdateByGPController
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import common.ExceptionUtils
import components.ComponentContainer
import components.ComponentFactory
import components.Qualifier
import crashshield.CrashShieldHandler as CrashShield
import encoding.ScheduleCallback
import encoding.Transformer
import functions.Transform
import graph.LogCategory
import graph.RequestMethod
import handler.CrashHandler
import app.remoteconfig.ConditionProcessor
import listeners.Event
import listeners.EventSource
import media.BundleValue
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PercentageRating as PercentRating
import androidx.media3.common.Tracks
import model.BinaryImage
import model.ReportEncoding
import model.ReportFile
import org.json.JSONException
import org.json.JSONObject
import params.ParameterFallback
import params.ParameterManager
import payload.CrashEvent
import androidx.media3.common.util.Util as DeviceInfo
import platforminfo.LibraryVersion
import platforminfo.UserAgentPublisher
import platforminfo.VersionComponent
import platforminfo.VersionRegistry
import report.ReportJson
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector as TrackSelector
import settings.ServerSettings
import shield.ReportFiles
import shield.ShieldFileFilter
import shield.ShieldReport
import shield.ShieldState
import shield.ShieldUploadCallback
import androidx.media3.common.TrackGroup
import store.EventStore
import streams.StreamSource
import text.StringUtil
import threads.ThreadChecker
import transport.ReportTransform
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class TypeAdapter(val kind: Int) : CodecUtil.ScoreProvider, Transform, FeatureManager.Callback, ScheduleCallback,
    EventStore.Mapper, BundleValue.Creator, StreamSource.Listener, CodecSelector.ScoreProvider,
    VersionComponent.Extractor, EventSource.Listener, ReportJson.ObjectParser, Transformer,
    SuccessContinuation<Any?, Any?>, OnSuccessListener<Any?>, ConditionProcessor.ConditionMapper<Any?>, INativeTokenGeneratorListener,
    ComponentFactory {

    /**
     * Both listener callbacks are no-ops, so the scheduling exception and the event are dropped.
     */
    override fun onScheduled(e1: Exception?) {}

    override fun onEvent(event: Event) {}

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any? {
        // missing, baseAddress and filename are declared outside the when, but filename is used
        // only by kind 23 and baseAddress only by the other branch.
        var missing = ""
        var baseAddress: Long? = null
        var filename: String? = null
        return when (kind) {
            23 -> {
                // Reads only the filename and contents keys and skips every other value, whatever
                // its type. A repeated key overwrites the earlier value.
                reader.beginObject()
                var contents: ByteArray? = null
                while (reader.hasNext()) {
                    val key = reader.nextName()
                    if (key != "filename") {
                        if (key != "contents") {
                            reader.skipValue()
                            continue
                        }
                        // contents arrive as a Base64 string and are stored as the decoded bytes.
                        contents = Base64.decode(reader.nextString(), 2)
                        if (contents == null) {
                            throw NullPointerException("Null contents")
                        }
                        continue
                    }
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                reader.endObject()
                // Absent keys build the error text in a fixed order. An object with neither key
                // throws "Missing required properties: filename contents", and one with only
                // filename throws "Missing required properties: contents".
                if (filename == null) {
                    missing = " filename"
                }
                if (contents == null) {
                    missing = missing + " contents"
                }
                if (missing.isNotEmpty()) {
                    throw IllegalStateException("Missing required properties:" + missing)
                }
                ReportFile(filename, contents)
            }
            else -> {
                reader.beginObject()
                var size: Long? = null
                var name: String? = null
                var uuid: String? = null
                // name, size and baseAddress are required. uuid is optional and stays null when
                // absent, and unknown keys are skipped.
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> {
                            name = reader.nextString()
                            if (name == null) {
                                throw NullPointerException("Null name")
                            }
                        }
                        "size" -> size = reader.nextLong()
                        "uuid" -> {
                            // uuid is sent as Base64 and kept as text, built from the decoded
                            // bytes with ReportEncoding.CHARSET.
                            val bytes = Base64.decode(reader.nextString(), 2)
                            uuid = String(bytes, ReportEncoding.CHARSET)
                        }
                        "baseAddress" -> baseAddress = reader.nextLong()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // Checks run in the order baseAddress, size, name, so an object holding only name
                // fails with "Missing required properties: baseAddress size".
                if (baseAddress == null) {
                    missing = " baseAddress"
                }
                if (size == null) {
                    missing = missing + " size"
                }
                if (name == null) {
                    missing = StringUtil.concat(missing, " name")
                }
                if (missing.isNotEmpty()) {
                    throw IllegalStateException("Missing required properties:" + missing)
                }
                BinaryImage(baseAddress, size, name, uuid)
            }
        }
    }

    /**
     * A null installer package name returns the empty string. Otherwise the name goes through
     * FirebaseCommonRegistrar.a and that result is returned.
     */
    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    override fun fromBundle(bundle: Bundle): Any {
        when (kind) {
            13 -> {
                // The media id defaults to the empty string. Each absent sub-bundle falls back to
                // the matching UNSET or EMPTY constant instead of being parsed.
                val string = bundle.getString(Integer.toString(0, 36), "")!!
                val liveBundle = bundle.getBundle(Integer.toString(1, 36))
                val liveSettings = if (liveBundle == null) MediaItem.LiveConfiguration.UNSET
                else MediaItem.LiveConfiguration.fromBundle(liveBundle)
                val metadataBundle = bundle.getBundle(Integer.toString(2, 36))
                val metadata = if (metadataBundle == null) MediaMetadata.EMPTY
                else MediaMetadata.fromBundle(metadataBundle)
                val clipBundle = bundle.getBundle(Integer.toString(3, 36))
                val clip = if (clipBundle == null) MediaItem.ClippingProperties.UNSET
                else MediaItem.ClippingConfiguration.fromBundle(clipBundle)
                val requestBundle = bundle.getBundle(Integer.toString(4, 36))
                val requestInfo = if (requestBundle == null) MediaItem.RequestMetadata.EMPTY
                else MediaItem.RequestMetadata.fromBundle(requestBundle)
                // The third argument (the playback properties) is never restored from the bundle
                // and is always null (media3 keeps the constructor private: its builder without a
                // URI leaves them null).
                return MediaItem.Builder().setMediaId(string).setClippingConfiguration(clip)
                    .setLiveConfiguration(liveSettings).setMediaMetadata(metadata)
                    .setRequestMetadata(requestInfo).build()
            }
            14 -> {
                // Field 0 must hold the tag 1, or checkArgument throws IllegalArgumentException. A
                // field 1 that is absent or set to -1 gives an unrated PercentRating, while 42.5f
                // gives PercentRating(42.5f).
                Preconditions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1)
                val percent = bundle.getFloat(Integer.toString(1, 36), -1f)
                return if (percent == -1f) PercentRating()
                else PercentRating(percent)
            }
            15 -> {
                val groupBundle = bundle.getBundle(Integer.toString(0, 36))!!
                val group = TrackGroup.fromBundle(groupBundle)
                val intArray = bundle.getIntArray(Integer.toString(1, 36))
                // ArrayDefaults.orDefault gets a fresh array of the group's length as its
                // fallback: zero-filled for support and all false for selected. For a three-track
                // group these are [0, 0, 0] and [false, false, false]. Key "2" is not read in this
                // branch.
                val length = group.length
                val support = ArrayDefaults.orDefault(intArray, IntArray(length))
                val selected = ArrayDefaults.orDefault(bundle.getBooleanArray(Integer.toString(3, 36)), BooleanArray(length))
                val adaptive = bundle.getBoolean(Integer.toString(4, 36), false)
                return Tracks.Group(group, adaptive, support, selected)
            }
            19 -> {
                val parcelables = bundle.getParcelableArrayList<Bundle>(Integer.toString(1, 36))
                val groups: Array<AdState.AdGroup?>
                if (parcelables == null) {
                    groups = arrayOfNulls(0)
                } else {
                    groups = arrayOfNulls(parcelables.size)
                    for (index in 0 until parcelables.size) {
                        groups[index] = AdState.AdGroup.fromBundle(parcelables[index])
                    }
                }
                val resumePosition = bundle.getLong(Integer.toString(2, 36), 0L)
                val contentDuration = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L)
                val removedGroupCount = bundle.getInt(Integer.toString(4, 36))
                // media3 keeps the constructor that takes these values private; its fromBundle
                // reads the same fields.
                return AdState.fromBundle(bundle)
            }
            else -> {
                // groupIndex and type both read -1 when absent, so checkArgument rejects a missing
                // value with IllegalArgumentException before the track array is touched. A missing
                // key "1" then fails at !! with NullPointerException.
                val groupIndex = bundle.getInt(Integer.toString(0, 36), -1)
                val intArray = bundle.getIntArray(Integer.toString(1, 36))
                val type = bundle.getInt(Integer.toString(2, 36), -1)
                Preconditions.checkArgument(groupIndex >= 0 && type >= 0)
                return TrackSelector.SelectionOverride(groupIndex, intArray!!, type)
            }
        }
    }


    /**
     * For every kind, nothing happens unless enabled is true.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            7 -> {
                if (enabled) {
                    val category = LogCategory.APP_EVENTS
                    try {
                        val callback = SettingsCallback()
                        // Builds a GET request for the path com.facebook.c.b() +
                        // "/cloudbridge_settings", with a SettingsCallback as its callback, and
                        // then calls d() on it.
                        val request = GraphRequest(
                            null, com.facebook.c.b() + "/cloudbridge_settings", null,
                            RequestMethod.GET, callback
                        )
                        com.facebook.c.h(category)
                        request.d()
                    } catch (e1: JSONException) {
                        ExceptionUtils.describe(e1)
                        com.facebook.c.h(category)
                    }
                }
                return
            }
            8 -> {
                if (enabled) {
                    val manager = ParameterManager::class.java
                    if (!CrashShield.isCrashing(manager)) {
                        try {
                            // When ServerSettings.isReady() is false, only
                            // ParameterFallback.reset() runs and the manager is neither flagged
                            // nor initialized. Otherwise the flag is set before initialize() is
                            // called.
                            if (!ServerSettings.isReady()) {
                                ParameterFallback.reset()
                            } else {
                                ParameterManager.enabled.set(true)
                                ParameterManager.initialize()
                            }
                        } catch (e1: Throwable) {
                            CrashShield.handleThrowable(manager, e1)
                        }
                    }
                    return
                }
                return
            }
            else -> {
                if (enabled) {
                    // Holding CrashHandler.LOCK makes installation happen at most once. The first
                    // call passes the current default uncaught exception handler to a new
                    // CrashHandler and installs that, and later calls only log "Already enabled!".
                    synchronized(CrashHandler.LOCK) {
                        if (com.facebook.k_2.c()) {
                            CrashHandler.Companion.sendReports()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("ac.a", "Already enabled!")
                        } else {
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    // This part runs outside the lock and only when the CrashShield feature is
                    // enabled. CrashShield.enabled is set at the end whether or not any report was
                    // sent.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        ShieldState.enabled = true
                        if (com.facebook.k_2.c() && !com.facebook.internal.e0_2.x()) {
                            val directory = ReportFiles.directory()
                            // A null directory, or a null result from listFiles, becomes an empty
                            // array, so with no files no requests are built.
                            val files: Array<File> = if (directory == null) {
                                arrayOf()
                            } else {
                                directory.listFiles(ShieldFileFilter()) ?: arrayOf()
                            }
                            val list = ArrayList<GraphRequest>()
                            for (file in files) {
                                val report = ShieldReport.Loader.load(file)
                                // Only reports whose isValid() returns true are sent. Each becomes
                                // a JSON body {"crash_shield": report text} for the path from
                                // "%s/instruments" (a prefix p gives "p/instruments"), with a
                                // ShieldUploadCallback bound to that report.
                                if (report.isValid()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", report.toString())
                                        val path = String.format("%s/instruments", *arrayOf<Any?>(com.facebook.c.b()))
                                        list.add(GraphRequest.c.h(null, path, json, ShieldUploadCallback(report)))
                                    } catch (e1: JSONException) {
                                        // a report that cannot be serialized is skipped
                                    }
                                }
                            }
                            // All requests go out together. A single f_2 is built from the whole
                            // list, passed to f0_2.d and then run through e_2 on the executor from
                            // com.facebook.c.c(). An empty list sends nothing.
                            if (!list.isEmpty()) {
                                val batch = com.facebook.f_2(list)
                                com.facebook.internal.f0_2.d(batch)
                                com.facebook.e_2(batch).executeOnExecutor(com.facebook.c.c())
                            }
                        }
                        CrashShield.enabled = true
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        ThreadChecker.mode
                    }
                }
                return
            }
        }
    }


    /**
     * optString yields the empty string when "Value" is absent and a string form of any other
     * value. SwitchAdapter.map differs because it keeps the raw value.
     */
    override fun map(jsonObject: JSONObject): Any? {
        return jsonObject.optString("Value")
    }

    override fun getScore(item: Any?): Int {
        when (kind) {
            4 -> {
                val info = item as CodecInfo
                // For kind 4, "c2.android.aac.decoder" scores 1, and "OMX.MTK.AUDIO.DECODER.RAW"
                // scores -1 only when SDK_INT is below 26. Any other name scores 0.
                return if (info.name.startsWith("OMX.google") ||
                    info.name.startsWith("c2.android")
                ) 1 else if (DeviceInfo.SDK_INT < 26 && info.name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
            }
            else -> {
                val descriptor = item as CodecDescriptor
                // Other kinds score only the "OMX.google" prefix, so "c2.android.aac.decoder"
                // scores 0 here.
                return if (descriptor.name.startsWith("OMX.google")) 1 else 0
            }
        }

    }

    /**
     * Kind 0 builds a UserAgentPublisher, and every other kind defers to
     * FirebaseSessionsRegistrar.c.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            0 -> {
                val versions = container.setOf(Qualifier.of(LibraryVersion::class.java))
                // The unlocked read skips the lock once the shared registry exists. The second
                // read under the class lock stops two racing threads from each creating a
                // registry.
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        if (registry == null) {
                            registry = VersionRegistry()
                            VersionRegistry.instance = registry
                        }
                    }
                }
                // The publisher receives every LibraryVersion component in the container as a set,
                // together with the shared registry.
                UserAgentPublisher(versions, registry)
            }
            else -> FirebaseSessionsRegistrar.c(container)
        }
    }

    override fun onSuccess(o1: Any?) {
        // The success value is ignored, and only the debug message is logged.
        UpdateByGPController.LOG.debug("completeUpdate success")
    }

    override fun apply(o1: Any?): Any? {
        return when (kind) {
            // Kind 6 passes a v4_2 to q2_2.u, and a value of any other type fails the cast.
            6 -> q2_2.u(o1 as v4_2)
            11 -> {
                val cursor = o1 as Cursor
                // Returns true when the cursor holds at least one row, so a count of 0 gives
                // false.
                cursor.count > 0
            }
            else -> {
                val event = o1 as CrashEvent
                // Encodes the crash event into an in-memory stream with ReportTransform.ENCODER
                // and returns the stream's bytes.
                val encoder = ReportTransform.ENCODER
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(event, stream)
                } catch (e1: IOException) {
                    // whatever was written before the failure is returned
                }
                stream.toByteArray()
            }
        }
    }

    override fun onReady(s: String) {
        // The token is handed unchanged to InMemoryTokenStorage.a, without consulting kind.
        InMemoryTokenStorage.a(s)
    }

    override fun then(o1: Any?): Task<Any?> {
        // Ignores the input and returns an already completed Task whose result is null.
        return Tasks.forResult(null)
    }

}
