// Stand-in for a settable future's state under a renamed name: its value is Cancelled once cancelled.
package app.futures;

public class SettableResult {
    public volatile Object value;

    public static final class Cancelled {
        public final boolean interrupted;

        public Cancelled(boolean interrupted) {
            this.interrupted = interrupted;
        }
    }
}
