/*
 * Base for lifecycle components backed by a broadcast receiver. Subclasses supply an IntentFilter
 * and an onReceive handler, and register and unregister attach and detach one ComponentReceiver on
 * the context held by ComponentLifecycle.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.q_2;

import executor.TaskExecutor;

import org.jetbrains.annotations.NotNull;

public abstract class ReceiverComponent<T> extends ComponentLifecycle<T> {

  @NotNull
  public final ComponentReceiver receiver;

  public ReceiverComponent(@NotNull Context context, @NotNull TaskExecutor taskExecutor) {
    super(context, taskExecutor);
    // One receiver is created per component and reused, so register and unregister act on the same
    // instance; the unchecked cast drops the type argument.
    receiver = new ComponentReceiver((ReceiverComponent<Object>) this);
  }

  @NotNull
  public abstract IntentFilter createIntentFilter();

  @Override
  public final void register() {
    q_2.d().a(ReceiverTags.TAG, this.getClass().getSimpleName() + ": registering receiver");
    // The filter is rebuilt on every register call.
    final IntentFilter intentFilter = createIntentFilter();
    context.registerReceiver(receiver, intentFilter);
  }

  @Override
  public final void unregister() {
    q_2.d().a(ReceiverTags.TAG, this.getClass().getSimpleName() + ": unregistering receiver");
    // unregisterReceiver throws IllegalArgumentException when there was no matching register call.
    context.unregisterReceiver(receiver);
  }

  public abstract void onReceive(@NotNull Intent intent);

}
