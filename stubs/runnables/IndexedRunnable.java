// Stand-in for a library's merged lambda class under a renamed name: holds an owner and a kind.
package runnables;

public class IndexedRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public IndexedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
