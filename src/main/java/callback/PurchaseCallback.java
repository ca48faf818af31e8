/*
 * Single-method interface that reports a failed licence purchase.
 */
package callback;

/**
 * Receives the outcome of one licence purchase; a failure carries its error code and message.
 */
public interface PurchaseCallback {
    void onFailure(int error, String errorMessage);
}
