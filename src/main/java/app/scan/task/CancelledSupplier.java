/*
 * Turns a scan handle into a Supplier that, on each get, returns a Boolean telling whether the
 * handle's task has been cancelled.
 */
package app.scan.task;

import app.emptyfolder.task.FindEmptyFoldersTask.ScanHandle;
import java.util.function.Supplier;

/**
 * Supplies whether the scan task has been cancelled
 */
public final class CancelledSupplier implements Supplier {

    public final CancelSignal cancelSignal;

    public CancelledSupplier(ScanHandle cancelSignal) {
        this.cancelSignal = cancelSignal;
    }

    @Override
    public final Object get() {
        // The cast holds because the constructor accepts only a ScanHandle.
        return ((ScanHandle) cancelSignal).task.isCancelled();
    }
}
