/*
 * Main-thread dispatcher base whose delayed runs all go to the shared DefaultDelay instance,
 * returning its Disposable unchanged.
 */
package app.executor2;

import mr.DefaultDelay;
import mr.DelayScheduler;
import mr.Disposable;
import mr.MainThreadDispatcher;

import org.jetbrains.annotations.NotNull;

import tq.FlowContext;

public abstract class AbstractMainDispatcher extends MainThreadDispatcher implements DelayScheduler {

    @Override
    @NotNull
    public Disposable scheduleDelayed(long timeMillis, @NotNull Runnable runnable, @NotNull FlowContext context) {
        return DefaultDelay.instance.scheduleDelayed(timeMillis, runnable, context);
    }
}
