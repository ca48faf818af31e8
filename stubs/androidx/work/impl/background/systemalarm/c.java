// Stand-in for WorkManager's delay-met command handler under its shortened name (the served one keeps these fields private).
package androidx.work.impl.background.systemalarm;

import timer.WorkTimer;

public class c {
    public static final String m = "DelayMetCommandHandler";
    /** Non-zero once the work was started. */
    public int g;
    /** The work id. */
    public Object c;
    /** The start token. */
    public Object l;
    public Dispatcher d;

    /** Stops the work when the start request is refused. */
    public void d() {
        g = 2;
    }

    /** The dispatcher: its processor starts work, its timer limits it. */
    public static class Dispatcher {
        public Processor d;
        public WorkTimer c;
    }

    public static class Processor {
        public boolean h(Object token, Object extras) {
            return token != null;
        }
    }
}
