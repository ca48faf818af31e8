// Stand-in for an outside SDK's error dispatcher (not served here): the listener type it tells of
// errors.
package errors;

public final class ErrorDispatcher {
    private ErrorDispatcher() {
    }

    public interface Listener {
        void onError(Exception error);
    }
}
