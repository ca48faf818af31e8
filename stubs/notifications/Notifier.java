// Stand-in for a bundled ad SDK's notifier; its listener type marks a class that hears it.
package notifications;

public final class Notifier {
    private Notifier() {
    }

    public interface Listener {
    }
}
