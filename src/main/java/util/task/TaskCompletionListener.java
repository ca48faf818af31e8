/*
 * Resumes a suspended call when a Task completes, with the same order of checks as await: an
 * exception resumes with a failure result, a cancellation without exception cancels with no cause,
 * and otherwise the task's result is passed on.
 */
package util.task;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.jetbrains.annotations.NotNull;

import results.Results;

import suspension.Resumable;
import suspension.SuspendedCall;

public final class TaskCompletionListener<TResult> implements OnCompleteListener {

  public final Resumable<Object> continuation;

  public TaskCompletionListener(SuspendedCall continuation) {
    this.continuation = continuation;
  }

  @Override
  public final void onComplete(@NotNull Task task) {
    Exception exception = task.getException();
    if (exception == null) {
      if (task.isCanceled()) {
        continuation.cancel(null);
      } else {
        continuation.resumeWith(task.getResult());
      }
    } else {
      continuation.resumeWith(Results.createFailure(exception));
    }
  }
}
