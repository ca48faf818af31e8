/*
 * Immutable: success is fixed in the constructor and never changes.
 */
package initengine;

/**
 * The outcome of getting the antivirus engine ready, handed on to the init screen when the
 * engine has finished.
 */
public final class InitResult {
    public final boolean success;

    public InitResult(boolean success) {
        this.success = success;
    }
}
