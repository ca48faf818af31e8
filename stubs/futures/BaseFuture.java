// Stand-in for WorkManager's abstract future under a renamed name: its value is Cancelled once cancelled.
package futures;

public class BaseFuture {
    public volatile Object value;

    public static final class Cancelled {
        public final boolean interrupted;

        public Cancelled(boolean interrupted) {
            this.interrupted = interrupted;
        }
    }
}
