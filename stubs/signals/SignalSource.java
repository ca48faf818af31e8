// Stand-in for a bundled SDK's signal source (not served here): a receiver of its signals.
package signals;

public final class SignalSource {
    public interface Receiver {
    }

    private SignalSource() {
    }
}
