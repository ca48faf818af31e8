/*
 * Gathers small stateless helpers that other classes call directly: string joining, a few lookups
 * and setters, the coroutine main-dispatcher loader, a null-parameter check and list adapter
 * binding. No state is shared, so each call stands alone and calls may come in any order. Many
 * entry points are differently named aliases that forward to one shared implementation, so
 * changing that implementation changes all of them.
 */
package app.util2

import android.graphics.Color
import androidx.fragment.app.Fragment
import kotlinx.coroutines.internal.MainDispatcherFactory
import listitem.DebugItem
import listitem.ItemListAdapter
import com.explorestack.protobuf.adcom.AdcomProto
import com.google.android.gms.internal.gtm.zzto
import com.welvelix.common.ui.thinklist.ThinkList
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.Intrinsics

public object PathUtils {

    public fun sumSizes(base: Int, size: Int, alignment: Int, value: Int): Int {
        // Adds size, alignment and value to the result zzto.zzD gives for base; the Int sum wraps
        // on overflow.
        return zzto.zzD(base) + size + alignment + value
    }

    fun getEnumType(value: Int): Any {
        // Indexes the descriptor's top-level enum list; an index outside it throws from the list
        // access.
        return AdcomProto.getDescriptor().enumTypes[value]
    }

    fun concatWithFragment(first: String, middle: Fragment, last: String): String {
        // The fragment is appended in its toString form between the two strings.
        return StringBuilder(first).append(middle).append(last).toString()
    }

    @JvmStatic
    fun concat(first: String, last: String): String {
        // JvmStatic lets Java callers use this two-part join as a plain static method.
        return StringBuilder(first).append(last).toString()
    }

    fun concatWithChar(first: String, middle: String, last: Char): String {
        return StringBuilder(first).append(middle).append(last).toString()
    }

    fun concatFour(first: String, middle1: String, middle2: String, last: String): String {
        return StringBuilder(first).append(middle1).append(middle2).append(last).toString()
    }

    /**
     * Appends into the caller's builder, which keeps the added text, and the result includes
     * whatever it held before; a builder holding "a/" with "b" and "c" returns "a/bc".
     */
    fun appendTwo(builder: StringBuilder, first: String, last: String): String {
        builder.append(first)
        builder.append(last)
        return builder.toString()
    }

    @JvmStatic
    fun joinPath(builder: StringBuilder, first: String, last: String): String = appendTwo(builder, first, last)

    /**
     * Always yields a one-element iterator over a new Android main dispatcher factory; any failure
     * building it is rethrown as ServiceConfigurationError with the cause kept.
     */
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun loadServiceIterator(): MutableIterator<MainDispatcherFactory> {
        return try {
            // The factory class is internal to kotlinx-coroutines-android, so it is made by name
            val factory = Class.forName("kotlinx.coroutines.android.AndroidDispatcherFactory")
                .getDeclaredConstructor().newInstance() as MainDispatcherFactory
            // Arrays.asList gives a fixed-size list, so calling remove() on this iterator throws
            // UnsupportedOperationException.
            Arrays.asList<MainDispatcherFactory>(factory).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
    }

    fun putColor(red: Int, green: Int, blue: Int, colorMap: HashMap<String, Int>, key: String) {
        // Color.rgb packs the channels with full alpha; an existing entry under the same key is
        // overwritten.
        colorMap[key] = Color.rgb(red, green, blue)
    }

    @JvmStatic
    fun checkParamNotNull(parameterValue: Int, parameterName: String) {
        // Only a zero value counts as null here; any other value returns at once without touching
        // the stack.
        if (parameterValue == 0) {
            val stackTraceElements = Thread.currentThread().stackTrace
            val intrinsicsClassName = Intrinsics::class.java.name
            // Skip to the first Intrinsics frame, then past all of them to reach the caller.
            var myCallerIndex = 0
            // When no Intrinsics frame is on the stack, the frames of this class are skipped instead.
            val skipClassName = if (stackTraceElements.any { it.className == intrinsicsClassName }) intrinsicsClassName else PathUtils::class.java.name
            // The first loop stops at the first frame of skipClassName, and the second walks past
            // that consecutive run, going no further than the last frame; frames [Thread,
            // Intrinsics, Intrinsics, Caller] give index 3.
            while (stackTraceElements[myCallerIndex].className != skipClassName) myCallerIndex++
            while (myCallerIndex < stackTraceElements.size - 1 && stackTraceElements[myCallerIndex].className == skipClassName) myCallerIndex++
            val myCallerElement = stackTraceElements[myCallerIndex]
            val declaringClassName = myCallerElement.className
            val methodName = myCallerElement.methodName
            val fullMessage = "Parameter specified as non-null is null: method $declaringClassName.$methodName, parameter $parameterName"
            val exception = NullPointerException(fullMessage)
            // The Intrinsics frames are dropped from the exception's stack trace before it is
            // thrown, so the trace starts at the caller.
            val trace = exception.stackTrace
            var lastIntrinsicsFrame = -1
            for (i in trace.indices) {
                if (trace[i].className == intrinsicsClassName) lastIntrinsicsFrame = i
            }
            // With no Intrinsics frame, lastIntrinsicsFrame stays -1 and the full trace is kept.
            exception.stackTrace = trace.copyOfRange(lastIntrinsicsFrame + 1, trace.size)
            throw exception
        }
    }

    @JvmStatic
    fun bindAdapter(thinkList: ArrayList<*>, recyclerView: ThinkList) {
        // The cast does not check elements against DebugItem, so it succeeds for any ArrayList.
        @Suppress("UNCHECKED_CAST")
        recyclerView.setAdapter(ItemListAdapter(thinkList as List<DebugItem>))
    }

    // The names callers use for bindAdapter
    @JvmStatic
    fun setItems(items: ArrayList<*>, list: ThinkList) = bindAdapter(items, list)

    @JvmStatic
    fun setupList(items: ArrayList<*>, list: ThinkList) = bindAdapter(items, list)

    @JvmStatic
    fun setupThinkList(items: ArrayList<*>, list: ThinkList) = bindAdapter(items, list)

    @JvmStatic
    fun bindListItems(items: ArrayList<*>, list: ThinkList) = bindAdapter(items, list)

    @JvmStatic
    fun bindItems(items: ArrayList<*>, list: ThinkList) = bindAdapter(items, list)

    @JvmStatic
    fun bindToList(items: ArrayList<*>, list: ThinkList) = bindAdapter(items, list)

    @JvmStatic
    fun showItems(items: ArrayList<*>, list: ThinkList) = bindAdapter(items, list)
}
