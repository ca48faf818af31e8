/*
 * Bridges a Task into a coroutine frame. A task already complete is settled at once: its exception
 * is rethrown, a cancellation becomes CancellationException, otherwise the result is returned. An
 * unfinished task gets a cancellable SuspendedCall that a TaskCompletionListener resumes, and
 * await returns whatever cont.getResult() yields.
 */
package util.task;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coroutine.Interception;
import coroutine.SuspendState;

import frames.CoroutineFrame;

import suspension.SuspendedCall;

/**
 * Suspends current coroutine until completion of the [Task].
 * Returns the result of the task when it is complete.
 */
public final class TaskAwaiter {
  public static final @Nullable Object await(@NotNull Task task, @NotNull CoroutineFrame frame) {
    if (task.isComplete()) {
      Exception exception = task.getException();
      if (exception != null) {
        // The exception is checked before isCanceled, so a failed task reports its own exception
        // rather than a cancellation.
        throw sneakyThrow(exception);
      }
      if (!task.isCanceled()) {
        return task.getResult();
      }
      throw new CancellationException("Task " + task + " was cancelled normally.");
    }

    SuspendedCall cont = new SuspendedCall<>(1, Interception.intercepted(frame));
    cont.initCancellability();

    TaskCompletionListener listener = new TaskCompletionListener<>(cont);
    // DirectExecutor runs the listener on whichever thread completes the task, with no extra hop.
    task.addOnCompleteListener(DirectExecutor.INSTANCE, listener);
    Object result = cont.getResult();

    SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
    return result;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
