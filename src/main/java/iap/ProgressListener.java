/*
 * A single abstract method, so a lambda can serve as the listener.
 */
package iap;

/**
 * Told after each item of a batch is handled: the batch size and how many were done before it.
 */
public interface ProgressListener {
    void accept(int total, int processed);
}
