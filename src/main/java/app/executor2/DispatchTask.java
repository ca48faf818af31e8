/*
 * Runnable that, when run, calls resumeUndispatched on the held continuation with the given
 * handler dispatcher and AdLoadCallback.INSTANCE.
 */
package app.executor2;

import mr.ResumableContinuation;
import mr.ResumableContinuationImpl;

import oq.AdLoadCallback;

public final class DispatchTask implements Runnable {

    public final ResumableContinuation dispatcher;

    public final HandlerMainDispatcher handler;

    /**
     * The constructor requires the Impl type, though the field keeps only the interface.
     */
    public DispatchTask(ResumableContinuationImpl dispatcher, HandlerMainDispatcher handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.dispatcher.resumeUndispatched(this.handler, AdLoadCallback.INSTANCE);
    }
}
