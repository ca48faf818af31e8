// Stand-in for a library's thread factory under a renamed name: the priority and StrictMode policy its threads get.
package threads;

import android.os.StrictMode;

public class PriorityThreadFactory {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityThreadFactory(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
