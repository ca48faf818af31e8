/*
 * Bridges one Task into a TaskCompletionSource, so a caller can hand out source.getTask() and
 * settle it from the finished task.
 */
package app.async.dispatch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A continuation that settles a task completion source; kind selects the branch. Kind 14 hands
 * the finished task's result on, or its failure.
 */
public final class TaskContinuation implements Continuation<Object, Object> {
    public final TaskCompletionSource<Object> source;
    public final int kind;

    @SuppressWarnings("unchecked")
    public TaskContinuation(TaskCompletionSource<?> source, int kind) {
        this.source = (TaskCompletionSource<Object>) source;
        this.kind = kind;
    }

    @Override
    public Object then(Task<Object> task) {
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            Exception e = task.getException();
            // A failed task without an exception still fails the source, so the task handed out
            // always completes. then returns null because the source carries the outcome.
            source.setException(e != null ? e : new IllegalStateException("Task failed"));
        }
        return null;
    }
}
