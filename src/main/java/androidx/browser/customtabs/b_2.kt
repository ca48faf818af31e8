/*
 * Static helpers for views, text, colors, index checks, packed 64-bit values, byte search and
 * storage setup, plus an instance that acts as both a disk cache and a sample stream while holding
 * no data. The helpers are independent of one another and keep no state between calls. On the
 * instance side, cache writes are dropped, reads miss, and every stream read returns the same flag
 * and result without supplying bytes.
 */
package androidx.browser.customtabs

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import task.BaseAsyncTask
import androidx.media3.decoder.DecoderInputBuffer as DecoderBuffer
import com.bumptech.glide.load.Key as CacheKey
import com.google.android.gms.ads.AdError
import app.analytics.ThreadPools
import kotlinx.coroutines.CoroutineName as CoroutineLabel
import kotlinx.coroutines.Dispatchers as DispatcherRegistry
import kotlinx.coroutines.GlobalScope as GlobalCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty
import com.bumptech.glide.load.engine.cache.DiskCache as FileCache
import fileio.FileWriterBlock
import androidx.media3.exoplayer.FormatHolder as FormatInput
import geometry.PackedPointUtils
import interop.ViewHost
import io.ktor.utils.io.e0_2
import io.ktor.utils.io.z_2
import java.io.File
import java.util.Comparator
import java.util.Locale
import java.util.SortedSet
import kotlin.math.sign
import layoutcoords.CoordinatesUtil
import layoutnodes.NodeEntry
import ordering.ComparatorIterable
import ordering.NaturalOrder
import shapes.AlternateCorner
import shapes.DefaultCorner
import com.google.android.material.shape.MaterialShapeDrawable as ShadowDrawable
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler as CorruptionHandler
import strings.StringParts
import androidx.media3.exoplayer.source.SampleStream as SampleInput
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputLayout as HintProvider
import com.bumptech.glide.load.engine.cache.DiskCache.Writer as EntryWriter

class b_2 : FileCache, SampleInput {
    companion object {
        @JvmStatic
        fun r(): Unit = throw RuntimeException("Stub!")

        /**
         * Copies the hint of the nearest enclosing TextInputLayout into the editor info. This is
         * skipped when there is no connection or when a hint is already set.
         */
        @JvmStatic
        fun u(view: View, info: EditorInfo, connection: InputConnection?) {
            if (connection == null || info.hintText != null) {
                return
            }

            var parent = view.parent
            // The walk stops at the first parent that is not a View, which ends the search at the
            // top of the view tree.
            while (parent is View) {
                if (parent is HintProvider) {
                    info.hintText = parent.hint
                    return
                }

                parent = (parent as View).parent
            }
        }

        @JvmStatic
        fun x(view: View) {
            view.background.let { it as? ShadowDrawable }
                ?.let { y(view, it) }
        }

        /**
         * When the elevation overlay is enabled, sums the elevations of all View ancestors and
         * stores the total as the drawable's parent elevation. Example: parents at 2 and 4 give 6,
         * which is written only if it differs from the current value.
         */
        @JvmStatic
        fun y(view: View, shadowDrawable: ShadowDrawable) {
            if (shadowDrawable.isElevationOverlayEnabled) {
                var verticalOffset = 0f
                var parent = view.parent
                while (parent is View) {
                    verticalOffset += ViewCompat.getElevation(parent)
                    parent = (parent as View).parent
                }

                if (shadowDrawable.parentAbsoluteElevation != verticalOffset) {
                    shadowDrawable.parentAbsoluteElevation = verticalOffset
                }
            }
        }

        /**
         * Always throws: a non-null result of e0_2.b when it returns one, otherwise the original
         * e. A failure inside e0_2.b is swallowed so that it cannot replace e.
         */
        @JvmStatic
        fun f(e: Throwable) {
            var wrapped: Throwable? = null
            try {
                wrapped = e0_2.b(e, e)
            } catch (ignored: Throwable) {
            }
            throw wrapped ?: e
        }

        /**
         * The writer runs in GlobalScope on the IO dispatcher under the coroutine name
         * file-writer, so it is not cancelled along with any caller's scope. The caller gets the b
         * member of what z_2.a returns.
         */
        @JvmStatic
        fun A(file: File): io.ktor.utils.io.d_2 {
            val ioDispatcher = DispatcherRegistry.IO
            val scope = GlobalCoroutineScope
            val coroutineContext = CoroutineLabel("file-writer").plus(ioDispatcher)
            val writeBlock = FileWriterBlock(file, null)
            return z_2.a(scope, coroutineContext, io.ktor.utils.io.a_2(true), true, writeBlock).b
        }

        /**
         * Backgrounds that are not MaterialShapeDrawable are left untouched.
         */
        @JvmStatic
        fun w(view: View, elevation: Float) {
            view.background.let { it as? ShadowDrawable }
                ?.setElevation(elevation)
        }

        /**
         * Formats a packed ARGB color as rgba text, with alpha scaled to 0..1 at three decimals;
         * Locale.US keeps the decimal point a dot. Example: 0x80FF0000 gives rgba(255,0,0,0.502),
         * since 128 / 255 is about 0.50196.
         */
        @JvmStatic
        fun z(color: Int): String {
            val r_ = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            val a_ = Color.alpha(color) / 255.0

            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r_, g, b, a_)
        }

        /**
         * Replaces rather than stacks: any span of the same class covering exactly start..end with
         * exclusive-exclusive flags is removed before what is set there with those flags. Spans
         * with other ranges or flags stay.
         */
        @JvmStatic
        fun g(spannable: SpannableStringBuilder, what: Any, start: Int, end: Int) {
            for (span in spannable.getSpans(start, end, what.javaClass)) {
                if (spannable.getSpanStart(span) == start && spannable.getSpanEnd(span) == end && spannable.getSpanFlags(span) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    spannable.removeSpan(span)
                }
            }

            spannable.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Packs the first value into the high 32 bits and the second into the low 32 bits.
        @JvmStatic
        fun d(i1: Int, i2: Int): Long = (i2.toLong() and 0xffffffffL) or (i1.toLong() shl 32)

        /**
         * Lays the view out at its node's root-relative position, keeping its measured size, so
         * the view must have been measured first. x and y are unpacked from one packed value, and
         * each is passed through g_2.S before use.
         */
        @JvmStatic
        fun e(view: ViewHost, ad: NodeEntry) {
            val topLeftPadding = CoordinatesUtil.toRootPosition(ad.coordinates)

            val xOffset = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2.S(PackedPointUtils.getX(topLeftPadding))
            val yOffset = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2.S(PackedPointUtils.getY(topLeftPadding))

            val right = xOffset + view.measuredWidth
            val bottom = yOffset + view.measuredHeight

            view.layout(xOffset, yOffset, right, bottom)
        }

        /**
         * Element-index check: valid indexes run from 0 to size - 1, so size 3 accepts 0..2 and
         * rejects 3.
         */
        @JvmStatic
        fun i(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(StringParts.join("index: ", index, ", size: ", size))
            }
        }

        /**
         * Position check: unlike i, index may equal size, as for insertion at the end, so size 3
         * accepts 0..3.
         */
        @JvmStatic
        fun l(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(StringParts.join("index: ", index, ", size: ", size))
            }
        }

        /**
         * Range check: bounds are tested before order, so (-1, 2, 5) throws
         * IndexOutOfBoundsException while (3, 2, 5) throws IllegalArgumentException. A startIndex
         * equal to endIndex is an empty, valid range.
         */
        @JvmStatic
        fun m(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException(
                    StringBuilder("fromIndex: ").append(startIndex).append(", toIndex: ").append(endIndex).append(", size: ").append(size)
                        .toString()
                )
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException(StringParts.join("fromIndex: ", startIndex, " > toIndex: ", endIndex))
            }
        }

        // A value with a non-zero low word sorts first; otherwise compares the floats in the high words.
        @JvmStatic
        fun n(p1: Long, p2: Long): Int {
            // toInt keeps only the low 32 bits, so a flag is set when any of those bits is
            // non-zero.
            val bits1 = (p1.toInt() != 0)
            val bits2 = (p2.toInt() != 0)

            if (bits1 != bits2) {
                return if (bits1) -1 else 1
            }

            val r1 = java.lang.Float.intBitsToFloat((p1 shr 32).toInt())
            val r2 = java.lang.Float.intBitsToFloat((p2 shr 32).toInt())

            // Example: high words 1.5 and 2.0 give -1, and equal ones give 0. If the difference is
            // NaN, sign returns NaN and toInt turns it into 0.
            return sign((r1 - r2).toDouble()).toInt()
        }

        /**
         * Zero passes; only negative values throw, and the message names the parameter.
         */
        @JvmStatic
        fun k(value: Int, parameterType: String) {
            if (value < 0) {
                throw IllegalArgumentException("$parameterType cannot be negative but was: $value")
            }
        }

        /**
         * Type 1 selects AlternateCorner; 0 and every other value fall back to DefaultCorner.
         */
        @JvmStatic
        fun p(rendererType: Int): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2 = when (rendererType) {
            0 -> DefaultCorner()
            1 -> AlternateCorner()
            else -> DefaultCorner()
        }

        /**
         * The key is checked first, so when both are null the message reports the null key.
         */
        @JvmStatic
        fun j(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=".toString() + value)
            } else if (value == null) {
                throw NullPointerException("null value in entry: ".toString() + key + "=null")
            }
        }

        /**
         * Returns true only when the iterable is sorted by a comparator equal to the given one. A
         * SortedSet without a comparator counts as natural order, and any other kind of iterable
         * gives false.
         */
        @JvmStatic
        fun s(comparator: Comparator<*>, iterable: Iterable<*>): Boolean {
            val comparator2 = when (iterable) {
                is SortedSet<*> -> iterable.comparator() ?: NaturalOrder.INSTANCE
                is ComparatorIterable<*> -> iterable.comparator()
                else -> return false
            }

            return comparator == comparator2
        }

        // Knuth-Morris-Pratt search; returns the first match offset or -1.
        @JvmStatic
        fun t(payload: ByteArray, crlf: ByteArray): Int {
            // lps[i] is the length of the longest proper prefix of the pattern that is also a
            // suffix of pattern[0..i]. Example: pattern 1,2,1 gives lps 0,0,1.
            val lps = IntArray(crlf.size)
            var prefixLen = 0
            for (suffixIdx in 1 until crlf.size) {
                while (prefixLen > 0 && crlf[prefixLen] != crlf[suffixIdx]) {
                    prefixLen = lps[prefixLen - 1]
                }

                if (crlf[prefixLen] == crlf[suffixIdx]) {
                    prefixLen++
                }

                lps[suffixIdx] = prefixLen
            }

            var patternIdx = 0
            for (searchIdx in payload.indices) {
                // On a mismatch the match falls back to the longest border instead of restarting,
                // so the scan never moves backwards in the payload.
                while (patternIdx > 0 && crlf[patternIdx] != payload[searchIdx]) {
                    patternIdx = lps[patternIdx - 1]
                }

                if (crlf[patternIdx] == payload[searchIdx]) {
                    patternIdx++
                }

                if (patternIdx == crlf.size) {
                    // searchIdx is the last matched byte, so the start is found by stepping back;
                    // a 2-byte pattern completing at index 5 starts at 4. An empty pattern with a
                    // non-empty payload fails at crlf[0] with ArrayIndexOutOfBoundsException.
                    return searchIdx - crlf.size + 1
                }
            }

            return -1
        }

        /**
         * Returns a preferences DataStore delegate with no migrations, and the optional handler is
         * passed through for corrupted files. Each call makes its own scope on the IO dispatcher
         * with a fresh Job.
         */
        @JvmStatic
        fun v(fileName: String, corruptionHandler: CorruptionHandler<Preferences>?): ReadOnlyProperty<Context, DataStore<Preferences>> {
            val scope = CoroutineScope(DispatcherRegistry.IO.plus(Job()))
            val produceMigrations: (Context) -> List<androidx.datastore.core.DataMigration<Preferences>> = { listOf() }
            return preferencesDataStore(fileName, corruptionHandler, produceMigrations, scope)
        }

        /**
         * The domain string is fixed; only the code and message vary.
         */
        @JvmStatic
        fun o(errorCode: Int, errorMessage: String): AdError = AdError(errorCode, errorMessage, "com.google.ads.mediation.inmobi")

        /**
         * A false condition throws IllegalArgumentException with no message.
         */
        @JvmStatic
        fun h(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Runs the task on ThreadPools.highPriorityPool; the unchecked cast lets the arguments
         * pass as the task's parameter type.
         */
        @JvmStatic
        fun q(task: BaseAsyncTask<*, *, *>, vararg args: Any?) {
            @Suppress("UNCHECKED_CAST")
            (task as BaseAsyncTask<Any?, *, *>).executeOnExecutor(ThreadPools.highPriorityPool, *args)
        }
    }

    /**
     * Stream side: the stream is always ready, never reports an error, and skipping consumes
     * nothing.
     */
    override fun isReady(): Boolean = true

    override fun maybeThrowError() {}

    /**
     * Cache side: clear, delete and put drop their work, so get always misses with null.
     */
    override fun clear() {}

    override fun delete(key: CacheKey) {}

    override fun put(key: CacheKey, writer: EntryWriter) {}

    override fun get(key: CacheKey): File? = null

    override fun skipData(amount: Long): Int = 0

    /**
     * Every read sets flag 4 on the buffer and returns -4 without reading any format or data, and
     * each later call does the same.
     */
    override fun readData(formatInput: FormatInput, buffer: DecoderBuffer, readFlags: Int): Int {
        buffer.setFlags(4)
        return -4
    }
}
