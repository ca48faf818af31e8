/*
 * Holds reflected Method handles in MethodSet triples. There is a mutable static cache slot and an
 * EMPTY_METHODS value whose three handles are all null.
 */
package app.coroutine;

import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DebugMethodCache {

    /**
     * Null until some caller stores a MethodSet here.
     */
    @Nullable
    public static MethodSet cached;

    @NotNull
    public static final MethodSet EMPTY_METHODS = new MethodSet(null, null, null);

    public static final class MethodSet {
        @Nullable
        public final Method callerFrame;
        @Nullable
        public final Method getStackTraceElement;
        @Nullable
        public final Method resumeWithMethod;

        /**
         * Arguments map in order to callerFrame, getStackTraceElement and resumeWithMethod, and
         * any of them may be null.
         */
        public MethodSet(@Nullable Method m, @Nullable Method m2, @Nullable Method m3) {
            this.callerFrame = m;
            this.getStackTraceElement = m2;
            this.resumeWithMethod = m3;
        }
    }

}
