/*
 * Forwards an exception reported for a flow context to the platform's uncaught-exception
 * pre-handler, only on Android API 26 and 27. The getter Thread.getUncaughtExceptionPreHandler is
 * looked up by reflection on first use, and the outcome, absence included, is cached in a volatile
 * field so later calls skip the lookup.
 */
package app.executor2;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import mr.ContextExceptionHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tq.AbstractContextElement;
import tq.FlowContext;

public final class PreHandlerExceptionHandler extends AbstractContextElement implements ContextExceptionHandler {

    // Cached pre-handler getter; "this" means the lookup has not been done yet
    @Nullable
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(ContextExceptionHandler.Key.INSTANCE);
    }

    @Override
    public void handleException(@NotNull FlowContext context, @NotNull Throwable th) throws IllegalAccessException, InvocationTargetException {
        Object invoke;
        // Only API levels 26 and 27 are handled
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            return;
        }
        Object obj = this._preHandler;
        Method method = null;
        // Null is a real cached outcome meaning no getter, so the object itself marks the
        // not-yet-looked-up state.
        if (obj != this) {
            method = (Method) obj;
        } else {
            Method method2 = null;
            try {
                Method method3 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Only a public static getter is kept, since it is later invoked with a null
                // receiver.
                if (Modifier.isPublic(method3.getModifiers()) && Modifier.isStatic(method3.getModifiers())) {
                    method2 = method3;
                }
            } catch (Throwable th2) {
                // Getter not available; cache null
            }
            method = method2;
            this._preHandler = method;
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
        if (method != null) {
            // Failures of the reflective call itself propagate as the declared checked exceptions.
            invoke = method.invoke(null);
        } else {
            invoke = null;
        }
        // A null or non-handler result leaves nothing to call, and the exception is dropped.
        if (invoke instanceof Thread.UncaughtExceptionHandler) {
            uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) invoke;
        }
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        }
    }
}
