/*
 * Adapts a CompletionCallback to Runnable and does nothing when the callback is null.
 */
package app.consent;

public final class CallbackRunnable implements Runnable {

  public final CompletionCallback callback;

  public CallbackRunnable(CompletionCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    if (callback != null) callback.onComplete();
  }

}
