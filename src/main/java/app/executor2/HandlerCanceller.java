/*
 * Cancel handle for a runnable posted to the dispatcher's Android handler: cancel drops every
 * still-pending post of that runnable, and one already run is unaffected.
 */
package app.executor2;

import mr.Disposable;

public final class HandlerCanceller implements Disposable {

    public final HandlerMainDispatcher handler;

    public final Runnable task;

    public HandlerCanceller(HandlerMainDispatcher handler, Runnable runnable) {
        this.handler = handler;
        this.task = runnable;
    }

    @Override
    public final void cancel() {
        this.handler.androidHandler.removeCallbacks(this.task);
    }
}
