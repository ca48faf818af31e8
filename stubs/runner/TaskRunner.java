// Stand-in for a task-runner library's callback type (library code under a renamed package, not
// served here): the progress and completion calls a running task receives.
package runner;

public final class TaskRunner {

    /** Handed to a running task: it reports progress through it and says when it is done. */
    public interface TaskCallback {
        boolean isInterrupted();

        void updateProgressPercent(int percent);

        void finish();
    }
}
