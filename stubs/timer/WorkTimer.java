// Stand-in for WorkManager's work timer under a renamed name (the served one keeps these members private).
package timer;

import java.util.HashMap;
import java.util.Map;

public class WorkTimer {
    public static final String TAG = "WorkTimer";
    public final Object lock = new Object();
    public final Map<Object, TimerRunnable> timers = new HashMap<>();
    public final Map<Object, Object> listeners = new HashMap<>();
    public final Scheduler scheduler = new Scheduler();

    public void stopTimer(Object id) {
        synchronized (lock) {
            timers.remove(id);
            listeners.remove(id);
        }
    }

    /** Holds the handler the timers are posted to. */
    public static class Scheduler {
        public Object handler;
    }

    /** When it fires, the timer for its id is dropped. */
    public static class TimerRunnable implements Runnable {
        public final WorkTimer timer;
        public final Object id;

        public TimerRunnable(WorkTimer timer, Object id) {
            this.timer = timer;
            this.id = id;
        }

        @Override
        public void run() {
            // Only drops the timer and its listener, while WorkManager's runnable also tells the
            // listener that the time limit was exceeded.
            timer.stopTimer(id);
        }
    }
}
