/*
 * A single no-argument completion signal used by the consent flow, such as handleUmp's callback.
 */
package app.consent;

public interface CompletionCallback {

  void onComplete();

}
