// Stand-in for a library countdown gate under a renamed name: arrivals count down; zero completes it.
package sync;

public class CountdownGate {
    public final Object lock = new Object();
    public boolean finished;
    public long remaining;
    public Exception failure;

    public CountdownGate(long count) {
        this.remaining = count;
    }

    public void complete() {
        synchronized (lock) {
            finished = true;
        }
    }
}
