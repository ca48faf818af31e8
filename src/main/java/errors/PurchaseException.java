/*
 * Carries an int code and an optional JSON object beside the usual message and cause. Both
 * constructors set code, but only the first can set data.
 */
package errors;

import org.json.JSONObject;

/**
 * A failed call to the licence server's purchase API. code is the server's error code (400907,
 * 400906, 422001, ...) or 1000 for a network failure and 1001 for an unreadable answer; data is
 * the "data" object the server sent with its error, if any.
 */
public class PurchaseException extends Exception {
    public final int code;
    public final JSONObject data;

    public PurchaseException(int code, String message, JSONObject data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public PurchaseException(int code, Throwable cause) {
        // Exception(cause) takes cause.toString() as its message, so getErrorMessage then returns
        // the cause's class name followed by its message.
        super(cause);
        this.code = code;
        this.data = null;
    }

    /** The server's message, or the cause's for a network or parse failure. */
    public String getErrorMessage() {
        return getMessage();
    }
}
