package taskresult;

/**
 * What a finished task reports on its result page: the task's title and the message shown for its
 * outcome.
 */
public final class TaskResultInfo {
    public final String title;
    public final String message;

    public TaskResultInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
