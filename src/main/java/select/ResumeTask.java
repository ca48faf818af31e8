/*
 * Runnable that tries to resume a select continuation with its timeout as the value and Unit as
 * the second argument; the boolean tryResume returns is discarded.
 */
package select;

import kotlin.Unit;

public final class ResumeTask implements Runnable {

    public final SelectContinuation<?> continuation;
    public final Timeout timeout;

    public ResumeTask(SelectContinuation<?> continuation, Timeout timeout) {
        this.continuation = continuation;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        Timeout timeout = this.timeout;
        Unit unit = Unit.INSTANCE;
        continuation.tryResume(timeout, unit);
    }
}
