package disposable;

/**
 * A disposable resource abstraction.
 */
public interface Disposable {
    /**
     * Cancels the resource or task.
     */
    void dispose();
}
