// Stand-in for a library's pending task under a renamed name.
package pending;

public class PendingTask {
    public static int mode;

    public interface Callback {
    }
}
