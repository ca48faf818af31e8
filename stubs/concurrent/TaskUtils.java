// Stand-in for a task library's shared executor (the library is not served here).
package concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskUtils() {
    }
}
