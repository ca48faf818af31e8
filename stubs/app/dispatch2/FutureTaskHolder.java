// Stand-in for a library's future wrapper under a renamed name: its result and the task it forwards cancellation to.
package app.dispatch2;

import app.futures.SettableResult;

public class FutureTaskHolder<T> {
    public final SettableResult resultFuture = new SettableResult();
}
