package app.diagnostics

import com.facebook.k_2
import reporting.CrashRecord
import reporting.ErrorAnalyzer
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    @JvmField
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    // 추적 및 보고 활성화 여부
    @JvmField
    var enabled = false

    /**
     * 활성화된 경우 객체를 추적 목록에 넣고, 조건이 맞으면 예외를 분석·기록한다.
     */
    @JvmStatic
    fun trackException(`object`: Any, t: Throwable?) {
        // While disabled, nothing is tracked and nothing is recorded.
        if (!enabled) return
        trackedObjects.add(`object`)
        // The object is tracked even when no record is written; t may be null and is passed on
        // unchanged.
        if (k_2.c()) {
            ErrorAnalyzer.analyze(t)
            CrashRecord.Factory
                .build(t, CrashRecord.Type.CrashShield)
                .save()
        }
    }

    @JvmStatic
    fun isTracked(`object`: Any): Boolean = trackedObjects.contains(`object`)

    // The forms the dispatch runnables call.
    @JvmStatic
    fun isObjectCrashing(`object`: Any): Boolean = isTracked(`object`)

    @JvmStatic
    fun handleThrowable(`object`: Any, t: Throwable?) = trackException(`object`, t)
}
