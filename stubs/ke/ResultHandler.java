// Stand-in for an SDK-internal result handler (a renamed library internal): only the callback
// type the app's adapter is declared as; nothing calls through it here.
package ke;

public final class ResultHandler {
    public interface Callback {
    }
}
