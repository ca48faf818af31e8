// Stand-in for the event-transport library's task host (a renamed library internal): only the
// listener type the app's adapter is declared as; nothing calls through it here.
package transport;

public final class TaskHost {
    public interface Listener {
    }
}
