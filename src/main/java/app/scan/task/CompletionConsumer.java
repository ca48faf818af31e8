/*
 * Joins the results of several separate operations on one DocumentFile. The instances share an
 * AtomicBoolean that any false result clears and an AtomicInteger counting the results still owed.
 * The counter must start at the number of expected calls.
 */
package app.scan.task;

import util.function.Consumer2;
import androidx.documentfile.provider.DocumentFile;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Consume completion signal
 */
public final class CompletionConsumer implements Consumer2 {
    public final AtomicBoolean success;
    public final AtomicInteger remaining;
    public final Consumer2 onSuccess;
    public final DocumentFile item;
    public final Consumer2 onComplete;

    public CompletionConsumer(AtomicBoolean success, AtomicInteger totalCount, Consumer2 callback,
                              DocumentFile uri, Consumer2 callback2) {
        this.success = success;
        this.remaining = totalCount;
        this.onSuccess = callback;
        this.item = uri;
        this.onComplete = callback2;
    }

    @Override
    public final void accept(Object success) throws Exception {
        boolean result = (Boolean) success;
        AtomicBoolean resultBoolean = this.success;
        if (!result) {
            resultBoolean.set(false);
        }
        // Only the call that brings the counter to zero reports. onSuccess gets the item if no
        // result was false, then onComplete gets the overall flag. E.g. with 3 pending and results
        // true, false, true, the third call sends false and skips onSuccess.
        if (remaining.decrementAndGet() == 0) {
            boolean success2 = resultBoolean.get();
            if (success2) {
                onSuccess.accept(item);
            }
            Boolean accept = resultBoolean.get();
            onComplete.accept(accept);
        }
    }
}
