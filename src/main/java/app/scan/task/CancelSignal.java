package app.scan.task;

/**
 * Handle of a running scan task, used to check for cancellation
 * <p>
 * {@link CancelledSupplier}
 */
public interface CancelSignal {
    /** Told once the work is cancelled. */
    interface OnCancelListener {
        void onCancel();
    }
}
